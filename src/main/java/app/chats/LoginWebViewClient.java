/*
 * Drives a WebView's progress bar and error panel: progress shows when any page but about:blank
 * starts, and hides when a page finishes. A failed main-frame load, a main-frame HTTP status of
 * 400 or above, or a path of /login or under /login/ replaces the page with about:blank, hides
 * progress and shows the error panel.
 */
package app.chats;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class LoginWebViewClient extends WebViewClient {
    public final ProgressBar progressBar;
    public final LinearLayout errorLayout;

    public LoginWebViewClient(ProgressBar progressBar2, LinearLayout errorLayout2) {
        this.progressBar = progressBar2;
        this.errorLayout = errorLayout2;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Uri uri;
        String path;
        // A null URL gives an empty path, so it never matches; a path such as /login/sso matches
        // by prefix, while /logins does not.
        if (url != null && (uri = Uri.parse(url)) != null) {
            path = uri.getPath();
        } else {
            path = null;
        }
        if (path == null) {
            path = "";
        }
        // Being sent to the login page means the session is not valid here
        if (!path.equals("/login") && !kotlin.text.StringsKt.startsWith(path, "/login/", false)) {
            return;
        }
        if (view != null) {
            // Loading about:blank starts another page load, which onPageStarted skips, so the
            // progress bar stays hidden.
            view.loadUrl("about:blank");
        }
        this.progressBar.setVisibility(8);
        this.errorLayout.setVisibility(0);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.progressBar.setVisibility(8);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, "about:blank")) {
            this.progressBar.setVisibility(0);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Errors of images, scripts and other subresources are ignored; only the main frame
        // switches to the error panel.
        if (request != null && request.isForMainFrame()) {
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
            this.progressBar.setVisibility(8);
            this.errorLayout.setVisibility(0);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        // A missing response counts as status 0, so it never shows the error panel.
        if (request != null && request.isForMainFrame() && (errorResponse != null ? errorResponse.getStatusCode() : 0) >= 400) {
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
            this.progressBar.setVisibility(8);
            this.errorLayout.setVisibility(0);
        }
    }
}
