package com.jaltelin.incrediblenote;

import static com.jaltelin.incrediblenote.FolderTest.idle;
import static com.jaltelin.incrediblenote.FolderTest.next;
import static com.jaltelin.incrediblenote.FolderTest.q;
import static com.jaltelin.incrediblenote.FolderTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** todolist with its adapter, in a to-do folder made as addgroup makes it (id 9, icon_5). */
public class TodoListTest extends AppTestBase {

    private final dacMemo dac = new dacMemo();

    @Before
    public void toDoFolder() {
        DataAccess.initDB();
        // start and the folder extras assume this save gives the folder id 9.
        dac.SaveGroup("Chores", "0", "TODO", -16744320, "icon_5");
    }

    private todolist start(String... todos) {
        // Seeded to-dos get text colour -1 and DONE_YN N, the same values the add button stores,
        // as the first test checks.
        for (String s : todos) dac.SaveTODO_LIST("9", s, -1, "N");
        return Robolectric.buildActivity(todolist.class,
                FolderTest.folderIntent(todolist.class, "9", "Chores", "0")).setup().get();
    }

    private static RecyclerView rows(todolist t) {
        RecyclerView r = (RecyclerView) t.findViewById(R.id.detaillist);
        // measure(0, 0) passes UNSPECIFIED specs and layout gives a 480 by 1600 box, so the few
        // rows all become children and getChildCount equals the number shown.
        r.measure(0, 0);
        r.layout(0, 0, 480, 1600);
        return r;
    }

    private static TextView subject(todolist t, int row) {
        // row is a child index, which matches the adapter position only while no row is scrolled
        // off.
        return (TextView) rows(t).getChildAt(row).findViewById(R.id.txtSubject);
    }

    private static EditText input(todolist t) {
        return t.txtSubject; // a row's txtSubject comes first in the tree once rows exist
    }

    @Test
    public void toDosAreAddedByButtonOrEnter() {
        todolist t = start();
        t.findViewById(R.id.btnAddMemo).performClick();
        // An empty input is refused with a toast and nothing is saved.
        assertEquals(t.getString(R.string.inputTodolisthere), ShadowToast.getTextOfLatestToast());

        input(t).setText("Buy milk");
        t.findViewById(R.id.btnAddMemo).performClick();
        // A trailing newline acts as Enter: the text is saved without it and the input is emptied.
        input(t).setText("Eggs\n");
        assertEquals("", input(t).getText().toString());
        assertEquals("Buy milk|-1|N", q("SELECT SUBJECT||'|'||TEXTCOLOR||'|'||DONE_YN FROM TTODO_LIST WHERE GRPID = 9 ORDER BY _id"));
        assertEquals("Eggs", q("SELECT SUBJECT FROM TTODO_LIST WHERE _id = 2"));
        assertEquals(2, rows(t).getChildCount());
    }

    @Test
    public void chosenColourColoursTheNewToDo() {
        todolist t = start();
        // Focusing the input is what shows the text colour strip.
        input(t).requestFocus();
        assertEquals(View.VISIBLE, t.findViewById(R.id.lyTextColor).getVisibility());
        ((LinearLayout) t.findViewById(R.id.lyTextColor2)).getChildAt(3).performClick();
        // The expected colour comes from Util's colour table at index 3, so the test follows
        // whatever that table holds.
        int colour = Util.GetTextColor1()[3];
        assertEquals(colour, input(t).getCurrentTextColor());
        input(t).setText("Red one");
        t.findViewById(R.id.btnAddMemo).performClick();
        // The colour is stored as its int written in decimal.
        assertEquals(Integer.toString(colour), q("SELECT TEXTCOLOR FROM TTODO_LIST WHERE SUBJECT = 'Red one'"));
        assertEquals(colour, subject(t, 0).getCurrentTextColor());
    }

