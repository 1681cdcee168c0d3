/*
 * Tests image_viewer, which shows a note's images one at a time in a WebView and pages through,
 * deletes, saves or shares the image on show. Each image file and its thumb_ copy is written with
 * its own name as content, so a copied file can be checked byte for byte. The viewer's list comes
 * from TNOTE_LIST_IMAGE for the note id and sort order in its Intent extras. Each action then
 * works on whichever image is currently on show.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

public class ImageViewerTest extends AppTestBase {

    /**
     * The activity under test, rebuilt by openFirstImage before each test.
     */
    image_viewer viewer;

    /**
     * Overwrites path with the bytes of text in the platform charset.
     */
    static void write(String path, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        out.write(text.getBytes());
        out.close();
    }

    /**
     * Delegates to DataLayerTest.count, which parses a single-row numeric result.
     */
    static int count(String sql) {
        return DataLayerTest.count(sql);
    }

    /** Note 2 has images a.png and b.png; note 3 has c.png. Opened on a.png as viewmemo's strip does. */
    @Before
    public void openFirstImage() throws Exception {
        // the FileProvider keeps the first test's storage root in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so setAccessible is needed; get(null) reads it as a static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        DataAccess.initDB();
        dacMemo memo = new dacMemo();
        // The row on note 3 is one the viewer must leave out of note 2's list, which keeps the
        // count at two when paging wraps.
        memo.SaveMemoImage("3", "CAMERA_IMAGE", "c", "c.png", "");
        memo.SaveMemoImage("2", "CAMERA_IMAGE", "a", "a.png", "");
        memo.SaveMemoImage("2", "CAMERA_IMAGE", "b", "b.png", "");
        for (String n : new String[] {"a.png", "b.png", "c.png"}) {
            write(Util.sImagePathName + n, n);
            write(Util.sImagePathName + "thumb_" + n, n);
        }
        Intent intent = new Intent(app, image_viewer.class);
        intent.putExtra("_id", "2");
        // The sort clause orders note 2's images by subject, a then b. sRow 0 with IMAGE_NAME
        // a.png starts on the first of them.
        intent.putExtra("IMAGE_SORT", "A.SUBJECT ASC");
        intent.putExtra("sRow", "0");
        intent.putExtra("SUBJECT", "a");
        intent.putExtra("IMAGE_NAME", "a.png");
        intent.putExtra("START_URL", Util.sImagePathName + "a.png");
        viewer = Robolectric.buildActivity(image_viewer.class, intent).setup().get();
    }

    /**
     * Reads the URL last loaded into the viewer's WebView from its Robolectric shadow.
     */
    String shownUrl() {
        return shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void prevAndNextPageThroughTheNotesImages() {
        assertEquals("file://" + Util.sImagePathName + "a.png", shownUrl());
        viewer.findViewById(R.id.btnRight).performClick();
        assertEquals("file://" + Util.sImagePathName + "b.png", shownUrl());
        // The number shown counts from one, so the second image reads 2.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("b", ((TextView) viewer.findViewById(R.id.txtsubject)).getText().toString());
        viewer.findViewById(R.id.btnRight).performClick(); // wraps to the first
        assertEquals("file://" + Util.sImagePathName + "a.png", shownUrl());
        viewer.findViewById(R.id.btnLeft).performClick(); // wraps to the last
        assertEquals("file://" + Util.sImagePathName + "b.png", shownUrl());
    }

    @Test
    public void deleteRemovesOnlyTheShownImagesRowAndFiles() {
        // Moving to b first shows that the delete targets the image on show, not the one the
        // viewer opened with.
        viewer.findViewById(R.id.btnRight).performClick();
        viewer.findViewById(R.id.lyDeleteImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm button's work is posted, so the looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE IMAGE_NAME = 'b.png'"));
        // Three rows minus the deleted one leaves a.png and c.png.
        assertEquals(2, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE"));
        assertFalse(new File(Util.sImagePathName + "b.png").exists());
        assertFalse(new File(Util.sImagePathName + "thumb_b.png").exists());
        assertTrue(new File(Util.sImagePathName + "a.png").exists());
        assertTrue(new File(Util.sImagePathName + "thumb_a.png").exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void saveCopiesTheShownImageToIncredibleNoteImage() throws Exception {
        viewer.findViewById(R.id.btnRight).performClick();
        viewer.findViewById(R.id.btnSave).performClick();
        // The copy goes under sImagePathName_Save with the same name and identical bytes; a.png is
        // not on show and is not copied.
        File saved = new File(Util.sImagePathName_Save + "b.png");
        assertArrayEquals("b.png".getBytes(), Files.readAllBytes(saved.toPath()));
        assertFalse(new File(Util.sImagePathName_Save + "a.png").exists());
    }

    @Test
    public void saveReportsNoSuccessWhenTheCopyFails() {
        assertTrue(new File(Util.sImagePathName_Save).delete()); // the album was removed in the gallery
        viewer.findViewById(R.id.btnSave).performClick();
        // When the copy fails, no toast of any kind appears.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsTheShownImage() {
        viewer.findViewById(R.id.btnRight).performClick();
        // Share sends ACTION_SEND with b.png's FileProvider content URI as EXTRA_STREAM and sets
        // the read-grant flag on the Intent.
        shadowOf(viewer).clickMenuItem(R.id.item1);
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(FileProvider.getUriForFile(app, "com.jaltelin.incrediblenote.fileprovider",
                new File(Util.sImagePathName + "b.png")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
