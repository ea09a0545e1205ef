/*
 * Closes the news tab's loading dialog either when the page finishes loading or when a load error
 * is reported, so a failed load does not leave the dialog on screen.
 */
package garteto;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtezo.mynamar.view.fragments.NewsFragment;

/**
 * Closes the news tab's loading dialog once the page has finished or failed to load.
 */
public class NewsWebViewClient extends WebViewClient {
    public final NewsFragment fragment;

    public NewsWebViewClient(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loading dialog is dismissed after the superclass's handling.
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload is called for errors on the page's subresources too, so the dialog can
        // close before the page finishes.
        fragment.loadingDialog.dismiss();
    }
}
