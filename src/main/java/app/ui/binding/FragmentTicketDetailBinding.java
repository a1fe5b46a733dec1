/*
 * Holds the views of one support ticket's detail screen, so screen code can reach them without
 * repeated look-ups. The constructor stores the twenty views passed to it and then searches the
 * root itself for two more, the retry and dismiss buttons. Those two fields are not marked
 * NonNull: findViewById returns null when no view with that id is in the tree, so code that uses
 * them must check for null first. Instances come from inflate, which hands the work to a shared
 * inflater object and casts its result. Some field names differ from their ids, for example
 * messages holds rvThread and loadingState holds state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A support ticket: summary, the message thread, rating, closed and resolved notes, attached
 * screenshots and the reply composer.
 */
public final class FragmentTicketDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the two buttons looked up at construction are searched for beneath
   * it, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnAttach
  @NonNull
  public final ImageButton attachButton;

  // R.id.btnNewTicket
  @NonNull
  public final MaterialButton newTicketButton;

  // R.id.btnReopen
  @NonNull
  public final MaterialButton reopenButton;

  // R.id.btnSend
  @NonNull
  public final ImageButton sendButton;

  // R.id.etReply
  @NonNull
  public final EditText replyInput;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.layoutClosed
  @NonNull
  public final LinearLayout closedPanel;

  // R.id.layoutComposer
  @NonNull
  public final LinearLayout composerPanel;

  // R.id.layoutResolved
  @NonNull
  public final LinearLayout resolvedPanel;

  // R.id.layoutShots
  @NonNull
  public final LinearLayout shotsContainer;

  // R.id.layoutStars
  @NonNull
  public final LinearLayout starsContainer;

  // R.id.layoutSummary
  @NonNull
  public final LinearLayout summaryPanel;

  // R.id.rvThread
  @NonNull
  public final RecyclerView messages;

  // R.id.state
  @NonNull
  public final ListStateBinding loadingState;

  // R.id.tvCategory
  @NonNull
  public final TextView categoryText;

  // R.id.tvClosedNote
  @NonNull
  public final TextView closedNoteText;

  // R.id.tvRateTitle
  @NonNull
  public final TextView rateTitleText;

  // R.id.tvStatus
  @NonNull
  public final TextView statusText;

  // R.id.tvSubject
  @NonNull
  public final TextView subjectText;

  // R.id.btnRetry, R.id.btnDismiss: retry or drop the screenshots that failed to upload.
  // Looked up from the root.
  public final View retryButton;

  /**
   * Like retryButton, set once at construction and null if btnDismiss is absent from the tree at
   * that moment.
   */
  public final View dismissButton;

  /**
   * Parameters follow field order. Many share a type, such as the six LinearLayouts and five
   * TextViews, so a swapped argument still compiles but wires the wrong view into a field.
   */
  public FragmentTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton attachButton,
      @NonNull MaterialButton newTicketButton,
      @NonNull MaterialButton reopenButton,
      @NonNull ImageButton sendButton,
      @NonNull EditText replyInput,
      @NonNull ItemActionBinding header,
      @NonNull LinearLayout closedPanel,
      @NonNull LinearLayout composerPanel,
      @NonNull LinearLayout resolvedPanel,
      @NonNull LinearLayout shotsContainer,
      @NonNull LinearLayout starsContainer,
      @NonNull LinearLayout summaryPanel,
      @NonNull RecyclerView messages,
      @NonNull ListStateBinding loadingState,
      @NonNull TextView categoryText,
      @NonNull TextView closedNoteText,
      @NonNull TextView rateTitleText,
      @NonNull TextView statusText,
      @NonNull TextView subjectText) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.newTicketButton = newTicketButton;
    this.reopenButton = reopenButton;
    this.sendButton = sendButton;
    this.replyInput = replyInput;
    this.header = header;
    this.closedPanel = closedPanel;
    this.composerPanel = composerPanel;
    this.resolvedPanel = resolvedPanel;
    this.shotsContainer = shotsContainer;
    this.starsContainer = starsContainer;
    this.summaryPanel = summaryPanel;
    this.messages = messages;
    this.loadingState = loadingState;
    this.categoryText = categoryText;
    this.closedNoteText = closedNoteText;
    this.rateTitleText = rateTitleText;
    this.statusText = statusText;
    this.subjectText = subjectText;
    // findViewById checks the root and all of its descendants, but only once, here. A button added
    // to the tree after construction is never picked up, and this field stays null.
    this.retryButton = rootView.findViewById(com.peltato.console.R.id.btnRetry);
    // Same search as the line above. Either field can be null while the other is set.
    this.dismissButton = rootView.findViewById(com.peltato.console.R.id.btnDismiss);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView passed to the constructor.
    return rootView;
  }

  /** Inflates the ticket detail screen through its inflater, which holds the view look-ups. */
  @NonNull
  public static FragmentTicketDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // parent carries no nullability annotation and is handed on unchanged. The cast throws
    // ClassCastException if the inflater returns any other type.
    return (FragmentTicketDetailBinding) app.support.TicketDetailInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
