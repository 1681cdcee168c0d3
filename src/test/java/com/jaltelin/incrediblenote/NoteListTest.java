/*
 * Drives memolist2 under Robolectric, started with the folder intent FolderTest builds, and checks
 * what its grid and list adapters show and what taps on them start. Cells are taken straight from
 * the grid adapter's getView, so no layout pass is needed, and a tap is a click on the cell's
 * lyMemo1 view. Outcomes are read from the intents next returns, registry values read through
 * Util, database queries, dialogs and toasts. The counts rely on the data the tests find in place:
 * folder 1 holds five notes, two of them containing "milk" together with the note one test adds.
 */
package com.jaltelin.incrediblenote;

import static com.jaltelin.incrediblenote.FolderTest.idle;
import static com.jaltelin.incrediblenote.FolderTest.next;
import static com.jaltelin.incrediblenote.FolderTest.q;
import static com.jaltelin.incrediblenote.FolderTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** memolist2 with its two adapters, started as MainActivity starts it. */
public class NoteListTest extends AppTestBase {

    /**
     * Builds and runs setup on the activity with the extras folderIntent makes from id "1", name
     * "Default Note" and "0".
     */
    private memolist2 startFolder1() {
        return Robolectric.buildActivity(memolist2.class,
                FolderTest.folderIntent(memolist2.class, "1", "Default Note", "0")).setup().get();
    }

    private static GridView grid(memolist2 m) {
        return (GridView) m.findViewById(R.id.detaillist2);
    }

    /** A grid cell as the adapter builds it. */
    private static View cell(memolist2 m, int pos) {
        // Passing no convertView makes the adapter build a fresh cell on each call, carrying
        // whatever click listeners it sets while building, even though the grid itself never laid
        // that cell out.
        return grid(m).getAdapter().getView(pos, null, grid(m));
    }

    private static void tapCell(memolist2 m, int pos) {
        // Each tap builds a new cell for the position, so earlier taps leave no view state behind;
        // any selection made by a tap has to live outside the view.
        cell(m, pos).findViewById(R.id.lyMemo1).performClick();
    }

    @Test
    public void folderNotesShowAsGridOrListAndOpen() {
        memolist2 m = startFolder1();
        assertEquals("Default Note", ((TextView) m.findViewById(R.id.btnGroupName)).getText().toString());
        // Five notes in folder 1, with note 1 ("to do list") first in the default order.
        assertEquals(5, grid(m).getAdapter().getCount());
        View c = cell(m, 0);
        assertEquals("to do list", ((TextView) c.findViewById(R.id.txtSubject1)).getText().toString());
        assertTrue(((TextView) c.findViewById(R.id.txtMemo1)).getText().toString().startsWith("1.Buy milk."));

        // Opening an existing note starts viewmemo with ISNEW "UPDATE", the note's id and its
        // folder id.
        c.findViewById(R.id.lyMemo1).performClick();
        Intent i = next(m);
        assertEquals(viewmemo.class.getName(), i.getComponent().getClassName());
        assertEquals("UPDATE|1|1", i.getStringExtra("ISNEW") + "|" + i.getStringExtra("_id") + "|" + i.getStringExtra("GRPID"));

        // The add button sends ISNEW "NEW" with id "0" and the current folder.
        m.findViewById(R.id.btnAddMemo).performClick();
        i = next(m);
        assertEquals("NEW|0|1", i.getStringExtra("ISNEW") + "|" + i.getStringExtra("_id") + "|" + i.getStringExtra("GRPID"));

        // Menu item1 switches to list mode: "LIST" is stored, the RecyclerView shows and the grid
        // is hidden, both fed the same five notes.
        shadowOf(m).clickMenuItem(R.id.item1);
        assertEquals("LIST", Util.getRegistry("defaultListType"));
        RecyclerView list = (RecyclerView) m.findViewById(R.id.detaillist1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid(m).getVisibility());
        assertEquals(5, list.getAdapter().getItemCount());
        // A RecyclerView creates child rows only after measure and layout; the 480 by 800 box has
        // to hold at least two rows for getChildAt(1) to exist.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).findViewById(R.id.txtSubject1).performClick();
        assertEquals("2", next(m).getStringExtra("_id"));
    }

