/*
 * Gives a screen a fixed set of chat-input-style slots over a LinearLayout root: back, send,
 * attach and emoji buttons, an input bar and field, a toolbar, a preview image, three panels and a
 * status line. The constructor only stores the views it is given. inflate is the only factory, and
 * it does no lookups of its own: it fills the slots from another layout's generated binding, so
 * the slot names describe positions, not what the views show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnAttach;

  @NonNull
  public final MaterialButton btnEmoji;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ItemActionBinding toolbar;

  @NonNull
  public final ImageView attachmentPreview;

  @NonNull
  public final LinearLayout replyPanel;

  @NonNull
  public final LinearLayout suggestionPanel;

  @NonNull
  public final LinearLayout statusPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout rootView;

  public ChatInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnAttach,
      @NonNull MaterialButton btnEmoji, @NonNull LinearLayout inputBar,
      @NonNull EditText inputField, @NonNull ItemActionBinding toolbar,
      @NonNull ImageView attachmentPreview, @NonNull LinearLayout replyPanel,
      @NonNull LinearLayout suggestionPanel, @NonNull LinearLayout statusPanel,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.btnAttach = btnAttach;
    this.btnEmoji = btnEmoji;
    this.inputBar = inputBar;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.attachmentPreview = attachmentPreview;
    this.replyPanel = replyPanel;
    this.suggestionPanel = suggestionPanel;
    this.statusPanel = statusPanel;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the authenticator setup screen (fragment_authenticator): AuthenticatorBindingInflater
   * looks the views up; the screen's attach button starts the setup (btnTotpSetup), its send button
   * turns the authenticator on (btnTotpEnable), its clear button drops the typed code and the setup
   * (btnTotpCancel), and its back button copies the key (btnCopySecret).
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater does the inflating, attaching and lookups; the cast throws ClassCastException
    // if it returns any other binding type.
    com.peltato.console.databinding.FragmentAuthenticatorBinding views =
        (com.peltato.console.databinding.FragmentAuthenticatorBinding) app.account.AuthenticatorBindingInflater.INFLATER
            .invoke(inflater, parent, attachToParent);
    // Arguments map by position: the code card fills inputBar, the code field fills inputField,
    // the authenticator header fills toolbar, and the QR image fills attachmentPreview. The page
    // layout fills replyPanel, the off and setup layouts fill suggestionPanel and statusPanel, and
    // the secret text fills statusText. Swapping two arguments of the same type still compiles but
    // rebinds the screen.
    return new ChatInputBinding(views.rootView, views.btnCopySecret, views.btnTotpEnable, views.btnTotpSetup,
        views.btnTotpCancel, views.cardTotp, views.etTotpCode, views.header, views.ivTotpQr, views.layoutPage,
        views.layoutTotpOff, views.layoutTotpSetup, views.tvTotpSecret);
  }
}
