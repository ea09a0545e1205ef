package com.evtezo.mynamar.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garteto.Presenter;

/**
 * Base of the screens that may have a presenter: it is started once the screen is created.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    public abstract Presenter getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate but before the rest of a subclass's onCreate, so the
        // presenter must exist by then; null means none.
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }
}
