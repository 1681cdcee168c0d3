/*
 * Robolectric tests of the viewmemo note editor. Each test seeds data with note, addImage or
 * imageFiles, then opens the screen through start with the extras the list screens send. It then
 * drives the screen by clicks, menu items, dialogs and activity results, and checks TNOTE_LIST,
 * TNOTE_LIST_IMAGE, the registry and image files. Because the screen posts work from its own
 * threads, each action goes through settle, which advances the main looper in steps until a
 * condition holds. resetModes runs after every test to clear static state that would leak into the
 * next: FileProvider's path cache, Util's night and e-paper fields and the shared ImageLoader.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.complus.Citem_viewmemo_image_item;
import com.jaltelin.incrediblenote.complus.dacMemo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The note editor, started with the extras MainActivity and memolist2 send. */
public class ViewMemoTest extends AppTestBase {

    /**
     * Kept so tests can drive the lifecycle, such as pause and resume, after start.
     */
    ActivityController<viewmemo> controller;
    viewmemo a;

    @After
    public void resetModes() throws Exception {
        // the FileProvider keeps the first test's storage root in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is read by reflection with access forced.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Util.bNightMode = Util.bEpaperMode = false;
        Util.iNightMode = Util.iEpaperMode = 0;
        // ImageLoader is a process-wide singleton; destroying it lets the next screen initialise
        // it afresh.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    /**
     * ISNEW sets the mode: NEW and QUICKNEW make a note, and UPDATE opens the note in _id. KeyWord
     * is left out entirely when null.
     */
    viewmemo start(String isNew, String id, String grp, String fav, String keyWord) {
        Intent i = new Intent(app, viewmemo.class);
        i.putExtra("ISNEW", isNew);
        i.putExtra("_id", id);
        i.putExtra("GRPID", grp);
        i.putExtra("FAVORITE", fav);
        if (keyWord != null) i.putExtra("KeyWord", keyWord);
        controller = Robolectric.buildActivity(viewmemo.class, i).setup();
        a = controller.get();
        // With a condition already true the loop does not run, so only the final 50 ms idle
        // happens.
        settle(() -> true);
        return a;
    }

    /**
     * Opens in folder 2 as a non-favourite, matching where note saves.
     */
    viewmemo open(String id) { return start("UPDATE", id, "2", "0", null); }

    /** A note in folder 2, returns its id. */
    static String note(String subject, String memo) {
        DataAccess.initDB();
        // MAX(_id) is the note just saved, as nothing else writes in between.
        new dacMemo().SaveMemo("2", subject, memo, "box0", Color.BLACK, Color.WHITE, "0", 15);
        return one("SELECT MAX(_id) FROM TNOTE_LIST");
    }

    static String addImage(String noteId, String type, String subject) throws Exception {
        String name = imageFiles(subject);
        // The stored URL is built from the subject, which the web-image test later expects as the
        // page to open.
        new dacMemo().SaveMemoImage(noteId, type, subject, name, "http://localhost/" + subject);
        return name;
    }

    /** An image and its thumbnail, as the camera or a capture leaves them; returns the name. */
    static String imageFiles(String subject) throws Exception {
        // Files go under Util.sImagePathName, and the thumbnail gets a thumb_ prefix, which the
        // delete checks look for.
        String name = "camera_" + subject + ".jpg";
        jpeg(new File(Util.sImagePathName + name));
        jpeg(new File(Util.sImagePathName + "thumb_" + name));
        return name;
    }

    static void jpeg(File f) throws Exception {
        // Creates missing folders, then writes a 400 by 300 solid blue bitmap as a JPEG at quality
        // 90.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
    }

    static String one(String sql) {
        Cursor c = DataAccess.queryData(sql);
        // Gives null when the query returns no rows, which the unsaved-draft check relies on.
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return s;
    }

    /** Runs main-looper work, also what the screen's worker threads post, until done. */
    static void settle(BooleanSupplier done) {
        // At most 300 rounds, each 20 ms of looper time plus 10 ms of real sleep so worker threads
        // can post. That is about 3 s of real time before it gives up without failing, leaving the
        // next assertion to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // An interrupt is ignored and the loop carries on.
            try { Thread.sleep(10); } catch (InterruptedException e) { }
        }
        // A final 50 ms runs what the last round posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static AlertDialog dialog() { return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(); }

    /**
     * Clicks an item of the latest list dialog by index, then lets the result settle.
     */
    static void choose(int which) { shadowOf(dialog()).clickOnItem(which); settle(() -> true); }

    static void press(int button) { dialog().getButton(button).performClick(); settle(() -> true); }

    /** A hardware key as the window hands it on: before the IME first, then to the view unless taken there. */
    static void key(View v, int code) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, code);
            // Each key goes down then up; when the pre-IME stage returns true it has taken the
            // key, and normal dispatch is skipped.
            if (!v.dispatchKeyEventPreIme(e)) v.dispatchKeyEvent(e);
        }
    }

    void click(int id) { a.findViewById(id).performClick(); settle(() -> true); }

    void menu(int id) { shadowOf(a).clickMenuItem(id); settle(() -> true); }

    ShadowActivity.IntentForResult nextForResult() { return shadowOf(a).getNextStartedActivityForResult(); }

    @Test
    public void quickMemoIsSavedIntoTheQuickFolder() {
        DataAccess.initDB();
        // Quick notes go to the folder in the QuickGROUP registry key, not the GRPID extra of 0.
        Util.saveRegistry("QuickGROUP", "3");
        start("QUICKNEW", "0", "0", "0", null);
        a.tvmemo.setText("milk\neggs");
        click(R.id.btnSave);
        // The subject is taken from the body's first line.
        assertEquals("milk", one("SELECT SUBJECT FROM TNOTE_LIST WHERE GRPID=3 AND MEMO='milk\neggs'"));
        // After the first save the screen switches to UPDATE, so later saves change the same row.
        assertEquals("UPDATE", a.ISNEW);
    }

    @Test
    public void newNoteFromAFolderIsSavedOnPause() {
        start("NEW", "0", "4", "0", null);
        a.txtsubject.setText("Plan");
        a.tvmemo.setText("step one");
        // Pausing saves the new note without a save click.
        controller.pause();
        assertEquals("step one", one("SELECT MEMO FROM TNOTE_LIST WHERE GRPID=4 AND SUBJECT='Plan'"));
    }

    @Test
    public void editedNoteIsUpdated() {
        String id = note("Old", "old body");
        open(id);
        a.txtsubject.setText("New");
        a.tvmemo.setText("new body");
        click(R.id.btnSave);
        assertEquals("New|new body", one("SELECT SUBJECT||'|'||MEMO FROM TNOTE_LIST WHERE _id=" + id));
    }

    @Test
    public void longSubjectIsShownAndSavedWhole() {
        // The subject is longer than 43 characters and must be neither cut on load nor on
        // auto-save.
        String subject = "A subject that runs well past forty-three characters in all";
        String id = note(subject, "body");
        open(id);
        assertEquals(subject, a.txtsubject.getText().toString());
        a.tvmemo.setText("body edited");
        controller.pause(); // auto-save
        assertEquals(subject, one("SELECT SUBJECT FROM TNOTE_LIST WHERE _id=" + id));
    }

    @Test
    public void keywordFromTheListIsFoundAndSearchMovesOn() {
        String id = note("s", "Red fox. red hen.");
        // The keyword comes in upper case and matches "Red" and "red" alike, so two hits are
        // counted.
        start("UPDATE", id, "2", "0", "RED");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lySearchBar).getVisibility());
        assertEquals("Cnt : 2", a.tvFindCnt.getText().toString());
        assertEquals(0, a.tvmemo.getSelectionStart());
        click(R.id.btnSearchDown);
        // btnSearchDown moves to the next hit: "red" at 9 to 12 in "Red fox. red hen.".
        assertEquals(9, a.tvmemo.getSelectionStart());
        assertEquals(12, a.tvmemo.getSelectionEnd());
    }

    @Test
    public void deleteRemovesTheNoteAndItsImages() throws Exception {
        String id = note("Gone", "body");
        String img = addImage(id, "CAMERA_IMAGE", "pic");
        open(id);
        click(R.id.lyDelete);
        // Delete asks first, and only the positive button removes the note, its image rows and
        // both image files, then closes the screen.
        assertEquals(a.getString(R.string.deleteConfirm), shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", one("SELECT COUNT(*) FROM TNOTE_LIST WHERE _id=" + id));
        assertEquals("0", one("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID=" + id));
        assertFalse(new File(Util.sImagePathName + img).exists());
        assertFalse(new File(Util.sImagePathName + "thumb_" + img).exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void favouriteIsWrittenAtOnce() {
        String id = note("Fav", "body");
        open(id);
        // Favourite is written on each click without a save, and a second click clears it.
        click(R.id.btnFavorite);
        assertEquals("1", one("SELECT FAVORITE FROM TNOTE_LIST WHERE _id=" + id));
        click(R.id.btnFavorite);
        assertEquals("0", one("SELECT FAVORITE FROM TNOTE_LIST WHERE _id=" + id));
    }

    @Test
    public void noteMovesToTheFolderPickedInTheSpinner() {
        String id = note("Move", "body");
        open(id);
        mySpinAdapter3 ad = (mySpinAdapter3) a.cmbGroupList.getAdapter();
        // The touch-down makes the selection count as the user's; ad.getRow(5) gives the spinner
        // position for folder 5.
        a.cmbGroupList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.cmbGroupList.setSelection(ad.getRow(5));
        // The spinner listener sets a.GRPID, so saving before it runs would keep the old folder.
        settle(() -> a.GRPID.equals("5"));
        click(R.id.btnSave);
        assertEquals("5", one("SELECT GRPID FROM TNOTE_LIST WHERE _id=" + id));
    }

    @Test
    public void undoAndRedoStepThroughBodyEdits() {
        open(note("U", "a"));
        click(R.id.btnUndo);                       // nothing typed yet: stays
        assertEquals("a", a.tvmemo.getText().toString());
        // Each append is its own undo step, so two undos go back from "abc" to "a".
        a.tvmemo.append("b");
        a.tvmemo.append("c");
        click(R.id.btnUndo);
        assertEquals("ab", a.tvmemo.getText().toString());
        click(R.id.btnUndo);
        assertEquals("a", a.tvmemo.getText().toString());
        click(R.id.btnRedo);
        assertEquals("ab", a.tvmemo.getText().toString());
        a.tvmemo.append("x");                      // a new edit drops the redo step
        click(R.id.btnRedo);
        assertEquals("abx", a.tvmemo.getText().toString());
    }

    @Test
    public void cursorJumpsToTopAndEnd() {
        open(note("C", "line one\nline two"));
        click(R.id.btnDown);
        // btnDown puts the cursor at the end: "line one\nline two" is 8 + 1 + 8 = 17 characters.
        assertEquals(17, a.tvmemo.getSelectionStart());
        click(R.id.btnUp);
        assertEquals(0, a.tvmemo.getSelectionStart());
    }

    @Test
    public void colourAndSizeStripsAndThePickerRecolourTheNote() {
        String id = note("Col", "body");
        open(id);
        // Opening the background strip fills its swatches later, so settle waits for children.
        click(R.id.lyBackColorSelect2);
        LinearLayout back = a.findViewById(R.id.lyBackColor2);
        settle(() -> back.getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyBackColor).getVisibility());
        // Swatch index n is colour boxn here; the pick is saved to the note at once and painted as
        // the body background.
        back.getChildAt(5).performClick();
        assertEquals(String.valueOf(Util.GetColor("box5")), one("SELECT BACKCOLOR FROM TNOTE_LIST WHERE _id=" + id));
        assertEquals(Util.GetColor("box5"), ((ColorDrawable) a.tvmemo.getBackground()).getColor());
        ((LinearLayout) a.findViewById(R.id.lyTextColor2)).getChildAt(3).performClick();
        assertEquals(String.valueOf(Util.GetColor("box3")), one("SELECT TEXTCOLOR FROM TNOTE_LIST WHERE _id=" + id));
        ((LinearLayout) a.findViewById(R.id.lyTextSize2)).getChildAt(20 - 7).performClick();
        assertEquals("20", one("SELECT TEXTSIZE FROM TNOTE_LIST WHERE _id=" + id));
        assertEquals("20", Util.getRegistry("default_TEXTSIZE"));
        back.getChildAt(0).performClick();          // box0 opens the picker
        // Confirming the picker stores the note's look as the defaults: image box0 and the current
        // colour, box5.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("box0", Util.getRegistry("default_BACKIMAGE"));
        assertEquals(String.valueOf(Util.GetColor("box5")), Util.getRegistry("default_BACKCOLOR"));
    }

    @Test
    public void ruledLinesAreDrawnInTheirColourWhileTheSettingIsOn() {
        open(note("R", "one"));
        // Red lets ruledLines tell these lines from anything else drawn.
        a.tvmemo.SetBackLineColor(Color.RED);
        assertTrue(ruledLines() > 10);     // down to the min lines, not only the one typed
        // item6 toggles the ruled-lines setting; with it off none are drawn, and a second toggle
        // turns it on again.
        menu(R.id.item6);
        assertFalse(Util.getNoetBackLine());
        assertEquals(0, ruledLines());
        menu(R.id.item6);
        assertTrue(Util.getNoetBackLine());
    }

    /** Ruled lines drawn in red when the body is drawn. */
    int ruledLines() {
        int[] n = {0};
        // Draws the body into a bitmap of its size through a Canvas whose drawLine only counts red
        // lines.
        a.tvmemo.draw(new Canvas(Bitmap.createBitmap(a.tvmemo.getWidth(), a.tvmemo.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
                if (p.getColor() == Color.RED) n[0]++;
            }
        });
        return n[0];
    }

    @Test
    public void nightAndEpaperModesAreStoredAndApplied() {
        open(note("N", "body"));
        menu(R.id.item7);
        // item7 opens the night mode choices; choice 4 is stored as iNightMode and paints the body
        // black.
        choose(4);
        assertTrue(Util.getRegistry_boolean("bNightMode"));
        assertEquals(4, Util.getRegistryINT("iNightMode"));
        assertEquals(Color.BLACK, ((ColorDrawable) a.tvmemo.getBackground()).getColor());
        menu(R.id.item8);
        // Choosing an e-paper mode turns night mode off and zeroes its level.
        choose(3);
        assertTrue(Util.getRegistry_boolean("bEpaperMode"));
        assertFalse(Util.getRegistry_boolean("bNightMode"));
        assertEquals(0, Util.getRegistryINT("iNightMode"));
        assertEquals(-4601913, ((ColorDrawable) a.tvmemo.getBackground()).getColor());
    }

    @Test
    public void imageSortOrdersTheStrip() throws Exception {
        String id = note("S", "body");
        for (String s : new String[] {"b", "a", "c"}) addImage(id, "CAMERA_IMAGE", s);
        open(id);
        // item5's choice 2 sorts by subject ascending, so "a" is first; choice 3 sorts descending,
        // so "c" is first. mList is keyed by the position as a string.
        menu(R.id.item5);
        choose(2);
        assertEquals("A.SUBJECT ASC", Util.getRegistry("IMAGE_SORT"));
        assertEquals("a", ((Citem_viewmemo_image_item) a.adapter_history.mList.get("0")).SUBJECT);
        menu(R.id.item5);
        choose(3);
        assertEquals("c", ((Citem_viewmemo_image_item) a.adapter_history.mList.get("0")).SUBJECT);
    }

    @Test
    public void textFileFromTheCharsetScreenFillsTheNote() throws Exception {
        start("NEW", "0", "2", "0", null);
        menu(R.id.item1);
        // item1 asks set_charset for a file under request code 1.
        ShadowActivity.IntentForResult req = nextForResult();
        assertEquals(set_charset.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(1, req.requestCode);
        File f = new File(Util.sFilePath, "memo.txt");
        // The file is written in ISO-8859-1, so é reads back right only when the returned CHAR_SET
        // is used to decode it.
        Files.write(f.toPath(), "caf\u00e9 list".getBytes(Charset.forName("ISO-8859-1")));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent()
                .putExtra("FILE_NAME", "memo.txt").putExtra("FILE_PATH", f.getPath()).putExtra("CHAR_SET", "ISO-8859-1"));
        // The subject is the file name without .txt.
        assertEquals("memo", a.txtsubject.getText().toString());
        assertEquals("caf\u00e9 list", a.tvmemo.getText().toString());
    }

    @Test
    public void noteIsExportedAsTextAndAnOverwriteIsAsked() throws Exception {
        open(note("Trip", "pack bags"));
        File f = new File(Util.sFilePath + "Trip.txt");
        // A blank body is refused with a toast, with no dialog and no file.
        a.tvmemo.setText(" ");
        menu(R.id.item2);
        assertEquals(a.getString(R.string.BodyisNull), ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        assertFalse(f.exists());
        a.tvmemo.setText("pack bags");
        menu(R.id.item2);
        assertEquals("pack bags", new String(Files.readAllBytes(f.toPath())));
        a.tvmemo.setText("pack tent");
        // An existing file of the same name is overwritten only after the confirm.
        menu(R.id.item2);
        assertEquals(a.getString(R.string.ConfirmOverite), shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("pack tent", new String(Files.readAllBytes(f.toPath())));
    }

    @Test
    public void noteIsSentByEmailOrChatOrSms() {
        open(note("Hi", "see you"));
        // item3 wraps the send intent in a chooser, so the note is read from its EXTRA_INTENT.
        menu(R.id.item3);
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("see you", mail.getStringExtra(Intent.EXTRA_TEXT));

        menu(R.id.item4);
        Intent chat = shadowOf(a).getNextStartedActivity();
        // item4 targets the chat app's package directly and remembers the choice in SEND_MSG_APP.
        assertEquals("com.kakao.talk", chat.getPackage());
        assertEquals("see you", chat.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("KAKAOTALK", Util.getRegistry("SEND_MSG_APP"));

        // no chat app on the device: the SMS composer is used and remembered
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms.app";
        sms.activityInfo.name = "Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms"), sms);
        // With checkActivities on, starting an intent nothing resolves throws; the chat app is not
        // resolvable but the SMS composer now is, so the SMS intent is used.
        shadowOf(app).checkActivities(true);
        menu(R.id.item4);
        Intent smsIntent = shadowOf(a).getNextStartedActivity();
        assertEquals("see you", smsIntent.getStringExtra("sms_body"));
        assertEquals("SMS", Util.getRegistry("SEND_MSG_APP"));
    }

    @Test
    public void cameraPhotoIsStoredWithItsCaptionAndThumbnail() throws Exception {
        String id = note("Cam", "body");
        open(id);
        click(R.id.lyCameraAdd);
        // Choice 0 of the add menu is the camera.
        choose(0);
        ShadowActivity.IntentForResult req = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
        // The capture target is a FileProvider URI, and its last segment is the file name the
        // screen expects, so a JPEG is written there before RESULT_OK is returned.
        Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jaltelin.incrediblenote.fileprovider", out.getAuthority());
        String name = out.getLastPathSegment();
        jpeg(new File(Util.sImagePathName + name));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        ((EditText) shadowOf(dialog()).getView()).setText("Beach");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Beach|" + name, one("SELECT SUBJECT||'|'||IMAGE_NAME FROM TNOTE_LIST_IMAGE WHERE IMAGE_TYPE='CAMERA_IMAGE' AND NOTEID=" + id));
        assertTrue(new File(Util.sImagePathName + "thumb_" + name).exists());
        settle(() -> a.adapter_history != null);
        assertEquals(1, a.adapter_history.getItemCount());
    }

    /** The device's photo store: one photo at {@link #path}. */
    public static class Media extends ContentProvider {
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] sa, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            c.addRow(new Object[] {path, 1});
            return c;
        }
        public String getType(Uri u) { return "image/jpeg"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] sa) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
    }

    String devicePhoto() throws Exception {
        // Writes a real JPEG under the app's external files and registers Media under MediaStore's
        // authority, so the screen's queries find it.
        File f = new File(app.getExternalFilesDir(null), "DCIM/sea.jpg");
        jpeg(f);
        Media.path = f.getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        return f.getPath();
    }

    @Test
    public void photoPickedInTheGalleryGridIsAttached() throws Exception {
        devicePhoto();
        String id = note("Grid", "body");
        open(id);
        click(R.id.lyCameraAdd);
        // Choice 1 opens the gallery grid inside the screen.
        choose(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyCameraImage).getVisibility());
        settle(() -> a.adapter_image.getCount() == 1);
        // Clicks cell 0 with a view the adapter makes; the photo is copied in with a gallery_
        // prefix and a _sea.jpg ending, and the cell is marked selected.
        a.gridGallery.performItemClick(a.adapter_image.getView(0, null, a.gridGallery), 0, 0);
        settle(() -> "1".equals(one("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID=" + id)));
        String name = one("SELECT IMAGE_NAME FROM TNOTE_LIST_IMAGE WHERE NOTEID=" + id);
        assertTrue(name, name.startsWith("gallery_") && name.endsWith("_sea.jpg"));
        assertTrue(new File(Util.sImagePathName + name).exists());
        assertTrue(new File(Util.sImagePathName + "thumb_" + name).exists());
        assertTrue(a.adapter_image.getItem(0).isSeleted);
    }

    @Test
    public void galleryGridLeavesNoThreadRunning() throws Exception {
        devicePhoto();
        open(note("Grid", "body"));
        click(R.id.lyCameraAdd);
        choose(1);
        settle(() -> a.adapter_image.getCount() == 1);
        // A thread counts as the screen's when any frame of its stack is in a viewmemo inner
        // class; each gets up to 2 s to end before the check.
        Predicate<Thread> inTheScreen = t -> t.isAlive() && Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().startsWith(viewmemo.class.getName() + "$"));
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (inTheScreen.test(t)) t.join(2000);
            assertFalse(t.getName(), inTheScreen.test(t));
        }
    }

    @Test
    public void photoFromTheSystemPickerIsAttachedOnceStorageIsAllowed() throws Exception {
        devicePhoto();
        String id = note("Pick", "body");
        open(id);
        click(R.id.lyCameraAdd);
        choose(2);
        // Choice 2 first asks for storage under request code 10, and the picker is started only
        // after the grant is reported.
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(10, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult req = nextForResult();
        assertEquals(Intent.ACTION_PICK, req.intent.getAction());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        String name = one("SELECT IMAGE_NAME FROM TNOTE_LIST_IMAGE WHERE NOTEID=" + id);
        assertTrue(name, name.endsWith("_sea.jpg"));
        assertTrue(new File(Util.sImagePathName + "thumb_" + name).exists());
    }

    @Test
    public void freeUserGetsThreeAttachmentsPerNoteThenTheUpgradePrompt() throws Exception {
        String id = note("Lim", "body");
        for (String s : new String[] {"1", "2"}) addImage(id, "CAMERA_IMAGE", s);
        // Only CAMERA_IMAGE rows count, so with two of them a capture is still allowed.
        for (String s : new String[] {"w1", "w2"}) addImage(id, "WEB_IMAGE", s);   // not counted
        open(id);
        click(R.id.lyCameraAdd);
        choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextForResult().intent.getAction());

        // A third one, seen after the pause and resume reload, reaches the limit of 3: nothing is
        // started and the upgrade dialog shows.
        addImage(id, "CAMERA_IMAGE", "3");
        controller.pause().resume();
        settle(() -> true);
        click(R.id.lyCameraAdd);
        choose(0);
        assertNull(nextForResult());
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Max Limit (3)"));
        press(AlertDialog.BUTTON_POSITIVE);
        // Its positive button opens the add-on's market page.
        assertEquals("market://details?id=com.jaltelin.incrediblenotepro.add_on",
                shadowOf(a).getNextStartedActivity().getDataString());

        // With PRO_INSTALLED set to Y the limit no longer applies.
        Util.PRO_INSTALLED = "Y";
        click(R.id.lyCameraAdd);
        choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextForResult().intent.getAction());
    }

    @Test
    public void imageStripOpensAndDeletesImages() throws Exception {
        String id = note("Strip", "body");
        String web = addImage(id, "WEB_IMAGE", "page");
        String img = addImage(id, "CAMERA_IMAGE", "pic");
        String mapImage = imageFiles("zmap");
        new dacMemo().SaveMemoMapImage(id, "MAP_IMAGE", "zmap", mapImage, "37.55", "126.98", 14, "Meeting point", "37.556", "126.985");
        // Subject-descending sort puts zmap, pic and page at positions 0, 1 and 2.
        Util.saveRegistry("IMAGE_SORT", "A.SUBJECT DESC");
        open(id);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyCamera).getVisibility());
        viewmemo_image_adapter.CustomViewHolder page = holder(2), pic = holder(1);

        // A camera image opens image_viewer directly with its full path.
        pic.lyTop.performClick();
        ShadowActivity.IntentForResult req = nextForResult();
        assertEquals(image_viewer.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(id, req.intent.getStringExtra("_id"));
        assertEquals(Util.sImagePathName + img, req.intent.getStringExtra("START_URL"));

        page.lyTop.performClick();
        // Web and map images offer a choice: item 1 opens the page or the map with its stored
        // coordinates, zoom and marker, and item 0 opens the picture.
        choose(1);
        req = nextForResult();
        assertEquals(web_view.class.getName(), req.intent.getComponent().getClassName());
        assertEquals("http://localhost/page", req.intent.getStringExtra("URL"));

        holder(0).lyTop.performClick();
        choose(1);
        req = nextForResult();
        assertEquals(map_view.class.getName(), req.intent.getComponent().getClassName());
        assertEquals("37.55|126.98|14|Meeting point|37.556|126.985", req.intent.getStringExtra("gpsX") + "|"
                + req.intent.getStringExtra("gpsY") + "|" + req.intent.getIntExtra("ZOOMLEVEL", 0) + "|"
                + req.intent.getStringExtra("mkComment") + "|" + req.intent.getStringExtra("mkgpsX") + "|"
                + req.intent.getStringExtra("mkgpsY"));
        holder(0).lyTop.performClick();
        choose(0);
        assertEquals(Util.sImagePathName + mapImage, nextForResult().intent.getStringExtra("START_URL"));

        // Deleting the camera image removes its row and both files, while the web image stays.
        pic.lyDeleteImage.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("WEB_IMAGE", one("SELECT group_concat(IMAGE_TYPE) FROM TNOTE_LIST_IMAGE WHERE IMAGE_TYPE<>'MAP_IMAGE' AND NOTEID=" + id));
        assertFalse(new File(Util.sImagePathName + img).exists());
        assertFalse(new File(Util.sImagePathName + "thumb_" + img).exists());
        assertTrue(new File(Util.sImagePathName + web).exists());
    }

    viewmemo_image_adapter.CustomViewHolder holder(int position) {
        settle(() -> a.adapter_history != null);
        // Measures the strip at exactly 1000 by 300 and lays it out, so view holders exist for the
        // lookup.
        a.listview_history_recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        a.listview_history_recycler.layout(0, 0, 1000, 300);
        return (viewmemo_image_adapter.CustomViewHolder) a.listview_history_recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void webAndMapResultsAreAppendedToANewNote() {
        start("NEW", "0", "2", "0", null);
        a.tvmemo.setText("notes");
        // lyInternet saves a new note first, so web_view gets a real _id under request code 5.
        click(R.id.lyInternet);
        String id = one("SELECT _id FROM TNOTE_LIST WHERE MEMO='notes'");
        ShadowActivity.IntentForResult req = nextForResult();
        assertEquals(web_view.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(id, req.intent.getStringExtra("_id"));
        assertEquals(5, req.requestCode);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("AddMEMO", "http://localhost/a"));

        click(R.id.lyMap);
        req = nextForResult();
        assertEquals(map_view.class.getName(), req.intent.getComponent().getClassName());
        // The map opens at zoom 17 for the same saved note.
        assertEquals(17, req.intent.getIntExtra("ZOOMLEVEL", 0));
        assertEquals(id, req.intent.getStringExtra("_id"));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("AddMEMO", "Harbour 37.5 127.0"));
        // Each result's AddMEMO is appended on a new line, joined with \r\n.
        assertEquals("notes\r\nhttp://localhost/a\r\nHarbour 37.5 127.0", a.tvmemo.getText().toString());
    }

    @Test
    public void unsavedChangesAreAskedForOnBackAndEmptyNotesAreNotSaved() {
        String id = note("Keep", "saved body");
        open(id);
        // a hardware keyboard types into the body; its Back key goes on to the screen's handler
        a.tvmemo.setSelection(a.tvmemo.length());
        key(a.tvmemo, KeyEvent.KEYCODE_S);
        key(a.tvmemo, KeyEvent.KEYCODE_ENTER);
        assertEquals("saved bodys\n", a.tvmemo.getText().toString());
        // Back from the body reaches the screen, which asks whether to save.
        key(a.tvmemo, KeyEvent.KEYCODE_BACK);
        assertEquals(a.getString(R.string.SaveQuit), shadowOf(dialog()).getMessage().toString());
        // The negative button discards the change, and the body returns to the saved text.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("saved body", a.tvmemo.getText().toString());
        a.tvmemo.setText("changed again");
        a.onBackPressed();
        // The positive button saves and closes.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("changed again", one("SELECT MEMO FROM TNOTE_LIST WHERE _id=" + id));
        assertTrue(a.isFinishing());

        // With auto-save off, pausing writes nothing, and an empty note saved by the button closes
        // without adding a row.
        Util.setAutoSave(false);
        start("NEW", "0", "2", "0", null);
        a.tvmemo.setText("draft");
        controller.pause();
        assertNull(one("SELECT _id FROM TNOTE_LIST WHERE MEMO='draft'"));
        a.tvmemo.setText("");
        click(R.id.btnSave);
        assertTrue(a.isFinishing());
        assertEquals("0", one("SELECT COUNT(*) FROM TNOTE_LIST WHERE SUBJECT=''"));
    }
}
