/*
 * Clears the WebView cache, disk files included, and then reloads the page. ReloadBridge posts
 * this task so that it runs on the WebView's thread.
 */
package app.advertise;

import android.util.Log;
import android.webkit.WebView;

public final class CacheClearTask implements Runnable {
    public final WebView webView;

    public CacheClearTask(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.clearCache(true);
        webView.reload();
        Log.d("GLinkWebViewClient", "postMessage: clear cache and reload page from js!");
    }
}
