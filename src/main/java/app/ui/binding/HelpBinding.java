/*
 * Holds the views of the help screen: a header and one row binding per help topic. Unlike the
 * other fields, the header is not stored as it arrives. The constructor takes an ItemActionBinding
 * and keeps what HeaderBinding.of returns for it, so toolbar's type differs from its parameter's.
 * Instances come from inflate, which hands the work to a shared inflater object and casts its
 * result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/**
 * The help screen: a toolbar and one row per help topic.
 */
public final class HelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; the header and all of the rows sit beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.header (a screen header: its back button is always there)
  @NonNull
  public final com.peltato.console.databinding.HeaderBinding toolbar;

  // R.id.rowAccounts
  @NonNull
  public final ListItemBinding accountsRow;

  // R.id.rowDevice
  @NonNull
  public final ListItemBinding deviceRow;

  // R.id.rowEmail
  @NonNull
  public final ListItemBinding emailRow;

  // R.id.rowHelpCenter
  @NonNull
  public final ListItemBinding centerRow;

  // R.id.rowHelpConnect
  @NonNull
  public final ListItemBinding connectRow;

  // R.id.rowHelpWorkspaces
  @NonNull
  public final ListItemBinding workspacesRow;

  // R.id.rowLanguage
  @NonNull
  public final ListItemBinding languageRow;

  // R.id.rowReport
  @NonNull
  public final ListItemBinding reportRow;

  // R.id.rowTickets
  @NonNull
  public final ListItemBinding ticketsRow;

  // R.id.rowVersion
  @NonNull
  public final ListItemBinding appVersionRow;

  // R.id.rowWorkspace
  @NonNull
  public final ListItemBinding workspaceRow;

  /**
   * The twelve row parameters share one type, so a swapped pair still compiles but attaches a
   * row's handlers to the wrong topic.
   */
  public HelpBinding(@NonNull LinearLayout rootView,
      @NonNull ItemActionBinding toolbar,
      @NonNull ListItemBinding accountsRow,
      @NonNull ListItemBinding deviceRow,
      @NonNull ListItemBinding emailRow,
      @NonNull ListItemBinding centerRow,
      @NonNull ListItemBinding connectRow,
      @NonNull ListItemBinding workspacesRow,
      @NonNull ListItemBinding languageRow,
      @NonNull ListItemBinding reportRow,
      @NonNull ListItemBinding ticketsRow,
      @NonNull ListItemBinding appVersionRow,
      @NonNull ListItemBinding workspaceRow) {
    this.rootView = rootView;
    // Callers reach the header through the HeaderBinding that of returns, not through the
    // ItemActionBinding passed in, so code that changes the header type must change this line and
    // the field together.
    this.toolbar = com.peltato.console.databinding.HeaderBinding.of(toolbar);
    this.accountsRow = accountsRow;
    this.deviceRow = deviceRow;
    this.emailRow = emailRow;
    this.centerRow = centerRow;
    this.connectRow = connectRow;
    this.workspacesRow = workspacesRow;
    this.languageRow = languageRow;
    this.reportRow = reportRow;
    this.ticketsRow = ticketsRow;
    this.appVersionRow = appVersionRow;
    this.workspaceRow = workspaceRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView passed to the constructor.
    return rootView;
  }

  /** Inflates the Help screen through its inflater, which holds the view look-ups. */
  @NonNull
  public static HelpBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the inflater returns any other type. parent and
    // attachToParent are passed on unchanged.
    return (HelpBinding) app.chats.HelpBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
