/*
 * Drives the folder screens through Robolectric. addgroup creates, edits or deletes a folder,
 * home_setting stores which list the app opens on, and grp_password checks a password before
 * opening a folder's list. Each test clicks the screen's views, then reads the outcome from the
 * database through q, from Util's registry, or from the Intent the screen started next via its
 * Robolectric shadow. Dialog buttons and spinner selections post work to the main looper, so yes,
 * idle and pickFolder drain it before anything is checked.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** addgroup, home_setting and grp_password, started with the extras their callers send. */
public class FolderTest extends AppTestBase {

    /**
     * Calls initDB first, which reuses an open handle, so a database exists for the query. Returns
     * column 0 of the first row or null, so a deleted row reads as null.
     */
    static String q(String sql) {
        DataAccess.initDB();
        Cursor c = DataAccess.queryData(sql);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Puts the extras grpname, grpID and PASSWORD on an Intent for cls, under the keys
     * grp_password reads.
     */
    static Intent folderIntent(Class<?> cls, String grpID, String grpname, String password) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("grpname", grpname)
                .putExtra("grpID", grpID).putExtra("PASSWORD", password);
    }

    /**
     * Robolectric hands back each started Intent once, so this returns the next unread one, or
     * null when the activity started nothing more.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Clicks the positive button of the newest alert dialog, then drains the main looper so any
     * work the click posted has finished before the test checks.
     */
    static void yes() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the extras ISNEW, _id, GRPNAME and PASSWORD, and adds ICONIMAGE only when icon is
     * non-null, so a caller that sends no icon can be mimicked.
     */
    private addgroup startAddgroup(String isNew, String id, String name, String password, String icon) {
        Intent i = new Intent(app, addgroup.class).putExtra("ISNEW", isNew).putExtra("_id", id)
                .putExtra("GRPNAME", name).putExtra("PASSWORD", password);
        if (icon != null) i.putExtra("ICONIMAGE", icon);
        return Robolectric.buildActivity(addgroup.class, i).setup().get();
    }

