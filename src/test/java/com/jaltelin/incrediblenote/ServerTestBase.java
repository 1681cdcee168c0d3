package com.jaltelin.incrediblenote;

import com.jaltelin.incrediblenote.common.Util;

import org.junit.After;
import org.junit.Before;

import appserver.AppServer;

/** Points Util.AppRootURL at a stand-in of the app's server on this machine for each test. */
public abstract class ServerTestBase extends AppTestBase {

    protected AppServer server;
    private String rootURL;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        rootURL = Util.AppRootURL;
        Util.AppRootURL = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        Util.AppRootURL = rootURL;
    }
}
