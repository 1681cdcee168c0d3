/*
 * Robolectric tests of the reorder screen. Each test reads the row ids in their stored order,
 * opens activity_sort for one kind of list, and moves the top row to the bottom through the
 * DragSortListView. It then closes the screen by its done button or by Back and compares the
 * stored order with the one firstToLast predicts. dragFirstToLast needs DataAccess.initDB to have
 * run first, so the screen has rows to load.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class SortScreenTest extends AppTestBase {

    /**
     * Collects the first column of each row as an int, in the order the query returns them, so the
     * SQL's ORDER BY decides the list order.
     */
    static List<Integer> ids(String sql) {
        List<Integer> ids = new ArrayList<>();
        Cursor c = DataAccess.queryData(sql);
        while (c.moveToNext()) ids.add(c.getInt(0));
        c.close();
        return ids;
    }

    /** Opens the sort screen as MainActivity's btnOrder does, drags the first row to the end. */
    static activity_sort dragFirstToLast(String gubun) {
        Intent intent = new Intent().putExtra("GUBUN", gubun);
        activity_sort sort = Robolectric.buildActivity(activity_sort.class, intent).setup().get();
        // Runs pending main-looper work so the list fragment is attached and filled before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is found as the first child of the fragment container, so the test depends on
        // that layout.
        DragSortListView list = (DragSortListView) ((ViewGroup) sort.findViewById(R.id.fragment_container)).getChildAt(0);
        // Moves row 0 to the last position with the list's own moveItem, as a finished drag does.
        list.moveItem(0, list.getCount() - 1);
        return sort;
    }

    /**
     * Builds the expected order, e.g. [3, 1, 2] becomes [1, 2, 3]; an empty list throws, since
     * there is no first id to move.
     */
    static List<Integer> firstToLast(List<Integer> ids) {
        List<Integer> moved = new ArrayList<>(ids.subList(1, ids.size()));
        moved.add(ids.get(0));
        return moved;
    }

    @Test
    public void draggedFolderOrderIsSavedOnDone() {
        DataAccess.initDB();
        String sql = "SELECT _id FROM TNOTE_GRP ORDER BY SORT_ORDER";
        List<Integer> before = ids(sql);
        activity_sort sort = dragFirstToLast("GRP");
        // get_id is the done button; the new order must be in the database once it is clicked, and
        // the screen must finish.
        sort.findViewById(R.id.get_id).performClick();
        assertEquals(firstToLast(before), ids(sql));
        assertTrue(sort.isFinishing());
    }

    @Test
    public void draggedFavouriteOrderIsSavedOnBack() {
        DataAccess.initDB();
        // Clearing FAVORITE on note 5 leaves a list that the screen must match in length, as
        // checked below.
        DataAccess.Execute("UPDATE TNOTE_LIST SET FAVORITE = 0 WHERE _id = 5");
        // FAVORITE_DATE orders favourites that share a SORT_ORDER.
        String sql = "SELECT _id FROM TNOTE_LIST WHERE FAVORITE = 1 ORDER BY SORT_ORDER, FAVORITE_DATE";
        List<Integer> before = ids(sql);
        activity_sort sort = dragFirstToLast("FAVORITE");
        assertEquals(before.size(), ((DragSortListView) ((ViewGroup) sort.findViewById(R.id.fragment_container)).getChildAt(0)).getCount());
        // Back, not only the done button, must also save the dragged order.
        sort.onBackPressed();
        assertEquals(firstToLast(before), ids(sql));
    }
}
