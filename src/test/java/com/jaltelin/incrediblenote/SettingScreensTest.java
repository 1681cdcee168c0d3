/*
 * Opens each settings screen with an explicit intent and idles the main looper, then clicks its
 * controls and checks what lands in Util's registry and in the Util static fields that mirror it,
 * plus toasts and whether the screen finishes. Covered are the general toggles, Skin.initSkin,
 * setting_listview's image toggle and style spinner, set_password's first and changed password,
 * the title-tap switch of PRO_INSTALLED, and the test screen's title bar.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.jaltelin.incrediblenote.common.Skin;
import com.jaltelin.incrediblenote.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingScreensTest extends AppTestBase {

    <T extends Activity> T start(Class<T> c) {
        // Idling after setup lets work posted while the screen started finish before the test
        // reads it.
        T a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void click(Activity a, int... ids) {
        // Clicks the ids in the order given, one click each.
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void settingTogglesShowAndWriteTheirPrefs() {
        // Stored as false first, so the toggle opens unchecked and one click turns auto-save on.
        Util.saveRegistry_boolean("bAutoSave", false);
        setting a = start(setting.class);
        // On open VIBRATOR reads "N" and the note back-line toggle is checked.
        assertEquals("N", Util.getRegistry("VIBRATOR"));
        assertFalse(((ToggleButton) a.findViewById(R.id.btnAutoSave)).isChecked());
        assertTrue(((ToggleButton) a.findViewById(R.id.btnNoteBackLine)).isChecked());

        // One click on each flips it, which the checks below read back from the registry.
        click(a, R.id.btnVibrator, R.id.btnAnimationMainList, R.id.btnButtonScroll,
                R.id.btnFavoriteScroll, R.id.btnAutoSave, R.id.btnNoteBackLine);
        assertEquals("Y", Util.getRegistry("VIBRATOR"));
        assertFalse(Util.getRegistry_boolean_default_true("bAnimation"));
        assertFalse(Util.getRegistry_boolean_default_true("bButtonScrollShow"));
        assertFalse(Util.getRegistry_boolean_default_true("bFavoriteScrollShow"));
        assertTrue(Util.getAutoSave());
        assertFalse(Util.getNoetBackLine());

        click(a, R.id.btnClose);
        assertTrue(a.isFinishing());
    }

    @Test
    public void initSkinLoadsTheStoredSkinColour() {
        // Zeroing the static first shows initSkin reads the stored colour back into it.
        Util.saveRegistryINT("iBACKCOLOR", 0xff112233);
        Util.iBACKCOLOR = 0;
        Skin.initSkin(app);
        assertEquals(0xff112233, Util.iBACKCOLOR);
    }

    @Test
    public void listviewTogglesAndStyleSpinnerWritePrefs() {
        Util.bImageView = true;
        Util.VIEW_TRANS = "A";
        setting_listview a = start(setting_listview.class);
        assertEquals("", Util.getRegistry("VIEW_TRANS"));   // loading selects without saving

        click(a, R.id.btnImageView);
        assertFalse(Util.getRegistry_boolean_default_true("bImageView"));
        assertFalse(Util.bImageView);

        Spinner s = a.findViewById(R.id.cmbSkin);
        long t = SystemClock.uptimeMillis();
        // A touch on the spinner first; with it, selecting position 3 stores "D" both in the
        // registry and in Util.VIEW_TRANS.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D", Util.getRegistry("VIEW_TRANS"));
        assertEquals("D", Util.VIEW_TRANS);
    }

    /**
     * Fills the old, new and confirm fields, then presses Save.
     */
    static void fill(Activity a, String old, String pw1, String pw2) {
        ((EditText) a.findViewById(R.id.etPassword0)).setText(old);
        ((EditText) a.findViewById(R.id.etPassword1)).setText(pw1);
        ((EditText) a.findViewById(R.id.etPassword2)).setText(pw2);
        click(a, R.id.btnPasswordSave);
    }

    @Test
    public void firstPasswordIsSetWithoutAskingTheOldOne() {
        set_password a = start(set_password.class);
        // With no stored password the old-password row is hidden and an empty old value is
        // accepted.
        assertEquals(View.GONE, a.findViewById(R.id.lyPassword1).getVisibility());
        fill(a, "", "1234", "1234");
        assertEquals("1234", Util.getRegistry("regPASSWORD"));
        assertEquals("Password is Set!!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordChangeChecksOldPasswordAndBothNewFields() {
        Util.saveRegistry("regPASSWORD", "1234");
        set_password a = start(set_password.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyPassword1).getVisibility());

        // Each row holds the old, new and confirm input and the toast it must give; none of them
        // changes the stored password or closes the screen.
        String[][] bad = {
                {"9999", "55", "55", "Password is Wrong!!"},
                {"1234", "55", "66", "Password is different"},
                {"1234", "", "55", "Please input New Password"},
                {"1234", "55", "", "Please input Confirm Password"}};
        for (String[] b : bad) {
            fill(a, b[0], b[1], b[2]);
            assertEquals(b[3], ShadowToast.getTextOfLatestToast());
            assertEquals("1234", Util.getRegistry("regPASSWORD"));
            assertFalse(a.isFinishing());
        }
        // The right old password and matching new ones store "55" and close the screen.
        fill(a, "1234", "55", "55");
        assertEquals("55", Util.getRegistry("regPASSWORD"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void nineTapsOnTheTitleToggleProAndStoreIt() {
        set_password a = start(set_password.class);
        // Eight taps leave PRO_INSTALLED at "N"; the ninth sets "Y" in the static and the
        // registry, and nine more store "N" again.
        for (int i = 0; i < 8; i++) click(a, R.id.btnTitle);
        assertEquals("N", Util.PRO_INSTALLED);
        click(a, R.id.btnTitle);
        assertEquals("Y", Util.PRO_INSTALLED);
        assertEquals("Y", Util.getRegistry("PRO_INSTALLED"));
        for (int i = 0; i < 9; i++) click(a, R.id.btnTitle);
        assertEquals("N", Util.getRegistry("PRO_INSTALLED"));
    }

    @Test
    public void testScreenDrawsItsGradientTitleBar() {
        activity_main_test a = start(activity_main_test.class);
        // The test screen's title bar is drawn with a gradient.
        assertTrue(a.findViewById(R.id.lyTitleBar2).getBackground() instanceof GradientDrawable);
    }
}
