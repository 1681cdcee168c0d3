package com.jaltelin.incrediblenote;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.jaltelin.incrediblenote.common.DataAccess;

import org.junit.Test;

public class DataLayerTest extends AppTestBase {

    static int count(String sql) {
        Cursor c = DataAccess.queryData(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void freshDatabaseIsSeeded() {
        DataAccess.initDB();
        assertEquals(15, DataAccess.db.getVersion());
        assertEquals(8, count("SELECT COUNT(*) FROM TNOTE_GRP"));
        assertEquals(5, count("SELECT COUNT(*) FROM TNOTE_LIST"));
        assertEquals(100, count("SELECT COUNT(*) FROM TICON_LIST"));
    }
}
