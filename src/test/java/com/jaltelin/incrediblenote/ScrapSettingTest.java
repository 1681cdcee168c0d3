/*
 * Checks the clip-folder feature end to end. MainActivity's menu starts scrap_setting for a
 * result; its spinner writes the chosen folder id and name into the "pref" preferences, and Start
 * returns RESULT_OK. Handing that result back makes MainActivity bind backservice, which saves
 * each later clipboard change as a note in that folder until the stop dialog unbinds it. The
 * second test checks only how the spinner's popup colours its rows. Each test runs against the
 * AppServer that ServerTestBase starts and stops around it.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.DataAccess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu item 7: choose the clip folder on scrap_setting, then copied text is saved there as a note. */
public class ScrapSettingTest extends ServerTestBase {

    /**
     * Idles the main looper after setting the clip, so work posted in answer to the clip change
     * has run before the caller checks the database.
     */
    void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenFolderGetsTheCopiedTextUntilTheScrapStops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.item7);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 is the one the result below is delivered with.
        assertEquals(1, asked.requestCode);

        scrap_setting scrap = Robolectric.buildActivity(scrap_setting.class, asked.intent).setup().get();
        Spinner folders = scrap.findViewById(R.id.cmbQuick2);
        // Eight folders; position 2 is folder id "3", whose stored name has a leading space, and
        // the choice is written at once, before Start.
        assertEquals(8, folders.getCount());
        folders.setSelection(2);
        SharedPreferences prefs = app.getSharedPreferences("pref", 0);
        assertEquals("3", prefs.getString("QuickGROUP2", ""));
        assertEquals(" Idea Note", prefs.getString("QuickGROUP2_NAME", ""));
        // Start finishes scrap_setting with RESULT_OK; its result intent is handed back to
        // MainActivity below.
        scrap.findViewById(R.id.btnStart).performClick();
        assertTrue(scrap.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scrap).getResultCode());

        // Built by hand so the test holds the very instance the bind reaches, and can read its
        // BindingYN field.
        backservice service = Robolectric.buildService(backservice.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, backservice.class), service.onBind(null));
        // Connected at once: a device sends no second connect to a connection already bound (the
        // stop dialog binds again right before it unbinds), a posted one here would come after the unbind.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        // Already on the clipboard when the scrap starts; the checks below look only at the newest
        // note and at the total.
        copy("on the clipboard before the start");
        // Delivering the result makes MainActivity bind the service; idling runs the bind, after
        // which BindingYN is "Y".
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(scrap).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Y", service.BindingYN);

        copy("Buy bread\nand milk");
        // The newest row by _id is the saved clip: folder 3, line breaks turned into spaces for
        // the subject, and the text kept as copied for the memo.
        Cursor c = DataAccess.queryData("SELECT GRPID, SUBJECT, MEMO FROM TNOTE_LIST ORDER BY _id DESC");
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        assertEquals("Buy bread and milk", c.getString(1));
        assertEquals("Buy bread\nand milk", c.getString(2));
        c.close();
        assertEquals(6, DataLayerTest.count("SELECT COUNT(*) FROM TNOTE_LIST"));
        // The toast names the app and the folder in brackets, leading space included.
        assertEquals("Incredible Note\nSaved Memo in [ Idea Note]", ShadowToast.getTextOfLatestToast());

        // Back keeps the app, and so the scrap, running behind other apps.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());

        // Menu item7 while the scrap runs asks to stop; confirming unbinds, BindingYN becomes "N"
        // and a later copy adds no note, so the total stays 6.
        shadowOf(main).clickMenuItem(R.id.item7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("N", service.BindingYN);
        copy("after the stop");
        assertEquals(6, DataLayerTest.count("SELECT COUNT(*) FROM TNOTE_LIST"));
    }

    @Test
    public void openListShowsOnlyTheChosenFolderAsChosen() {
        // Started with an empty Intent, not from MainActivity, since only the spinner's popup is
        // checked.
        scrap_setting scrap = Robolectric.buildActivity(scrap_setting.class, new Intent()).setup().get();
        Spinner folders = scrap.findViewById(R.id.cmbQuick2);
        folders.setSelection(2);
        // Opening the spinner shows its list in a dialog; idling lets it build.
        folders.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < folders.getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            // Only the selected row, position 2, is dark grey; every other row is light grey.
            assertEquals(i == 2 ? Color.DKGRAY : Color.rgb(0xb0, 0xb0, 0xb0), row.getCurrentTextColor());
        }
    }
}
