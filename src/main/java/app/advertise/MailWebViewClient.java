/*
 * WebView client that hands mailto: links to an email activity and otherwise leaves loading to the
 * default behaviour. Its constructor also exposes ReloadBridge to the page's JavaScript.
 */
package app.advertise;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MailWebViewClient extends WebViewClient {
    public MailWebViewClient(WebView webView) {
        // Page scripts reach the bridge as the global object clearCacheAndReloadWebView, as in
        // clearCacheAndReloadWebView.postMessage(...).
        webView.addJavascriptInterface(new ReloadBridge(webView), "clearCacheAndReloadWebView");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            // Everything after the first colon becomes the recipient, so "mailto:x?subject=y"
            // yields "x?subject=y".
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(url.indexOf(":") + 1)});

            view.getContext().startActivity(intent);
            // Returning true stops the WebView from loading the mailto: URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}
