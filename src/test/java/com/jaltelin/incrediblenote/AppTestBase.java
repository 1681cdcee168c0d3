package com.jaltelin.incrediblenote;

import android.app.Application;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Resets the app's static state (open database, file paths, Pro flag) around each test, as a new
 * start of the app would find it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        resetStatics();
        Util.mainActivity = app;
        DataAccess.mainActivity = app;
    }

    @After
    public void tearDownApp() {
        if (DataAccess.db != null && DataAccess.db.isOpen()) {
            DataAccess.dbClose();
        }
        resetStatics();
    }

    private static void resetStatics() {
        DataAccess.db = null;
        Util.sFilePath = "";
        Util.sDBPathName = "";
        Util.sImagePathName = "";
        Util.sImagePathName_Save = "";
        Util.PRO_INSTALLED = "N";
        Util.bImageView = true;
        Util.listSort = null;
    }
}
