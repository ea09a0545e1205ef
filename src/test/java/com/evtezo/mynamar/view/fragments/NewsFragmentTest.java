/*
 * Adds NewsFragment to a bare activity and checks that the web view was asked to load the news
 * page, that the loading dialog shows while it loads, and that the dialog closes when the
 * fragment's WebViewClient reports the page finished.
 */
package com.evtezo.mynamar.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.evtezo.mynamar.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends AppTestCase {

    @Test
    public void theNewsPageLoadsBehindTheLoadingDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        // commitNow runs the transaction at once, so the fragment's view, web view and dialog
        // exist for the asserts below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("https://www.bbc.com/pidgin/world-52160623", shadowOf(fragment.webView).getLastLoadedUrl());
        assertTrue(fragment.loadingDialog.isShowing());
        // Robolectric's web view only records the URL and loads nothing, so onPageFinished is
        // called by hand through the client the fragment installed.
        shadowOf(fragment.webView).getWebViewClient().onPageFinished(fragment.webView, "https://www.bbc.com/pidgin/world-52160623");
        assertFalse(fragment.loadingDialog.isShowing());
    }
}
