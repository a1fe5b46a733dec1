package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Confirming a web sign-in from a scanned code: the details to confirm with confirm and cancel
 * buttons, and the result pane with its icon, texts and action button.
 */
public final class FragmentWebSignInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnCancel
  @NonNull
  public final MaterialButton cancelButton;

  // R.id.btnConfirm
  @NonNull
  public final MaterialButton confirmButton;

  // R.id.btnResult
  @NonNull
  public final MaterialButton actionButton;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.ivResult
  @NonNull
  public final ImageView statusIcon;

  // R.id.layoutDetails
  @NonNull
  public final LinearLayout infoContainer;

  // R.id.paneConfirm
  @NonNull
  public final LinearLayout confirmPane;

  // R.id.paneResult
  @NonNull
  public final LinearLayout resultPane;

  // R.id.progress
  @NonNull
  public final CircularProgressIndicator progress;

  // R.id.tvAsEmail
  @NonNull
  public final TextView emailText;

  // R.id.tvAsName
  @NonNull
  public final TextView nameText;

  // R.id.tvResultMessage
  @NonNull
  public final TextView statusMessage;

  // R.id.tvResultNote
  @NonNull
  public final TextView statusNote;

  // R.id.tvResultTitle
  @NonNull
  public final TextView statusTitle;

  // R.id.btnScan: scans another code; R.id.layoutSecondary: the group holding it, shown only for
  // results that offer a fresh scan. Looked up from the root.
  public final MaterialButton scanButton;

  public final View secondaryGroup;

  /** The same views under their view ids' names, as the screen's state renderer reads them. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout paneConfirm;

  @NonNull
  public final LinearLayout paneResult;

  @NonNull
  public final TextView tvAsEmail;

  @NonNull
  public final TextView tvAsName;

  public FragmentWebSignInBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton actionButton,
      @NonNull ItemActionBinding header,
      @NonNull ImageView statusIcon,
      @NonNull LinearLayout infoContainer,
      @NonNull LinearLayout confirmPane,
      @NonNull LinearLayout resultPane,
      @NonNull CircularProgressIndicator progress,
      @NonNull TextView emailText,
      @NonNull TextView nameText,
      @NonNull TextView statusMessage,
      @NonNull TextView statusNote,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.actionButton = actionButton;
    this.header = header;
    this.statusIcon = statusIcon;
    this.infoContainer = infoContainer;
    this.confirmPane = confirmPane;
    this.resultPane = resultPane;
    this.progress = progress;
    this.emailText = emailText;
    this.nameText = nameText;
    this.statusMessage = statusMessage;
    this.statusNote = statusNote;
    this.statusTitle = statusTitle;
    this.scanButton = rootView.findViewById(com.peltato.console.R.id.btnScan);
    this.secondaryGroup = rootView.findViewById(com.peltato.console.R.id.layoutSecondary);
    this.root = rootView;
    this.btnCancel = cancelButton;
    this.btnConfirm = confirmButton;
    this.layoutDetails = infoContainer;
    this.paneConfirm = confirmPane;
    this.paneResult = resultPane;
    this.tvAsEmail = emailText;
    this.tvAsName = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the web sign-in screen through its inflater, which holds the view look-ups. */
  @NonNull
  public static FragmentWebSignInBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return (FragmentWebSignInBinding) app.chat.WebSignInBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
