/*
 * Holds typed references to the web page screen's header, progress bar, WebView, error panel and
 * retry button. No lookup or inflation is done here. The builder passes every view to the
 * constructor, and the binding keeps them for its life.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A page showing a web document: header, loading progress, the WebView, and an error panel with a
 * retry button.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnRetry
  @NonNull
  public final MaterialButton button;

  // R.id.errorGroup
  @NonNull
  public final LinearLayout content;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.progress
  @NonNull
  public final ProgressBar progress;

  // R.id.webView
  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button,
      @NonNull LinearLayout content,
      @NonNull ItemActionBinding header,
      @NonNull ProgressBar progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.header = header;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
