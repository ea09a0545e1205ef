/*
 * Shows one fixed news page inside a WebView. Once the view exists, the WebView is set up for
 * scripts, zoom and fit-to-width viewing, a loading dialog is shown, and the page load starts with
 * a NewsWebViewClient that is handed this fragment, whose webView and loadingDialog fields are
 * public.
 */
package com.evtezo.mynamar.view.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evtezo.mynamar.R;

import garteto.NewsWebViewClient;

public class NewsFragment extends Fragment {

    public WebView webView;
    public ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_third, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView)view.findViewById(R.id.news);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("Loading...");
        // The dialog is shown before loadUrl starts, and nothing in this class dismisses it.
        loadingDialog.show();

        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.loadUrl("https://www.bbc.com/pidgin/world-52160623");
    }
}
