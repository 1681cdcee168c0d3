/*
 * Drives set_charset and FileChooser together under Robolectric. set_charset starts the chooser
 * for a result when it is set up. The tests play the chooser's answer back into set_charset and
 * check what it returns. A third test checks that CharsetDetector judges a file by more than its
 * opening bytes. AppTestBase resets the statics around each test.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.CharsetDetector;
import com.jaltelin.incrediblenote.common.Option;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class CharsetScreenTest extends AppTestBase {

    /**
     * Taps the row whose shown name matches exactly, passing a null view. The test fails if no row
     * has that name.
     */
    static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Option) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void choosesFileAndCharsetAndReturnsThem() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "texts");
        dir.mkdirs();
        File txt = new File(dir, "memo.txt");
        FileOutputStream out = new FileOutputStream(txt);
        // The file is written as EUC-KR bytes, so the preview checked below reads back correctly
        // only with EUC-KR chosen.
        out.write("한글 메모".getBytes("EUC-KR"));
        out.close();

        Activity charset = Robolectric.buildActivity(set_charset.class, new Intent()).setup().get();
        ShadowActivity.IntentForResult req = shadowOf(charset).getNextStartedActivityForResult();
        assertEquals(FileChooser.class.getName(), req.intent.getComponent().getClassName());
        // set_charset asks for the file with request code 1 as soon as it is set up.
        assertEquals(1, req.requestCode);

        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, req.intent).setup().get();
        ListView list = chooser.getListView();
        click(list, "texts");
        // Inside texts the parent row comes first, ahead of memo.txt.
        assertEquals("..", ((Option) list.getAdapter().getItem(0)).getName());
        click(list, "memo.txt");
        assertTrue(chooser.isFinishing());
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(txt.getAbsolutePath(), picked.getStringExtra("FILE_PATH"));

        // Plays the chooser's result intent back into set_charset, as the platform would deliver
        // it.
        shadowOf(charset).receiveResult(req.intent, Activity.RESULT_OK, picked);
        charset.findViewById(R.id.rdo2).performClick(); // EUC-KR
        // The preview adds a newline after the file's last line.
        assertEquals("한글 메모\n", ((TextView) charset.findViewById(R.id.tvPreview)).getText().toString());
        charset.findViewById(R.id.btnOk).performClick();

        Intent result = shadowOf(charset).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(charset).getResultCode());
        assertEquals("memo.txt", result.getStringExtra("FILE_NAME"));
        assertEquals(txt.getAbsolutePath(), result.getStringExtra("FILE_PATH"));
        assertEquals("EUC-KR", result.getStringExtra("CHAR_SET"));
    }

    @Test
    public void cancellingTheChooserCancelsTheScreen() {
        Activity charset = Robolectric.buildActivity(set_charset.class, new Intent()).setup().get();
        ShadowActivity.IntentForResult req = shadowOf(charset).getNextStartedActivityForResult();
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, req.intent).setup().get();
        // Back without a pick leaves the default result code, RESULT_CANCELED.
        chooser.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());

        shadowOf(charset).receiveResult(req.intent, Activity.RESULT_CANCELED, shadowOf(chooser).getResultIntent());
        // A cancelled pick makes set_charset finish at once, also with RESULT_CANCELED.
        assertTrue(charset.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(charset).getResultCode());
    }

    @Test
    public void detectorDecodesTheWholeFile() throws Exception {
        String[] charsets = {"UTF-8", "ISO-8859-1"};
        File txt = new File(Environment.getExternalStorageDirectory(), "memo.txt");
        StringBuilder text = new StringBuilder();
        // Each "한" takes 3 UTF-8 bytes. Zero-based bytes 510 to 512 therefore hold the 171st
        // character, and UTF-8 must still be chosen.
        for (int i = 0; i < 200; i++) text.append("한"); // 600 bytes: a character spans the 512th byte
        FileOutputStream out = new FileOutputStream(txt);
        out.write(text.toString().getBytes("UTF-8"));
        out.close();
        assertEquals(Charset.forName("UTF-8"), new CharsetDetector().detectCharset(txt, charsets));

        text.setLength(0);
        // "café " is 5 Latin-1 bytes, 500 bytes in all. The byte for é followed by a space is not
        // valid UTF-8. So UTF-8, listed first, has to be rejected and ISO-8859-1 chosen.
        for (int i = 0; i < 100; i++) text.append("café "); // Latin-1 text, then plain ASCII
        // The 1200 ASCII bytes that follow decode the same under both charsets. Only the first 500
        // bytes tell the two apart.
        for (int i = 0; i < 200; i++) text.append("plain ");
        out = new FileOutputStream(txt);
        out.write(text.toString().getBytes("ISO-8859-1"));
        out.close();
        assertEquals(Charset.forName("ISO-8859-1"), new CharsetDetector().detectCharset(txt, charsets));
    }
}