    @Test
    public void tappedToDoIsEdited() {
        todolist t = start("Call Bob");
        // Tapping a row's subject loads it into the input and shows btnCompleted, which then saves
        // to the same _id instead of adding a row.
        subject(t, 0).performClick();
        assertEquals("Call Bob", input(t).getText().toString());
        assertEquals(View.VISIBLE, t.findViewById(R.id.btnCompleted).getVisibility());
        input(t).setText("Call Bob's mum");
        t.findViewById(R.id.btnCompleted).performClick();
        assertEquals("Call Bob's mum", q("SELECT SUBJECT FROM TTODO_LIST WHERE _id = 1"));
        assertEquals("Call Bob's mum", subject(t, 0).getText().toString());
    }

    @Test
    public void checkedToDoIsCompleted() {
        todolist t = start("Wash car", "Pay rent");
        // Ticking a row's checkbox area shows the bulk buttons, btnDelteAll among them.
        rows(t).getChildAt(0).findViewById(R.id.lyCheckBox).performClick();
        // The id is found by the text the first row shows, so the test does not depend on the
        // list's order.
        String id = q("SELECT _id FROM TTODO_LIST WHERE SUBJECT = '" + subject(t, 0).getText() + "'");
        assertEquals(View.VISIBLE, t.findViewById(R.id.btnDelteAll).getVisibility());
        // With a row ticked, btnCompleted marks ticked rows done after the confirm instead of
        // saving an edit.
        t.findViewById(R.id.btnCompleted).performClick();
        yes();
        assertEquals("Y", q("SELECT DONE_YN FROM TTODO_LIST WHERE _id = " + id));
        assertEquals("1", q("SELECT COUNT(*) FROM TTODO_LIST WHERE DONE_YN = 'N'"));
        // The done row leaves the default view, which lists only undone to-dos.
        assertEquals(1, rows(t).getChildCount());
    }

    @Test
    public void checkedToDoIsDeleted() {
        todolist t = start("Wash car", "Pay rent");
        // Sorting by subject fixes the order, Pay rent then Wash car, so row 1 is Wash car; its
        // tvAddCalendar view ticks it here.
        t.findViewById(R.id.btnSORT_SUBJECT).performClick();
        rows(t).getChildAt(1).findViewById(R.id.tvAddCalendar).performClick();
        t.findViewById(R.id.btnDelteAll).performClick();
        yes();
        assertEquals("Pay rent", q("SELECT group_concat(SUBJECT) FROM TTODO_LIST"));
        assertEquals(1, rows(t).getChildCount());
    }

    private static void choose(todolist t, int position) {
        Spinner s = (Spinner) t.findViewById(R.id.cmbCate);
        // A touch-down is sent before setSelection so the change arrives as if the user had
        // touched the spinner.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.setSelection(position);
        idle();
    }

