/*
 * Drives the skin colour editor against the TCOLOR table. Helpers read one value with DataAccess,
 * count a skin type's rows other than ColorGlobalBackGround, build row 0 of the list from its
 * adapter and read that row's TCOLOR id from its skin_adapter.ViewHolder tag. The tests cover
 * switching skin type with the spinner, Apply writing typed colours with clamping, the ambilwarna
 * picker filling the fields, and two flag toggles.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SkinTest extends AppTestBase {

    skin start() {
        skin a = Robolectric.buildActivity(skin.class, new Intent(app, skin.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String one(String sql) {
        // Takes the first column of the first row; the query has to return a row.
        Cursor c = DataAccess.queryData(sql);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    static String rgb(String id) {
        // Joins the three channels as "r,g,b" so one assert checks all of them.
        return one("SELECT COLOR_R || ',' || COLOR_G || ',' || COLOR_B FROM TCOLOR WHERE _id = " + id);
    }

    static int rows(String skinType) {
        // Counts a skin type's rows without ColorGlobalBackGround, which the tests equate with the
        // list's row count.
        return Integer.parseInt(one("SELECT COUNT(*) FROM TCOLOR WHERE ITEMID<>'ColorGlobalBackGround' AND SKIN_TYPE = " + skinType));
    }

    static View row0(skin a) {
        ListView list = a.findViewById(R.id.detaillist);
        // A fresh row from the adapter; its tag is the ViewHolder whose _idx1 holds the row's
        // TCOLOR id.
        return list.getAdapter().getView(0, null, list);
    }

    static String rowId(View row) {
        return ((skin_adapter.ViewHolder) row.getTag())._idx1;
    }

    @Test
    public void opensOnStoredSkinAndPickingAnotherStoresIt() {
        skin a = start();
        ListView list = a.findViewById(R.id.detaillist);
        // Opens on skin type 9, listing that type's rows, with Apply shown.
        assertEquals(rows("9"), list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnApply).getVisibility());

        ((Spinner) a.findViewById(R.id.cmbSkin)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", Util.getRegistry("SKIN_TYPE"));
        assertEquals(rows("1"), list.getAdapter().getCount());
    }

    @Test
    public void applyWritesTypedColoursClampedTo255() {
        skin a = start();
        View row = row0(a);
        ((EditText) row.findViewById(R.id.txtRed)).setText("300");
        ((EditText) row.findViewById(R.id.txtGreen)).setText("");
        ((EditText) row.findViewById(R.id.txtBlue)).setText("7");
        a.findViewById(R.id.btnApply).performClick();
        // "300" is clamped to 255 and an empty field becomes 0, so the row is written as 255,0,7.
        assertEquals("255,0,7", rgb(rowId(row)));
    }

    @Test
    public void pickerColourFillsTheFieldsAndIsWrittenOnApply() {
        skin a = start();
        View row = row0(a);
        row.findViewById(R.id.btnColor).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // top-left of the saturation/value square is white, whatever the hue
        View square = d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        // Down and up at 0,0 picks white; OK then writes 255 into the red and green fields.
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("255", ((EditText) row.findViewById(R.id.txtRed)).getText().toString());
        assertEquals("255", ((EditText) row.findViewById(R.id.txtGreen)).getText().toString());
        ((EditText) row.findViewById(R.id.txtBlue)).setText("0");
        // The row preview follows the typed fields, matching what GetColorToBorder_Minus gives for
        // 255, 255, 0 and 0.
        assertEquals(Util.GetColorToBorder_Minus(255, 255, 0, 0), ((ColorDrawable) row.findViewById(R.id.layout2).getBackground()).getColor());
        a.findViewById(R.id.btnApply).performClick();
        assertEquals("255,255,0", rgb(rowId(row)));
    }

    @Test
    public void togglesStoreIconDarkenAndListLineFlags() {
        skin a = start();
        // One click on each turns it on, stored in the registry and mirrored in Util's statics.
        a.findViewById(R.id.btnIconDarken).performClick();
        a.findViewById(R.id.btnListLineColor).performClick();
        assertTrue(Util.getRegistry_boolean_default_false("bIconDarken"));
        assertTrue(Util.getRegistry_boolean_default_false("bListLineColor"));
        assertTrue(Util.bIconDarken && Util.bListLineColor);
    }
}
