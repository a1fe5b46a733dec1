package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/**
 * The new-group sheet: header, the sending account (or a note that none is connected), subject
 * and participants inputs, an error line and the create button.
 */
public final class CreateGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SheetCloseHeaderBinding header;

  @NonNull
  public final MaterialButton btnAccount;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final EditText etParticipants;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final MaterialButton btnCreate;

  /** {@link #tvError} under the name the sheet's helpers (AccountFormHelpers) read. */
  @NonNull
  public final TextView errorText;

  /** {@link #btnAccount}: the chosen sending account's label. */
  @NonNull
  public final TextView accountText;

  /** {@link #btnCreate}. */
  @NonNull
  public final MaterialButton createButton;

  /** {@link #tvNoAccount}: shown once the accounts are loaded and none is connected. */
  @NonNull
  public final TextView emptyText;

  /** {@link #etSubject}: the new group's name. */
  @NonNull
  public final EditText nameInput;

  /** {@link #etParticipants}: the numbers to add, under the helpers' name. */
  @NonNull
  public final EditText descriptionInput;

  /** {@link #etParticipants} under the name the sheet's create check (CreateGroupClickListener) reads. */
  @NonNull
  public final EditText participantsInput;

  /** {@link #header} as an action row, whose action button is its close button. */
  @NonNull
  public final ActionRowBinding actionRow;

  public CreateGroupBinding(@NonNull LinearLayout root, @NonNull SheetCloseHeaderBinding header,
      @NonNull MaterialButton btnAccount, @NonNull TextView tvNoAccount,
      @NonNull EditText etSubject, @NonNull EditText etParticipants, @NonNull TextView tvError,
      @NonNull MaterialButton btnCreate) {
    this.root = root;
    this.header = header;
    this.btnAccount = btnAccount;
    this.tvNoAccount = tvNoAccount;
    this.etSubject = etSubject;
    this.etParticipants = etParticipants;
    this.tvError = tvError;
    this.btnCreate = btnCreate;
    this.errorText = tvError;
    this.accountText = btnAccount;
    this.createButton = btnCreate;
    this.emptyText = tvNoAccount;
    this.nameInput = etSubject;
    this.descriptionInput = etParticipants;
    this.participantsInput = etParticipants;
    this.actionRow = new ActionRowBinding(header.root, header.tvTitle, header.btnClose);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.sheet_create_group, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.btnAccount;
      MaterialButton btnAccount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      MaterialButton btnCreate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etParticipants;
      EditText etParticipants = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etParticipants == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SheetCloseHeaderBinding headerBinding = SheetCloseHeaderBinding.bind(header);

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNoAccount;
      TextView tvNoAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccount == null) {
        break missingId;
      }

      return new CreateGroupBinding((LinearLayout) rootView, headerBinding, btnAccount,
          tvNoAccount, etSubject, etParticipants, tvError, btnCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