    @Test
    public void filterShowsToDoDoneOrAll() {
        todolist t = start("Wash car", "Pay rent");
        // Marks the first to-do done directly in the database; choosing a filter below reloads the
        // list.
        dac.UpdateTODO_LIST_DONE_YN("1", "Y");
        Spinner filter = (Spinner) t.findViewById(R.id.cmbCate);
        // Position 1 shows done to-dos, 2 shows all of them, and 0 returns to undone ones.
        choose(t, 1);
        assertEquals(1, filter.getSelectedItemPosition());
        assertEquals(1, rows(t).getChildCount());
        TextView done = subject(t, 0);
        assertEquals("Wash car", done.getText().toString());
        // Done rows are drawn struck through.
        assertTrue((done.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        choose(t, 2);
        assertEquals(2, filter.getSelectedItemPosition());
        assertEquals(2, rows(t).getChildCount());
        // In the All view a new to-do is not done.
        input(t).setText("New");
        t.findViewById(R.id.btnAddMemo).performClick();
        // Adding while All is shown still stores the new to-do as not done.
        assertEquals("N", q("SELECT DONE_YN FROM TTODO_LIST WHERE SUBJECT = 'New'"));
        choose(t, 0);
        assertEquals(0, filter.getSelectedItemPosition());
        // Undone view: Pay rent and the new one, while Wash car stays hidden as done.
        assertEquals(2, rows(t).getChildCount());
    }

    @Test
    public void sortByMemoTogglesAndIsKept() {
        todolist t = start("b", "c", "a");
        Button memo = (Button) t.findViewById(R.id.btnSORT_SUBJECT);
        memo.performClick();
        // The sort is kept in the registry as an ORDER BY fragment; a second click reverses the
        // direction and the button's arrow.
        assertEquals("A.SUBJECT ASC|Memo ▲|a", Util.getRegistry("SORT") + "|" + memo.getText() + "|" + subject(t, 0).getText());
        memo.performClick();
        assertEquals("A.SUBJECT DESC|Memo ▼|c", Util.getRegistry("SORT") + "|" + memo.getText() + "|" + subject(t, 0).getText());
        t.findViewById(R.id.btnSORT_DATE).performClick();
        // Sorting by date starts ascending.
        assertEquals("A.EDITDATE ASC", Util.getRegistry("SORT"));
    }

    @Test
    public void searchFiltersAndBackClosesIt() {
        todolist t = start("Buy milk", "Pay rent");
        t.findViewById(R.id.btnSearchView).performClick();
        assertEquals(View.VISIBLE, t.findViewById(R.id.lySearchBar).getVisibility());
        ((EditText) t.findViewById(R.id.txtKeyword)).setText("milk");
        // The keyword is applied on btnSearchDown; Back then closes the bar and restores the full
        // list before anything else.
        t.findViewById(R.id.btnSearchDown).performClick();
        assertEquals(1, rows(t).getChildCount());
        assertEquals("Buy milk", subject(t, 0).getText().toString());
        t.onBackPressed();
        assertEquals(View.GONE, t.findViewById(R.id.lySearchBar).getVisibility());
        assertEquals(2, rows(t).getChildCount());
    }

    @Test
    public void calendarGetsTheTypedToDo() {
        todolist t = start();
        t.findViewById(R.id.lyCalendar).performClick();
        // With an empty input the calendar button only warns and starts nothing.
        assertEquals(t.getString(R.string.todo_calendar_warn), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(next(t));
        // Surrounding spaces are trimmed from the event title, and the event spans 3600000 ms, one
        // hour, from begin to end.
        input(t).setText(" Dentist ");
        t.findViewById(R.id.lyCalendar).performClick();
        Intent i = next(t);
        assertEquals(Intent.ACTION_EDIT, i.getAction());
        assertEquals("vnd.android.cursor.item/event", i.getType());
        assertEquals("Dentist", i.getStringExtra("title"));
        assertEquals(3600000L, i.getLongExtra("endTime", 0) - i.getLongExtra("beginTime", 0));
    }

    @Test
    public void editFolderPassesTheFolderIconAndFinishes() {
        todolist t = start();
        t.findViewById(R.id.btnMenu).performClick();
        Intent i = next(t);
        assertEquals(addgroup.class.getName(), i.getComponent().getClassName());
        // Editing passes the folder's id, name, password and icon to addgroup, so icon_5 from
        // setup must travel with them.
        assertEquals("UPDATE|9|Chores|0|icon_5", i.getStringExtra("ISNEW") + "|" + i.getStringExtra("_id") + "|"
                + i.getStringExtra("GRPNAME") + "|" + i.getStringExtra("PASSWORD") + "|" + i.getStringExtra("ICONIMAGE"));
        assertTrue(t.isFinishing());

        todolist fromMenu = start();
        // Options item Menu.FIRST + 1 opens the same edit screen and also finishes this one.
        shadowOf(fromMenu).clickMenuItem(android.view.Menu.FIRST + 1);
        assertEquals("icon_5", next(fromMenu).getStringExtra("ICONIMAGE"));
        assertTrue(fromMenu.isFinishing());
    }
}
