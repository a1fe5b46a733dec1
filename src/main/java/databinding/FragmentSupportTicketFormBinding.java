/*
 * Binds the report form: the constructor finds its views under one LinearLayout root and hands the
 * header and the diagnostics row to their own bindings. Those bindings then look up their children
 * inside those sub-roots. The subject and description fields are bound the same way through
 * FormFieldBinding. inflate and bind both end in that constructor, so each field is set exactly
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ItemActionBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;

/** The report-a-problem form (layout fragment_support_ticket_form). */
public final class FragmentSupportTicketFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final ScreenHeaderBinding topBar;

  // R.id.chipsCategory
  @NonNull
  public final ChipGroup filterBar;

  // R.id.fieldSubject
  @NonNull
  public final FormFieldBinding inputSubject;

  // R.id.fieldDescription
  @NonNull
  public final FormFieldBinding inputDescription;

  // R.id.rowDiagnostics
  @NonNull
  public final ToggleRowBinding diagnostics;

  // R.id.tvStatusLine
  @NonNull
  public final TextView statusLine;

  // R.id.btnFormCancel
  @NonNull
  public final MaterialButton btnCancel;

  // R.id.btnFormDone
  @NonNull
  public final MaterialButton btnDone;

  // R.id.noticeTicket: the send's offline, limit and failure banner
  @NonNull
  public final ItemActionBinding banner;

  // R.id.layoutShots: the screenshots, with the add button last
  @NonNull
  public final LinearLayout shotsPanel;

  // R.id.btnAddShot
  @NonNull
  public final ImageButton btnAddShot;

  private FragmentSupportTicketFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The view with id header becomes the header binding's root. It must be a LinearLayout, and
    // its back button, title and action are looked up beneath it, not across the whole form.
    this.topBar = ScreenHeaderBinding.bind(rootView.findViewById(R.id.header));
    this.filterBar = rootView.findViewById(R.id.chipsCategory);
    this.inputSubject = FormFieldBinding.bind(rootView.findViewById(R.id.fieldSubject));
    this.inputDescription = FormFieldBinding.bind(rootView.findViewById(R.id.fieldDescription));
    // Like the header, the diagnostics row is bound from its own root, so its title, note, switch
    // and tap area resolve inside that row only.
    this.diagnostics = ToggleRowBinding.bind(rootView.findViewById(R.id.rowDiagnostics));
    this.statusLine = rootView.findViewById(R.id.tvStatusLine);
    this.btnCancel = rootView.findViewById(R.id.btnFormCancel);
    this.btnDone = rootView.findViewById(R.id.btnFormDone);
    this.banner = ItemActionBinding.bind(rootView.findViewById(R.id.noticeTicket));
    this.shotsPanel = rootView.findViewById(R.id.layoutShots);
    this.btnAddShot = rootView.findViewById(R.id.btnAddShot);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTicketFormBinding bind(@NonNull View rootView) {
    return new FragmentSupportTicketFormBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentSupportTicketFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The form is inflated unattached so its own root is returned and bound. With attachToParent
    // true it is then added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_ticket_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
