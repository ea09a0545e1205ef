package com.evtezo.mynamar;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.PrefsManager;

/**
 * Tests of screens that talk to the server: each gets a fresh backend stand-in.
 */
public abstract class ServerTestCase extends AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        // Runs after AppTestCase.noFixedServer, so this address is the one the client uses.
        ApiClient.serverUrl = server.start();
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped here.
        server.stop();
    }

    /** Keeps the user (as the login stores it) and the user's mobile number. */
    protected static void signIn(String mobileNumber, String userJson) {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putString(prefs.mobileNumberKey, mobileNumber);
        prefs.putString(prefs.userDetailsKey, userJson);
    }
}
