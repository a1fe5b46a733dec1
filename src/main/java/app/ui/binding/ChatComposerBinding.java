/*
 * Holds the chat screen's views as fields set once in the constructor. The class extends
 * databinding.FragmentChatBinding, which receives the message RecyclerView. ChatBindingInflater
 * does the view look-ups and passes the views in. Two buttons, btnHistory and btnRemoveAttachment,
 * are instead found by id on the root at the end of the constructor and carry no NonNull mark.
 * inflate hands off to that inflater and casts its result, and getRoot returns the root
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The chat screen: header with avatar and titles, pinned message bar, the message list with
 * scroll-down button, the block banner, reply, recording and mention bars, and the composer.
 */
public final class ChatComposerBinding extends databinding.FragmentChatBinding {
  /**
   * The top view of the layout and the value getRoot returns. It is a different view from
   * rvMessages, which is the one handed to the superclass.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnAttach
  @NonNull
  public final ImageButton btnAttach;

  // R.id.btnBack
  @NonNull
  public final ImageButton btnBack;

  // R.id.btnCancelRecording
  @NonNull
  public final ImageButton btnCancelRecording;

  // R.id.btnCancelReply
  @NonNull
  public final ImageButton btnCloseReply;

  // R.id.btnComposerAction
  @NonNull
  public final MaterialButton btnBlockAction;

  // R.id.btnDismissError
  @NonNull
  public final ImageButton btnDismissError;

  // R.id.btnMic
  @NonNull
  public final ImageButton btnMic;

  // R.id.btnMore
  @NonNull
  public final ImageButton btnMore;

  // R.id.btnScrollBottom
  @NonNull
  public final ImageButton btnScrollDown;

  // R.id.btnSend
  @NonNull
  public final ImageButton btnSend;

  // R.id.btnSendVoice
  @NonNull
  public final ImageButton btnSendRecording;

  // R.id.dividerPinned
  @NonNull
  public final View pinnedDivider;

  // R.id.etMessage
  @NonNull
  public final EditText etMessage;

  // R.id.ivAvatarGroup
  @NonNull
  public final ImageView ivGroupBadge;

  // R.id.ivAvatarPhoto
  @NonNull
  public final ImageView ivAvatar;

  // R.id.ivComposerStatus
  @NonNull
  public final ImageView ivBlockIcon;

  // R.id.layoutComposerStatus
  @NonNull
  public final LinearLayout blockBanner;

  // R.id.layoutError
  @NonNull
  public final LinearLayout layoutError;

  // R.id.layoutHeaderTitle
  @NonNull
  public final LinearLayout headerInfo;

  // R.id.layoutInput
  @NonNull
  public final LinearLayout composerBar;

  // R.id.layoutMentions
  @NonNull
  public final LinearLayout mentionPanel;

  // R.id.layoutPinned
  @NonNull
  public final LinearLayout pinnedBar;

  // R.id.layoutRecording
  @NonNull
  public final LinearLayout recordingBar;

  // R.id.layoutReply
  @NonNull
  public final LinearLayout replyBar;

  // R.id.rvMessages
  @NonNull
  public final RecyclerView rvMessages;

  // R.id.scrollMentions
  @NonNull
  public final HorizontalScrollView scrollMentions;

  // R.id.tvAvatar
  @NonNull
  public final TextView tvAvatarInitials;

  // R.id.tvComposerStatus
  @NonNull
  public final TextView tvBlockMessage;

  // R.id.tvError
  @NonNull
  public final TextView tvError;

  // R.id.tvGroupLock
  @NonNull
  public final TextView tvGroupLocked;

  // R.id.tvPinnedText
  @NonNull
  public final TextView tvPinnedText;

  // R.id.tvPinnedTitle
  @NonNull
  public final TextView tvPinnedTitle;

  // R.id.tvRecordingTime
  @NonNull
  public final TextView tvRecordingTime;

  // R.id.tvReplyAuthor
  @NonNull
  public final TextView tvReplyAuthor;

  // R.id.tvReplyText
  @NonNull
  public final TextView tvReplyText;

  // R.id.tvSubtitle
  @NonNull
  public final TextView tvSubtitle;

  // R.id.tvTitle
  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments must come in the order the inflater passes them. Many of them share a type
   * (ImageButton, LinearLayout, TextView), so swapping two of them still compiles but binds the
   * wrong view to a field. The order here and at the call site must match.
   */
  public ChatComposerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAttach,
      @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCancelRecording,
      @NonNull ImageButton btnCloseReply,
      @NonNull MaterialButton btnBlockAction,
      @NonNull ImageButton btnDismissError,
      @NonNull ImageButton btnMic,
      @NonNull ImageButton btnMore,
      @NonNull ImageButton btnScrollDown,
      @NonNull ImageButton btnSend,
      @NonNull ImageButton btnSendRecording,
      @NonNull View pinnedDivider,
      @NonNull EditText etMessage,
      @NonNull ImageView ivGroupBadge,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBlockIcon,
      @NonNull LinearLayout blockBanner,
      @NonNull LinearLayout layoutError,
      @NonNull LinearLayout headerInfo,
      @NonNull LinearLayout composerBar,
      @NonNull LinearLayout mentionPanel,
      @NonNull LinearLayout pinnedBar,
      @NonNull LinearLayout recordingBar,
      @NonNull LinearLayout replyBar,
      @NonNull RecyclerView rvMessages,
      @NonNull HorizontalScrollView scrollMentions,
      @NonNull TextView tvAvatarInitials,
      @NonNull TextView tvBlockMessage,
      @NonNull TextView tvError,
      @NonNull TextView tvGroupLocked,
      @NonNull TextView tvPinnedText,
      @NonNull TextView tvPinnedTitle,
      @NonNull TextView tvRecordingTime,
      @NonNull TextView tvReplyAuthor,
      @NonNull TextView tvReplyText,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    // Java requires super to run first. It gets rvMessages before any field of this class is
    // assigned, so all of these fields are still unset while the superclass constructor runs.
    super(rvMessages);
    // From here on, each field is assigned once from the argument of the same position.
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.btnCancelRecording = btnCancelRecording;
    this.btnCloseReply = btnCloseReply;
    this.btnBlockAction = btnBlockAction;
    this.btnDismissError = btnDismissError;
    this.btnMic = btnMic;
    this.btnMore = btnMore;
    this.btnScrollDown = btnScrollDown;
    this.btnSend = btnSend;
    this.btnSendRecording = btnSendRecording;
    this.pinnedDivider = pinnedDivider;
    this.etMessage = etMessage;
    this.ivGroupBadge = ivGroupBadge;
    this.ivAvatar = ivAvatar;
    this.ivBlockIcon = ivBlockIcon;
    this.blockBanner = blockBanner;
    this.layoutError = layoutError;
    this.headerInfo = headerInfo;
    this.composerBar = composerBar;
    this.mentionPanel = mentionPanel;
    this.pinnedBar = pinnedBar;
    this.recordingBar = recordingBar;
    this.replyBar = replyBar;
    // The message list is stored here as well, besides being passed to super above.
    this.rvMessages = rvMessages;
    this.scrollMentions = scrollMentions;
    this.tvAvatarInitials = tvAvatarInitials;
    this.tvBlockMessage = tvBlockMessage;
    this.tvError = tvError;
    this.tvGroupLocked = tvGroupLocked;
    this.tvPinnedText = tvPinnedText;
    this.tvPinnedTitle = tvPinnedTitle;
    this.tvRecordingTime = tvRecordingTime;
    this.tvReplyAuthor = tvReplyAuthor;
    this.tvReplyText = tvReplyText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    // These two look-ups run on the root after all the passed-in views are stored.
    // View.findViewById returns null when nothing under the root has the id, and these fields
    // carry no NonNull mark, so code that reads them should check for null before use.
    this.btnHistory = rootView.findViewById(com.peltato.console.R.id.btnHistory);
    this.btnRemoveAttachment = rootView.findViewById(com.peltato.console.R.id.btnRemoveAttachment);
  }

  // R.id.btnHistory: opens the chat's history; looked up here, not by ChatBindingInflater.
  public final ImageButton btnHistory;

  // R.id.btnRemoveAttachment: drops the staged attachment; looked up here as well.
  public final ImageButton btnRemoveAttachment;

  /** Inflates R.layout.fragment_chat through the inflater that holds the view look-ups. */
  @NonNull
  public static ChatComposerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The cast expects ChatBindingInflater's invoke to return a ChatComposerBinding. Any other
    // type throws ClassCastException here.
    return (ChatComposerBinding) app.chat3.ChatBindingInflater.INSTANCE.invoke(inflater, parent,
        attachToParent);
  }

  /**
   * Returns rootView, the layout's top view. The message list given to super is not the root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
