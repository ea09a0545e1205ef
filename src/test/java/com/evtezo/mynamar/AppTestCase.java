package com.evtezo.mynamar;

import org.junit.After;

import garteto.PrefsManager;

/**
 * Robolectric keeps static fields from one test to the next while it makes a new application
 * for each: the preferences singleton is dropped so that the next test reads its own.
 */
public abstract class AppTestCase {

    @After
    public void forgetPreferences() {
        PrefsManager.instance = null;
    }
}
