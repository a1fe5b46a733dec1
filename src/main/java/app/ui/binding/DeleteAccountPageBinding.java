package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The delete-account screen's binding under the name its click handlers (DeleteAccountActions)
 * read it by: the fields they read, the password, authenticator-code and emailed-code inputs.
 * {@link databinding.DeleteAccountBinding}, the screen's binding, extends it through
 * {@link com.peltato.console.databinding.DeleteAccountBinding}, the step panes under the collector's names.
 */
public abstract class DeleteAccountPageBinding implements ViewBinding {
  // R.id.etPassword
  @NonNull
  public final TextInputEditText passwordInput;

  // R.id.etCode
  @NonNull
  public final TextInputEditText totpInput;

  // R.id.emailCodeBoxes
  @NonNull
  public final CodeBoxesView codeInput;

  protected DeleteAccountPageBinding(@NonNull TextInputEditText passwordInput, @NonNull TextInputEditText totpInput, @NonNull CodeBoxesView codeInput) {
    this.passwordInput = passwordInput;
    this.totpInput = totpInput;
    this.codeInput = codeInput;
  }
}