    @Test
    public void newFolderIsSavedWithTypeAccessIconAndColour() {
        // MainActivity's Add folder sends no ICONIMAGE.
        addgroup a = startAddgroup("NEW", "", "", "0", null);
        // A new folder shows the category choice and hides Delete.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyCATE_TYP).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnDelete).getVisibility());
        ((EditText) a.findViewById(R.id.txtgroup)).setText("Tom's\nlist ");
        // The name was typed with a newline and a trailing space, and the row is found below as
        // 'Tom''s list', so Save turns the newline into a space and trims the end.
        a.findViewById(R.id.rdoTODO).performClick();
        a.findViewById(R.id.rdoPrivate).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lySettingPassword).getVisibility());
        ((LinearLayout) a.findViewById(R.id.lyFovoriteitem)).getChildAt(4).performClick();
        ((LinearLayout) a.findViewById(R.id.lyBackColor2)).getChildAt(3).performClick();
        // Save stores the icon at child index 4 as icon_5 and swatch index 3 as GetColor("box3").
        // That colour is also kept as the iFOLDER_BACKCOLOR preference, and the screen finishes.
        a.findViewById(R.id.btnSave).performClick();

        // The apostrophe is stored once: dacMemo alone escapes it for the SQL literal.
        assertEquals("TODO|1|icon_5|" + Util.GetColor("box3"),
                q("SELECT CATE_TYP||'|'||PASSWORD||'|'||ICONIMAGE||'|'||BACKCOLOR FROM TNOTE_GRP WHERE GRPNAME = 'Tom''s list'"));
        assertEquals(Util.GetColor("box3"), Util.getRegistryINT("iFOLDER_BACKCOLOR"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        // A name of only spaces and newlines is blank once trimmed, so Save adds no row, keeps the
        // screen open and shows a dialog; the count stays at the eight seeded folders.
        addgroup a = startAddgroup("NEW", "", "", "0", null);
        ((EditText) a.findViewById(R.id.txtgroup)).setText(" \n ");
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("8", q("SELECT COUNT(*) FROM TNOTE_GRP"));
        assertFalse(a.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void editedFolderKeepsItsIconAndColour() {
        // memolist2's Edit folder sends the folder's icon.
        addgroup a = startAddgroup("UPDATE", "3", "Idea Note", "0", "icon_3");
        // In UPDATE mode the screen fills the name from GRPNAME and checks Public for password
        // flag 0.
        assertEquals("Idea Note", ((EditText) a.findViewById(R.id.txtgroup)).getText().toString());
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rdoPublic)).isChecked());
        ((EditText) a.findViewById(R.id.txtgroup)).setText("Ann's ideas");
        a.findViewById(R.id.btnSave).performClick();
        // Only the name changes. The icon, category and back colour keep their stored values
        // because no new choice was made.
        assertEquals("Ann's ideas|0|icon_3|NOTE|-11904932", q("SELECT GRPNAME||'|'||PASSWORD||'|'||ICONIMAGE||'|'||CATE_TYP||'|'||BACKCOLOR FROM TNOTE_GRP WHERE _id = 3"));
    }

    @Test
    public void deleteRemovesFolderNotesAndImagesAndGoesHome() throws Exception {
        // Type 1 is the folder home that homeInAFolderOpensItsList stores, so the reset to 0 after
        // the delete can be seen.
        Util.saveRegistry("subHomeType", "1");
        addgroup a = startAddgroup("UPDATE", "1", "Default Note", "0", "icon_1");
        // An image row on note 1, with its file and thumb_ copy on disk, lets the delete be
        // checked in both the database and the image folder.
        new dacMemo().SaveMemoImage("1", "CAMERA", "", "a.jpg", "");
        File img = new File(Util.sImagePathName + "a.jpg"), thumb = new File(Util.sImagePathName + "thumb_a.jpg");
        // createNewFile needs the image directory, which may not exist yet in a fresh storage
        // root.
        img.getParentFile().mkdirs();
        assertTrue(img.createNewFile() && thumb.createNewFile());

        a.findViewById(R.id.btnDelete).performClick();
        // Delete first asks for confirmation, and yes confirms it and runs the posted work.
        yes();

        assertNull(q("SELECT _id FROM TNOTE_GRP WHERE _id = 1"));
        assertEquals("0", q("SELECT COUNT(*) FROM TNOTE_LIST WHERE GRPID = 1"));
        // The only image row belonged to note 1 in folder 1, so the whole image table is empty.
        assertEquals("0", q("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE"));
        assertFalse(img.exists() || thumb.exists());
        assertEquals("0", Util.getRegistry("subHomeType"));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private home_setting startHome() {
        return Robolectric.buildActivity(home_setting.class, new Intent(app, home_setting.class)).setup().get();
    }

    /**
     * Clicks Folder, which reveals the spinner, selects position, idles so the selection callback
     * runs, then saves.
     */
    private void pickFolder(home_setting h, int position) {
        h.findViewById(R.id.rdoFolder).performClick();
        assertEquals(View.VISIBLE, h.findViewById(R.id.lyFolder).getVisibility());
        ((Spinner) h.findViewById(R.id.cmbFolder)).setSelection(position);
        idle();
        h.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void homeInAFolderOpensItsList() {
        home_setting h = startHome();
        // Position 2 is folder 3, Idea Note. The four registry keys hold the home type, folder id,
        // category and password flag.
        pickFolder(h, 2);
        assertEquals("1|3|NOTE|0", Util.getRegistry("subHomeType") + "|" + Util.getRegistry("subHomeGROUP")
                + "|" + Util.getRegistry("subHomeCATE_TYP") + "|" + Util.getRegistry("subHomeGROUP_PASSWORD"));
        Intent i = next(h);
        assertEquals(memolist2.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("grpID"));
        assertEquals(" Idea Note", i.getStringExtra("grpname"));
        assertTrue(h.isFinishing());

        // Reopened, the screen shows the saved choice.
        home_setting h2 = startHome();
        assertTrue(((android.widget.RadioButton) h2.findViewById(R.id.rdoFolder)).isChecked());
        assertEquals(2, ((Spinner) h2.findViewById(R.id.cmbFolder)).getSelectedItemPosition());
    }

    @Test
    public void homeInALockedFolderAsksItsPassword() {
        home_setting h = startHome();
        // Position 5 is folder 6, whose password flag is 1, so Save goes to grp_password with
        // CATE_TYP, grpID and PASSWORD instead of the list.
        pickFolder(h, 5);
        Intent i = next(h);
        assertEquals(grp_password.class.getName(), i.getComponent().getClassName());
        assertEquals("NOTE|6|1", i.getStringExtra("CATE_TYP") + "|" + i.getStringExtra("grpID") + "|" + i.getStringExtra("PASSWORD"));
    }

    @Test
    public void homeInMainListOpensMainActivity() {
        // Starting from a folder home shows that choosing All rewrites subHomeType to 0.
        Util.saveRegistry("subHomeType", "1");
        home_setting h = startHome();
        h.findViewById(R.id.rdoAll).performClick();
        h.findViewById(R.id.btnSave).performClick();
        assertEquals("0", Util.getRegistry("subHomeType"));
        assertEquals(MainActivity.class.getName(), next(h).getComponent().getClassName());
    }

    private grp_password startPassword(String cate) {
        Util.mainActivity = app;
        // regPASSWORD is the value grp_password compares the typed text against, as the tests
        // below show.
        Util.saveRegistry("regPASSWORD", "1234");
        Intent i = folderIntent(grp_password.class, "6", "Business Note", "1").putExtra("CATE_TYP", cate);
        return Robolectric.buildActivity(grp_password.class, i).setup().get();
    }

    @Test
    public void wrongPasswordIsRefused() {
        grp_password g = startPassword("NOTE");
        ((EditText) g.findViewById(R.id.etPassword)).setText("4321");
        // A wrong entry shows the incorrect-password toast, starts nothing and keeps the screen
        // open.
        g.findViewById(R.id.btnOk).performClick();
        assertEquals(g.getString(R.string.msg_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertNull(next(g));
        assertFalse(g.isFinishing());
    }

    @Test
    public void rightPasswordOpensTheFolder() {
        grp_password g = startPassword("NOTE");
        ((EditText) g.findViewById(R.id.etPassword)).setText(" 1234 ");
        // The typed text is trimmed before the comparison, so " 1234 " opens the folder with the
        // extras it arrived with.
        g.findViewById(R.id.btnOk).performClick();
        Intent i = next(g);
        assertEquals(memolist2.class.getName(), i.getComponent().getClassName());
        assertEquals("6|Business Note|1", i.getStringExtra("grpID") + "|" + i.getStringExtra("grpname") + "|" + i.getStringExtra("PASSWORD"));
        assertTrue(g.isFinishing());

        grp_password t = startPassword("TODO");
        ((EditText) t.findViewById(R.id.etPassword)).setText("1234");
        t.findViewById(R.id.btnOk).performClick();
        assertEquals(todolist.class.getName(), next(t).getComponent().getClassName());
    }
}
