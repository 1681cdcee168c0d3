/*
 * Drives the web_view screen under Robolectric and checks what it does in response. Each test
 * starts the screen with an Intent carrying a URL and note id "1", then clicks buttons, menu items
 * and dialogs. It asserts on the URL the WebView last loaded, the registry values read and written
 * through Util, the result Intent, the files under Util.sImagePathName and the TNOTE_LIST_IMAGE
 * rows. Clicks whose handlers post work are followed by idling the main looper, so that work runs
 * before the asserts. The assertions assume the registry, image folder and database start empty in
 * each test.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Arrays;

public class WebViewTest extends AppTestBase {

    /** Starts the screen as viewmemo does: URL ("" from lyInternet, IMAGE_URL from the strip) and the note id. */
    private web_view start(String url) {
        // The id goes in as the string "1", which is why the capture tests look for rows with
        // NOTEID = 1.
        Intent i = new Intent(app, web_view.class).putExtra("URL", url).putExtra("_id", "1");
        // setup() takes the activity through create, start and resume, so the first page load has
        // already been issued when this returns.
        return Robolectric.buildActivity(web_view.class, i).setup().get();
    }

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    private static EditText address(Activity a) {
        return a.findViewById(R.id.txtaddress);
    }

    /** Types a comment into the open dialog and presses its positive button. */
    private static void answer(String comment) {
        // This takes the newest dialog, so call it straight after the click that opened a comment
        // dialog; the cast assumes that dialog's custom view is the EditText itself.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(comment);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button's handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] webFiles() {
        // "web_" also matches the "thumb_web_..." thumbnails, so one capture counts as two files.
        String[] names = new File(Util.sImagePathName).list((dir, n) -> n.contains("web_"));
        // Sorting puts "thumb_…" before "web_…" ('t' < 'w'), so index 0 of a single capture is its
        // thumbnail.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void startPageFollowsPrefsAndUrlExtra() {
        // nothing saved: PREV is stored as the choice and, with no previous page, the home page opens
        assertEquals("http://www.google.com", web(start("")).getLastLoadedUrl());
        assertEquals("PREV", Util.getRegistry("START_URL_TYP"));

        Util.saveRegistry("HOME_URL", "home.example");
        Util.saveRegistry("PREV_URL", "http://prev.example/page");
        // PREV was stored as the start choice by the first start, so the previous page now wins
        // over HOME_URL.
        assertEquals("http://prev.example/page", web(start("")).getLastLoadedUrl());

        Util.saveRegistry("START_URL_TYP", "HOME");
        web_view a = start("");
        assertEquals("http://home.example", web(a).getLastLoadedUrl());
        assertEquals("http://home.example", address(a).getText().toString());

        // an image strip row opens its own page
        assertEquals("http://img.example/x", web(start("http://img.example/x")).getLastLoadedUrl());
    }

    @Test
    public void goEnterBackForwardAndHome() {
        Util.saveRegistry("HOME_URL", "http://home.example");
        web_view a = start("http://a.example");
        ShadowWebView w = web(a);
        // Robolectric's WebView keeps history only as a test records it, as a real one does on each load
        w.performSuccessfulPageLoadClientCallbacks();
        w.pushEntryToHistory("http://a.example");
        View back = a.findViewById(R.id.btnBack);
        assertEquals(View.INVISIBLE, back.getVisibility());

        address(a).setText("b.example");
        a.findViewById(R.id.btnGo).performClick();
        // Pushed by hand after the click, because the shadow records no history on its own.
        w.pushEntryToHistory(w.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://b.example", w.getLastLoadedUrl());
        assertEquals("http://b.example", Util.getRegistry("PREV_URL"));
        assertEquals(View.VISIBLE, back.getVisibility());

        address(a).setText("c.example");
        // Enter in the address box must act like the Go button.
        address(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        w.pushEntryToHistory(w.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://c.example", w.getLastLoadedUrl());

        WebView view = a.findViewById(R.id.webview);
        back.performClick();
        assertEquals("http://b.example", view.getUrl());
        a.findViewById(R.id.btnForward).performClick();
        assertEquals("http://c.example", view.getUrl());
        // Exactly one goBack call shows that Back stepped through history instead of loading a
        // URL.
        assertEquals(1, w.getGoBackInvocations());

        a.findViewById(R.id.btnHome).performClick();
        assertEquals("http://home.example", w.getLastLoadedUrl());
    }

    @Test
    public void menuOpensHomeAndSettings() {
        Util.saveRegistry("HOME_URL", "http://home.example");
        web_view a = start("http://a.example");
        shadowOf(a).clickMenuItem(R.id.item1);
        assertEquals("http://home.example", web(a).getLastLoadedUrl());

        shadowOf(a).clickMenuItem(R.id.item2);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(internet_setting.class.getName(), started.intent.getComponent().getClassName());
        // Settings must be started for a result with request code 1.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void linksAreReturnedOnCloseAndOnBack() {
        web_view a = start("http://a.example");
        a.findViewById(R.id.btnLink).performClick();
        answer("Shop");
        // The address box is changed without loading, so the second link is read from the box text
        // rather than the loaded page.
        address(a).setText("http://b.example");
        a.findViewById(R.id.btnLink).performClick();
        answer("  ");
        a.findViewById(R.id.btnClose).performClick();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("[Shop]\r\nhttp://a.example\r\nhttp://b.example\r\n",
                shadowOf(a).getResultIntent().getStringExtra("AddMEMO"));

        // Back on the first page closes with the same result
        web_view b = start("http://a.example");
        b.findViewById(R.id.btnLink).performClick();
        answer("");
        // Called directly; with no history to go back to, Back finishes the screen with the
        // collected links.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
        assertEquals("http://a.example\r\n", shadowOf(b).getResultIntent().getStringExtra("AddMEMO"));
    }

    @Test
    public void captureSavesImageThumbAndRow() {
        web_view a = start("http://a.example/page");
        // The image and its thumbnail are written before the comment dialog is answered.
        a.findViewById(R.id.btnCapture).performClick();
        String[] files = webFiles();
        assertEquals(2, files.length);
        String name = files[1];
        // "web_", then 17 digits, then anything, then ".jpg".
        assertTrue(name.matches("web_\\d{17}.*\\.jpg"));
        assertEquals("thumb_" + name, files[0]);
        assertTrue(new File(Util.sImagePathName + name).length() > 0);

        // The apostrophe checks that the comment is stored in SQL unchanged.
        answer("It's it");
        Cursor c = DataAccess.queryData("select SUBJECT, IMAGE_NAME, IMAGE_URL from TNOTE_LIST_IMAGE WHERE NOTEID = 1 AND IMAGE_TYPE = 'WEB_IMAGE'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("It's it", c.getString(0));
        assertEquals(name, c.getString(1));
        assertEquals("http://a.example/page", c.getString(2));
        c.close();
    }

    @Test
    public void freeUserGetsThreeCapturesPerNoteThenThePrompt() {
        DataAccess.initDB();
        // Only WEB_IMAGE rows of note 1 count toward the limit, so two of these four rows apply
        // and the third capture is allowed.
        new dacMemo().SaveMemoImage("1", "WEB_IMAGE", "", "web_1.jpg", "http://x");
        new dacMemo().SaveMemoImage("1", "WEB_IMAGE", "", "web_2.jpg", "http://x");
        new dacMemo().SaveMemoImage("1", "MAP_IMAGE", "", "map_1.jpg", "");
        new dacMemo().SaveMemoImage("2", "WEB_IMAGE", "", "web_3.jpg", "http://x");
        web_view a = start("http://a.example");

        a.findViewById(R.id.btnCapture).performClick();
        answer("third");
        // The seeded rows have no files, so the two files are the third capture's image and
        // thumbnail.
        assertEquals(2, webFiles().length);

        // A fourth capture on note 1 hits the limit of 3, so no file is written and the upgrade
        // prompt appears.
        a.findViewById(R.id.btnCapture).performClick();
        assertEquals(2, webFiles().length);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Max Limit (3)\r\n"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jaltelin.incrediblenotepro.add_on", store.getDataString());

        // the Pro add-on lifts the limit
        Util.PRO_INSTALLED = "Y";
        a.findViewById(R.id.btnCapture).performClick();
        // Two allowed captures, each an image plus a thumbnail, make four files.
        assertEquals(4, webFiles().length);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