    @Test
    public void recycledListRowShowsItsOwnNewMarkAndImage() {
        memolist2 m = startFolder1();
        // Only note 1 keeps its recent edit date, so it alone should carry the new mark.
        DataAccess.Execute("UPDATE TNOTE_LIST SET EDITDATE='2001-01-01 10:00:00' WHERE _id <> 1");
        // Gives note 2 an image record, so its row should show lyImage.
        new dacMemo().SaveMemoImage("2", "IMAGE", "", "a.jpg", "");
        shadowOf(m).clickMenuItem(R.id.item1);
        RecyclerView list = (RecyclerView) m.findViewById(R.id.detaillist1);
        RecyclerView.Adapter a = list.getAdapter();
        // One holder bound to note 1 (edited today, no image), then recycled for note 2, as scrolling does.
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        // Binding one holder twice checks that each bind sets both views itself instead of keeping
        // what the earlier note left on them.
        a.bindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.lyImage).getVisibility());
        a.bindViewHolder(h, 1);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.lyImage).getVisibility());
    }

    @Test
    public void allFolderSearchMasksLockedNotesAndAsksTheirPassword() {
        Util.mainActivity = app;
        // The stored app password that the locked note asks for.
        Util.saveRegistry("regPASSWORD", "1234");
        // Adds note 6, a further match for "milk", which the search shows as locked.
        new dacMemo().SaveMemo("6", "secret", "more milk", "box0", -1, -1, "0", 15);
        // MainActivity.SearchGo's extras.
        Intent start = new Intent(app, memolist2.class).putExtra("bSearchModeFixed", true)
                .putExtra("KeyWord", "milk").putExtra("grpID", "-1").putExtra("PASSWORD", "0");
        memolist2 m = Robolectric.buildActivity(memolist2.class, start).setup().get();
        // With grpID "-1" the search covers every folder and finds two notes; getItem returns each
        // note's folder name in brackets, not its subject.
        assertEquals(2, grid(m).getAdapter().getCount());
        assertEquals("[Default Note]", grid(m).getAdapter().getItem(0));
        assertEquals("[Business Note]", grid(m).getAdapter().getItem(1));
        // The locked note's text is masked, starting with asterisks.
        assertTrue(((TextView) cell(m, 1).findViewById(R.id.txtMemo1)).getText().toString().startsWith("****"));

        // A wrong password first, then the right one; each pass reads the newest dialog, which the
        // tap just opened.
        for (String typed : new String[] {"12", "1234"}) {
            tapCell(m, 1);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText(typed);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // A wrong entry only shows the incorrect-password toast and starts nothing; after
            // "1234" the viewmemo intent waits for the check below.
            if (typed.equals("12")) {
                assertEquals(m.getString(R.string.msg_incorrect_password), ShadowToast.getTextOfLatestToast());
                assertNull(next(m));
            }
        }
        Intent i = next(m);
        assertEquals(viewmemo.class.getName(), i.getComponent().getClassName());
        // The opened note's intent carries "UPDATE", "6" in its GRPID extra and the search
        // keyword.
        assertEquals("UPDATE|6|milk", i.getStringExtra("ISNEW") + "|" + i.getStringExtra("GRPID") + "|" + i.getStringExtra("KeyWord"));

        // The fixed search has no folder to edit.
        m.findViewById(R.id.btnGroupName).performClick();
        assertNull(next(m));
    }

    @Test
    public void sortIsChosenAndKept() {
        memolist2 m = startFolder1();
        m.findViewById(R.id.btnOrder).performClick();
        // Row 5 of the sort dialog picks subject descending, stored under "SORT".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("A.SUBJECT DESC", Util.getRegistry("SORT"));
        // In that order "to do list" comes first and "Add to favorites to the main screen" last of
        // the five.
        assertEquals("to do list", grid(m).getAdapter().getItem(0));
        assertEquals("Add to favorites to the main screen", grid(m).getAdapter().getItem(4));
        // A freshly started screen keeps the stored order.
        assertEquals("to do list", grid(startFolder1()).getAdapter().getItem(0));
    }

    @Test
    public void severalNotesAreDeleted() {
        memolist2 m = startFolder1();
        // Menu item5 enters delete mode, showing the bulk-delete button.
        shadowOf(m).clickMenuItem(R.id.item5);
        assertEquals(View.VISIBLE, m.findViewById(R.id.btnDelteAll).getVisibility());
        // Pressing it with nothing selected only shows the first-select message.
        m.findViewById(R.id.btnDelteAll).performClick();
        assertEquals(m.getString(R.string.msgFirstSelect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // In delete mode taps select notes 1 and 2 instead of opening them.
        tapCell(m, 0);
        tapCell(m, 1);
        m.findViewById(R.id.btnDelteAll).performClick();
        yes();
        // After confirming, folder 1 keeps three notes, the list shrinks to match and delete mode
        // ends.
        assertEquals("3", q("SELECT COUNT(*) FROM TNOTE_LIST WHERE GRPID = 1"));
        assertNull(q("SELECT _id FROM TNOTE_LIST WHERE _id IN (1, 2)"));
        assertEquals(3, grid(m).getAdapter().getCount());
        assertEquals(View.GONE, m.findViewById(R.id.btnDelteAll).getVisibility());
    }

    @Test
    public void severalNotesAreMovedButNotIntoTheirOwnFolder() {
        memolist2 m = startFolder1();
        // Menu item6 enters move mode, showing the target-folder spinner.
        shadowOf(m).clickMenuItem(R.id.item6);
        assertEquals(View.VISIBLE, m.findViewById(R.id.lycmbToFolder).getVisibility());
        tapCell(m, 0);
        // The target still being the notes' own folder, the move is refused with a toast and note
        // 1 stays in folder 1.
        m.findViewById(R.id.btnDelteAll).performClick();
        assertEquals(m.getString(R.string.MoveMessage), ShadowToast.getTextOfLatestToast());
        assertEquals("1", q("SELECT GRPID FROM TNOTE_LIST WHERE _id = 1"));

        Spinner to = (Spinner) m.findViewById(R.id.cmbToFolder);
        // Selects the spinner position that getRow gives for 2, then idles so the selection
        // listener runs; the move then puts note 1 in folder 2, leaving four.
        to.setSelection(((com.jaltelin.incrediblenote.common.mySpinAdapter3) to.getAdapter()).getRow(2));
        idle();
        m.findViewById(R.id.btnDelteAll).performClick();
        assertEquals("2", q("SELECT GRPID FROM TNOTE_LIST WHERE _id = 1"));
        assertEquals(4, grid(m).getAdapter().getCount());
    }

    @Test
    public void editFolderOpensAddgroupWithTheFolder() {
        memolist2 m = startFolder1();
        m.findViewById(R.id.btnGroupName).performClick();
        Intent i = next(m);
        assertEquals(addgroup.class.getName(), i.getComponent().getClassName());
        // Editing the folder starts addgroup with its id, name, password extra and icon, and
        // memolist2 finishes itself.
        assertEquals("UPDATE|1|Default Note|0|icon_1", i.getStringExtra("ISNEW") + "|" + i.getStringExtra("_id") + "|"
                + i.getStringExtra("GRPNAME") + "|" + i.getStringExtra("PASSWORD") + "|" + i.getStringExtra("ICONIMAGE"));
        assertTrue(m.isFinishing());
    }

    @Test
    public void searchBarFiltersAndHides() {
        memolist2 m = startFolder1();
        EditText kw = (EditText) m.findViewById(R.id.txtKeyword);
        assertEquals(View.VISIBLE, m.findViewById(R.id.lySearchBar).getVisibility());
        // The keyword is trimmed to "Hello" when Enter is pressed, and the search leaves one note.
        kw.setText(" Hello ");
        kw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, grid(m).getAdapter().getCount());
        assertEquals("Hello", kw.getText().toString());

        // Menu item7 hides the search bar, stores bSearchView as false and drops the filter, so
        // all five notes show again.
        shadowOf(m).clickMenuItem(R.id.item7);
        assertEquals(View.GONE, m.findViewById(R.id.lySearchBar).getVisibility());
        assertFalse(Util.getRegistry_boolean_default_true("bSearchView"));
        assertEquals(5, grid(m).getAdapter().getCount());
    }
}
