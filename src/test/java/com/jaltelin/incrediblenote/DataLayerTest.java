/*
 * Exercises the data layer and preference helpers directly, without starting any screen.
 * DataAccess opens or seeds the database, dacMemo writes notes, folders, images and to-dos, and
 * the tests read the rows back through raw SQL. The static helpers one and count run a query
 * through DataAccess.queryData and take the first column of the first row, so each database check
 * compares a single value. lastId finds the row a write just inserted by taking the table's
 * largest _id. Tests that write call DataAccess.initDB first, and their final counts return to the
 * seeded totals once what they added is deleted.
 */
package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_todolist;
import com.jaltelin.incrediblenote.complus.dacMemo;

import org.junit.Test;

import java.io.File;
import java.util.HashMap;

public class DataLayerTest extends AppTestBase {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own dacMemo.
     */
    private final dacMemo dac = new dacMemo();

    /**
     * Returns column 0 of the first row, or null when the query yields no rows, and closes the
     * cursor before returning; FolderTest.q and ImageViewerTest.count build on the same pattern.
     */
    static String one(String sql) {
        Cursor c = DataAccess.queryData(sql);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Parses the value from one as an int, so the query must return a row whose first column is
     * numeric; Integer.parseInt throws on null or non-numeric text. It is used for COUNT(*) and
     * MAX(_id).
     */
    static int count(String sql) {
        return Integer.parseInt(one(sql));
    }

    /**
     * Relies on _id growing with each insert: after SaveMemo on the five seeded notes, MAX(_id) is
     * the note just saved.
     */
    private int lastId(String table) {
        return count("SELECT MAX(_id) FROM " + table);
    }

    @Test
    public void freshDatabaseIsSeededOnExternalStorage() {
        DataAccess.initDB();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IncredibleNote/Database/TNOTE.db").isFile());
        assertEquals(15, DataAccess.db.getVersion());
        // LIKE 'T%' counts only tables named with a leading T, which leaves out SQLite's own
        // sqlite_sequence and Android's metadata table.
        assertEquals(7, count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name LIKE 'T%'"));
        assertEquals(8, count("SELECT COUNT(*) FROM TNOTE_GRP"));
        assertEquals(5, count("SELECT COUNT(*) FROM TNOTE_LIST"));
        assertEquals(12, count("SELECT COUNT(*) FROM TCOLOR_GRP"));
        assertEquals(100, count("SELECT COUNT(*) FROM TICON_LIST"));
        // Checks one icon row by its ORDER_SEQ, so the test confirms the icon names were written
        // and not only the row count.
        assertEquals("icon_7", one("SELECT ICONIMAGE FROM TICON_LIST WHERE ORDER_SEQ = 7"));
        // MainScreenTest.databaseUpdateErrorOffersAnEmailReport shows this field set to a message
        // starting with the old version number when an upgrade fails; a fresh seed leaves it
        // empty.
        assertEquals("", Util.dbUpdateError);
    }

    @Test
    public void openDatabaseIsReusedUntilClosed() {
        DataAccess.initDB();
        SQLiteDatabase first = DataAccess.db;
        // A second initDB while the handle is open keeps the same object (assertSame), and only
        // after dbClose does initDB open a new SQLiteDatabase.
        DataAccess.initDB();
        assertSame(first, DataAccess.db);
        DataAccess.dbClose();
        DataAccess.initDB();
        assertNotEquals(first, DataAccess.db);
        // The seed runs once: reopening finds the same rows.
        assertEquals(8, count("SELECT COUNT(*) FROM TNOTE_GRP"));
    }

    @Test
    public void badSqlIsSwallowed() {
        // None of these calls throws. A query on a missing table yields null, Execute on bad SQL
        // returns normally, and createTable returns 0 in this test, which never calls initDB.
        assertNull(DataAccess.queryData("SELECT * FROM NO_SUCH_TABLE"));
        DataAccess.Execute("UPDATE NO_SUCH_TABLE SET X = 1");
        assertEquals(0, DataAccess.createTable());
    }

    @Test
    public void noteWritesChangeTheirRows() {
        DataAccess.initDB();
        // The apostrophes in the subject and memo must come back unchanged, so the read-back below
        // compares them as typed; lastId then supplies the new note's id as a string for every
        // later dacMemo call.
        dac.SaveMemo("1", "Tom's note", "it's body", "box0", -1, -16777216, "0", 15);
        int id = lastId("TNOTE_LIST");
        String n = Integer.toString(id);
        assertEquals("Tom's note", one("SELECT SUBJECT FROM TNOTE_LIST WHERE _id = " + n));
        assertEquals("1", one("SELECT GRPID FROM TNOTE_LIST WHERE _id = " + n));

        dac.UpdateMemo(n, "2", "new", "body2", "box3", 5, 6, 20);
        // Joining the columns with '|' in SQL lets one query compare every field UpdateMemo wrote
        // in a single assertEquals; integer columns come back as their decimal text, for example 5
        // and 20.
        assertEquals("2|new|body2|box3|5|6|20", one("SELECT GRPID||'|'||SUBJECT||'|'||MEMO||'|'||BACKIMAGE||'|'||BACKCOLOR||'|'||TEXTCOLOR||'|'||TEXTSIZE FROM TNOTE_LIST WHERE _id = " + n));

        dac.SaveNoteColor(n, "box9", 7, 8, 25);
        assertEquals("box9|7|8|25", one("SELECT BACKIMAGE||'|'||BACKCOLOR||'|'||TEXTCOLOR||'|'||TEXTSIZE FROM TNOTE_LIST WHERE _id = " + n));

        dac.UpdateMemoFavorite(n, "1");
        assertEquals("1", one("SELECT FAVORITE FROM TNOTE_LIST WHERE _id = " + n));

        dac.MoveMemo(n, "3");
        assertEquals("3", one("SELECT GRPID FROM TNOTE_LIST WHERE _id = " + n));

        // Both calls add rows to TNOTE_LIST_IMAGE with this note's id as NOTEID. The map call also
        // carries a zoom level of 17 and the marker comment "here", read back from the MAP_IMAGE
        // row.
        dac.SaveMemoImage(n, "CAMERA", "a caption's", "img1.jpg", "");
        dac.SaveMemoMapImage(n, "MAP_IMAGE", "map", "map1.jpg", "37.5", "127.0", 17, "here", "37.51", "127.01");
        assertEquals(2, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID = " + n));
        assertEquals("17|here", one("SELECT ZOOMLEVEL||'|'||MKCOMMENT FROM TNOTE_LIST_IMAGE WHERE IMAGE_TYPE = 'MAP_IMAGE' AND NOTEID = " + n));

        // lastId on the image table picks the map row saved just before, so deleting it leaves the
        // camera row as the note's only image.
        dac.DeletMemoImage(Integer.toString(lastId("TNOTE_LIST_IMAGE")));
        assertEquals(1, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID = " + n));

        // Deleting the note also removes its remaining image row, and the note table is back to
        // its five seeded rows.
        dac.DeletMemo(n);
        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_LIST WHERE _id = " + n));
        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID = " + n));
        assertEquals(5, count("SELECT COUNT(*) FROM TNOTE_LIST"));
    }

    @Test
    public void folderWritesAndDeleteTakesItsContent() {
        DataAccess.initDB();
        // The arguments go in the order of the concatenated read-back below: name, password flag,
        // category type, back colour and icon.
        dac.SaveGroup("Tom's", "1", "TODO", -123, "icon_5");
        String g = Integer.toString(lastId("TNOTE_GRP"));
        assertEquals("Tom's|1|TODO|-123|icon_5", one("SELECT GRPNAME||'|'||PASSWORD||'|'||CATE_TYP||'|'||BACKCOLOR||'|'||ICONIMAGE FROM TNOTE_GRP WHERE _id = " + g));

        // UpdateGroup takes no category argument, so the read-back leaves CATE_TYP out.
        dac.UpdateGroup(g, "Ann's", "0", -7, "icon_9");
        assertEquals("Ann's|0|-7|icon_9", one("SELECT GRPNAME||'|'||PASSWORD||'|'||BACKCOLOR||'|'||ICONIMAGE FROM TNOTE_GRP WHERE _id = " + g));

        // A note with an image and a to-do are put in the new folder, so the delete below can be
        // seen to reach all three child tables.
        dac.SaveMemo(g, "s", "m", "box0", 0, 0, "0", 15);
        String n = Integer.toString(lastId("TNOTE_LIST"));
        dac.SaveMemoImage(n, "CAMERA", "c", "i.jpg", "");
        dac.SaveTODO_LIST(g, "task", 0, "N");
        // DeletGroup removes the folder row, the folder's notes by GRPID, those notes' images by
        // NOTEID and the folder's to-dos by GRPID. The folder count returns to the eight seeded
        // rows.
        dac.DeletGroup(g);
        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_GRP WHERE _id = " + g));
        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_LIST WHERE GRPID = " + g));
        assertEquals(0, count("SELECT COUNT(*) FROM TNOTE_LIST_IMAGE WHERE NOTEID = " + n));
        assertEquals(0, count("SELECT COUNT(*) FROM TTODO_LIST WHERE GRPID = " + g));
        assertEquals(8, count("SELECT COUNT(*) FROM TNOTE_GRP"));
    }

    @Test
    public void todoWritesChangeTheirRows() {
        DataAccess.initDB();
        // A quoted word checks that to-do subjects keep their quotes too; a and b hold the two new
        // ids so later updates can be told apart.
        dac.SaveTODO_LIST("1", "buy 'milk'", 5, "N");
        String a = Integer.toString(lastId("TTODO_LIST"));
        dac.SaveTODO_LIST("1", "call", 5, "N");
        String b = Integer.toString(lastId("TTODO_LIST"));
        assertEquals("buy 'milk'|5|N", one("SELECT SUBJECT||'|'||TEXTCOLOR||'|'||DONE_YN FROM TTODO_LIST WHERE _id = " + a));

        // UpdateTODO_LIST changes the subject and text colour but leaves DONE_YN at N, while
        // UpdateTODO_LIST_DONE_YN changes only the done flag.
        dac.UpdateTODO_LIST(a, "buy bread", 9);
        dac.UpdateTODO_LIST_DONE_YN(b, "Y");
        assertEquals("buy bread|9|N", one("SELECT SUBJECT||'|'||TEXTCOLOR||'|'||DONE_YN FROM TTODO_LIST WHERE _id = " + a));
        assertEquals("Y", one("SELECT DONE_YN FROM TTODO_LIST WHERE _id = " + b));

        // The fast variant takes a map of CItem_todolist values, keyed here by position strings,
        // and writes the done value each item carries to the row with its id. Here a goes to Y and
        // b goes back from Y to N.
        HashMap<String, Object> list = new HashMap<String, Object>();
        list.put("0", new CItem_todolist(a, "1", "buy bread", 9, "Y", "", "N", ""));
        list.put("1", new CItem_todolist(b, "1", "call", 5, "N", "", "N", ""));
        dac.UpdateTODO_LIST_DONE_YN_Fast(list);
        assertEquals("Y", one("SELECT DONE_YN FROM TTODO_LIST WHERE _id = " + a));
        assertEquals("N", one("SELECT DONE_YN FROM TTODO_LIST WHERE _id = " + b));

        // Deleting a leaves b in place, so the delete matches on _id alone.
        dac.DeletTODO_LIST(a);
        assertEquals(0, count("SELECT COUNT(*) FROM TTODO_LIST WHERE _id = " + a));
        assertEquals(1, count("SELECT COUNT(*) FROM TTODO_LIST WHERE _id = " + b));
    }

    @Test
    public void sortOrdersAndSkinColour() {
        DataAccess.initDB();
        // Ids 2, 3 and 5 are existing rows in TNOTE_GRP, TNOTE_LIST and TCOLOR; each call changes
        // one row's columns, which are read back below.
        dac.UpdateSortOrderGRP("2", "7");
        dac.UpdateSortOrderFavorite("3", "4");
        dac.UpdateSkinColor("5", 10, 20, 30);
        assertEquals("7", one("SELECT SORT_ORDER FROM TNOTE_GRP WHERE _id = 2"));
        assertEquals("4", one("SELECT SORT_ORDER FROM TNOTE_LIST WHERE _id = 3"));
        assertEquals("10|20|30", one("SELECT COLOR_R||'|'||COLOR_G||'|'||COLOR_B FROM TCOLOR WHERE _id = 5"));
    }

    @Test
    public void preferencesKeepTypesAndDefaults() {
        // Both flags read true before anything is stored and false after the setters run, so the
        // getters see what the setters wrote.
        assertTrue(Util.getAutoSave());
        assertTrue(Util.getNoetBackLine());
        Util.setAutoSave(false);
        Util.setNoetBackLine(false);
        assertFalse(Util.getAutoSave());
        assertFalse(Util.getNoetBackLine());

        // An unset key reads as an empty string from getRegistry, as the given default from
        // getRegistry_default, and as 1000 from getRegistry_radius. The INT variants store and
        // read ints, and the two-argument getter falls back to its default for a missing key.
        assertEquals("", Util.getRegistry("HOME_URL"));
        assertEquals("x", Util.getRegistry_default("HOME_URL", "x"));
        assertEquals("1000", Util.getRegistry_radius("RADIUS"));
        Util.saveRegistry("HOME_URL", "http://localhost/");
        assertEquals("http://localhost/", Util.getRegistry("HOME_URL"));
        Util.saveRegistryINT("COUNT", 4);
        assertEquals(4, Util.getRegistryINT("COUNT"));
        assertEquals(9, Util.getRegistryINT("MISSING", 9));
    }

    @Test
    public void colourTablesMatchTheirLengths() {
        // Every key below the lengths is in its table: the fallbacks are black and rgb(50, 1, 39).
        assertEquals(Color.WHITE, Util.GetColor("box" + (Util.GetColorLen() - 2)));
        // The key box + GetColorLen() is one past the table's last index, so it gets GetColor's
        // fallback.
        assertEquals(Color.BLACK, Util.GetColor("box" + Util.GetColorLen()));
        int fallback2 = Color.rgb(50, 1, 39);
        // Any key missing from the second table would return the fallback colour, so this loop
        // fails on the first gap below GetColorLen2.
        for (int i = 0; i < Util.GetColorLen2(); i++) {
            assertNotEquals(fallback2, Util.GetColor2("box" + i));
        }
        assertEquals(fallback2, Util.GetColor2("box" + Util.GetColorLen2()));
        // GetTextColor1 lists white first and black second.
        int[] text = Util.GetTextColor1();
        assertEquals(Color.WHITE, text[0]);
        assertEquals(Color.BLACK, text[1]);
    }
}
