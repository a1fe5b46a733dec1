package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The code scanner: toolbar, camera preview with torch button, the hint and status texts, and the
 * camera-permission panel.
 */
public final class ScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnOpenSettings
  @NonNull
  public final MaterialButton openSettingsButton;

  // R.id.btnTorch
  @NonNull
  public final ImageButton torchButton;

  // R.id.header
  @NonNull
  public final ItemActionBinding toolbar;

  // R.id.paneCamera
  @NonNull
  public final FrameLayout cameraPane;

  // R.id.panePermission
  @NonNull
  public final LinearLayout permissionDenied;

  // R.id.preview
  @NonNull
  public final PreviewView previewView;

  // R.id.tvHintTitle
  @NonNull
  public final TextView hintView;

  // R.id.btnOpenSettings again: the permission pane's "Open settings" button, under the name
  // ScanFragment binds its click (open the app's system settings) to.
  @NonNull
  public final TextView statusView;

  // R.id.tvNotOurs: the "not our code" notice, under the names the scan callbacks use: it is shown
  // for a code that does not parse and hidden again after a few seconds.
  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView hint;

  public ScanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton openSettingsButton,
      @NonNull ImageButton torchButton,
      @NonNull ItemActionBinding toolbar,
      @NonNull FrameLayout cameraPane,
      @NonNull LinearLayout permissionDenied,
      @NonNull PreviewView previewView,
      @NonNull TextView hintView,
      @NonNull TextView notOursView) {
    this.rootView = rootView;
    this.openSettingsButton = openSettingsButton;
    this.torchButton = torchButton;
    this.toolbar = toolbar;
    this.cameraPane = cameraPane;
    this.permissionDenied = permissionDenied;
    this.previewView = previewView;
    this.hintView = hintView;
    this.statusView = openSettingsButton;
    this.errorView = notOursView;
    this.hint = notOursView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
