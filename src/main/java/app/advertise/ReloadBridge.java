/*
 * JavaScript bridge whose postMessage, whatever its argument, posts a CacheClearTask onto the
 * WebView's thread, because bridge calls arrive on another thread.
 */
package app.advertise;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class ReloadBridge {
    public final WebView webView;

    public ReloadBridge(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        webView.post(new CacheClearTask(webView));
    }
}
