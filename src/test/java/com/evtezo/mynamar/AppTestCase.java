package com.evtezo.mynamar;

import org.junit.After;
import org.junit.Before;

import garteto.ApiClient;
import garteto.AppHelper;
import garteto.AppState;
import garteto.BluetoothDatabase;
import garteto.PrefsManager;

/**
 * Robolectric keeps static fields from one test to the next while it makes a new application
 * for each: the preferences singleton is dropped so that the next test reads its own.
 */
public abstract class AppTestCase {

    /**
     * No test reaches the address the app names: without a server stand-in, calls go nowhere on
     * this machine.
     */
    @Before
    public void noFixedServer() {
        // JUnit runs a superclass's @Before methods first, so ServerTestCase.startServer later
        // replaces this address with its own server's.
        ApiClient.serverUrl = "http://127.0.0.1:9/";
    }

    @After
    public void forgetPreferences() {
        PrefsManager.instance = null;
    }

    /**
     * So is the one progress dialog: one left showing by a test belongs to that test's window.
     */
    @After
    public void forgetProgress() {
        AppHelper.progressDialog = null;
    }

    /**
     * The records database and the recording service are kept in static fields too.
     */
    @After
    public void forgetRecords() {
        // Closed before the reference is dropped, since once the field is null nothing could close
        // it.
        if (BluetoothDatabase.database != null) {
            BluetoothDatabase.database.close();
        }
        BluetoothDatabase.database = null;
        BluetoothDatabase.helper = null;
        BluetoothDatabase.instance = null;
        // The current state is static as well and is cleared with the records.
        AppState.current = null;
    }
}
