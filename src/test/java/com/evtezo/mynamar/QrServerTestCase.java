package com.evtezo.mynamar;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.PrefsManager;

/**
 * The QR screens' tests: the app talks to a fresh backend stand-in, and a user is signed in.
 */
public abstract class QrServerTestCase extends AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        ApiClient.serverUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Keeps the user (as the login stores it) and the user's mobile number. */
    protected static void signIn(String mobileNumber, String userJson) {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putString(prefs.mobileNumberKey, mobileNumber);
        prefs.putString(prefs.userDetailsKey, userJson);
    }
}
