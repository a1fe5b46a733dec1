/*
 * Holds a loading screen's primary and secondary buttons, header row, body panel and linear
 * progress bar under a LinearLayout root. It has no bind or inflate method: whoever builds it
 * passes in views already found, and getRoot returns the root given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The class is not final, unlike the other bindings here, so it can be subclassed.
 */
public class LoadingBarBinding implements ViewBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearLayout rootView;

  public LoadingBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull ItemActionBinding header,
      @NonNull LinearLayout bodyPanel, @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.header = header;
    this.bodyPanel = bodyPanel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
