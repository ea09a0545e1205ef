package com.evtezo.mynamar.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garteto.LifecycleHelper;

/**
 * Base of the screens that may have a presenter: it is started once the screen is created.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    public abstract LifecycleHelper getLifecycleHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleHelper helper = getLifecycleHelper();
        if (helper != null) {
            helper.onCreate();
        }
    }
}
