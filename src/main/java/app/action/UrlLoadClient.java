/*
 * Loads each navigation URL in the same WebView and returns true to mark it handled; a null URL or
 * view loads nothing.
 */
package app.action;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && view != null) {
            view.loadUrl(url);
        }
        return true;
    }
}
