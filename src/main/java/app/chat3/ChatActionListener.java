/*
 * Handles clicks for several chat screen controls, choosing the branch from the action number
 * fixed at construction and running it against the held ChatFragment. The branches can clear the
 * view model's error or pending-send state, scroll to the latest message, step through pinned
 * messages, build and show the attach bottom sheet, navigate up, or start or stop recording. The
 * pinned branch reads and advances the fragment's pinnedIndex. Because that index lives on the
 * fragment, repeated clicks from separate listener instances continue the same cycle.
 */
package app.chat3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapters.MessageAdapter;
import collections.ArrayIterator;
import collections.OffsetList;
import companion.ChatCompanion;
import databinding.FragmentChatBinding;
import app.device.DeviceUtils;
import kotlinx.coroutines.flow.StateFlow;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import listeners.DialogClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.viewbinding.ViewBindings;

public final class ChatActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 have their own cases, and any other value falls
     * to the default, which stops recording.
     */
    public final int action;
    public final ChatFragment fragment;

    public ChatActionListener(ChatFragment chatFragment, int i) {
        this.action = i;
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ChatFragment chatFragment = this.fragment;
        switch (i) {
            case 0:
                ChatCompanion companion = ChatFragment.Companion;
                // Setting the error state to null clears any error the view model is currently
                // exposing.
                chatFragment.createViewModel().errorState.setValue(null);
                return;
            case 1:
                ChatCompanion companion2 = ChatFragment.Companion;
                chatFragment.scrollToLatest(true);
                return;
            case 2:
                ChatCompanion companion3 = ChatFragment.Companion;
                // Null clears the message held as pending to send.
                chatFragment.createViewModel().pendingSendState.setValue(null);
                return;
            case 3:
                ChatCompanion companion4 = ChatFragment.Companion;
                // Reads the flow's current value once rather than collecting it, so the pinned set
                // reflects the messages at the moment of the click.
                StateFlow stateValue = (StateFlow) chatFragment.createViewModel().messagesFlow.stateFlow;
                ArrayList arrayList = new ArrayList();
                // Keeps only messages that are pinned and not revoked, in the same order as the
                // message list.
                for (Object obj : (Iterable) stateValue.getValue()) {
                    ChatMessage chatMessage = (ChatMessage) obj;
                    if (chatMessage.getPinned() && !chatMessage.getRevoked()) {
                        arrayList.add(obj);
                    }
                }
                OffsetList offsetList = new OffsetList(0, arrayList);
                // With no pinned messages nothing happens, and pinnedIndex keeps its old value.
                if (!offsetList.isEmpty()) {
                    // Jump to the next pinned message, cycling through all of them
                    ChatMessage chatMessage2 = (ChatMessage) offsetList.get(chatFragment.pinnedIndex % offsetList.count());
                    MessageAdapter messageAdapter = chatFragment.adapter;
                    // The adapter is set later than construction, so reaching this before it is
                    // assigned throws the uninitialized property error.
                    if (messageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Searches the list the adapter is displaying, not the flow, because the
                    // scroll position must be an adapter position.
                    List currentList = messageAdapter.differ.currentList;
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    // Linear search for the first MessageItem with the same id. Items of other
                    // kinds are still counted, so the index matches the adapter's position; the
                    // result is -1 when nothing matches.
                    Iterator it = currentList.iterator();
                    int position = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            position = -1;
                            break;
                        }
                        ChatListItem item = (ChatListItem) it.next();
                        if (item instanceof MessageItem && Intrinsics.areEqual(((MessageItem) item).message.getId(), chatMessage2.getId())) {
                            break;
                        }
                        position++;
                    }
                    // A pinned message that is not currently displayed is not scrolled to, but the
                    // index still advances below.
                    if (position >= 0) {
                        ViewBinding viewBinding = chatFragment.binding;
                        // The binding is only present while the fragment has a view; checkNotNull
                        // throws if it is gone.
                        Intrinsics.checkNotNull(viewBinding);
                        ((FragmentChatBinding) viewBinding).messageList.scrollToPosition(position);
                    }
                    // Advances the cycle for the next click, wrapping at the end: with 3 pins,
                    // index 2 becomes 0.
                    chatFragment.pinnedIndex = (chatFragment.pinnedIndex + 1) % offsetList.count();
                    chatFragment.updatePinnedBar();
                    return;
                }
                return;
            case 4:
                ChatCompanion companion5 = ChatFragment.Companion;
                // When the view model reports that attaching is not possible, the click does
                // nothing.
                if (chatFragment.createViewModel().canAttach()) {
                    Context requireContext = chatFragment.requireContext();
                    ChatFragmentCallbacks chatFragmentCallbacks = new ChatFragmentCallbacks(chatFragment, 5);
                    BottomSheetDialog accountAccessDialog = new BottomSheetDialog(requireContext);
                    LayoutInflater inflater = LayoutInflater.from(requireContext);
                    // Inflated without a parent; the dialog's setContentView attaches it later.
                    View sheetView = inflater.inflate(R.layout.sheet_attach, null, false);
                    // i2 always holds the id of the view being looked up, so the exception at the
                    // end of this branch names the first required view that is missing.
                    int i2 = R.id.btnCancel;
                    MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(sheetView, R.id.btnCancel);
                    if (cancelButton != null) {
                        i2 = R.id.rowBottom;
                        LinearLayout rowBottom = (LinearLayout) ViewBindings.findChildViewById(sheetView, R.id.rowBottom);
                        if (rowBottom != null) {
                            i2 = R.id.rowTop;
                            LinearLayout rowTop = (LinearLayout) ViewBindings.findChildViewById(sheetView, R.id.rowTop);
                            if (rowTop != null) {
                                LinearLayout root = (LinearLayout) sheetView;
                                // Walks the option list in order, and i3 is the option's index
                                // within it.
                                Iterator optionIterator = AttachOption.OPTIONS.iterator();
                                int i3 = 0;
                                while (true) {
                                    ArrayIterator arrayIterator = (ArrayIterator) optionIterator;
                                    if (!arrayIterator.hasNext()) {
                                        break;
                                    }
                                    Object next = arrayIterator.next();
                                    int i4 = i3 + 1;
                                    // A negative index can only come from int overflow, which the
                                    // Kotlin helper turns into an exception.
                                    if (i3 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    AttachOption attachOption = (AttachOption) next;
                                    // The first three tiles go to the top row, the rest to the bottom row
                                    ViewGroup row;
                                    // For example, index 2 goes to the top row and index 3 starts
                                    // the bottom row.
                                    if (i3 < 3) {
                                        row = rowTop;
                                    } else {
                                        row = rowBottom;
                                    }
                                    // The row is given as parent only for layout parameters, with
                                    // attach set to false; the tile is added explicitly on the
                                    // next line.
                                    View inflate = inflater.inflate(R.layout.item_attach_tile, row, false);
                                    row.addView(inflate);
                                    int i5;
                                    // Each tile needs an icon, a tile frame and a label. If any is
                                    // missing, i5 records which one and the loop ends in the
                                    // exception below.
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivIcon);
                                    if (imageView != null) {
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.tile);
                                        if (frameLayout != null) {
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLabel);
                                            if (textView != null) {
                                                LinearLayout linearLayout = (LinearLayout) inflate;
                                                int i6 = attachOption.iconRes;
                                                int i7 = attachOption.labelRes;
                                                imageView.setImageResource(i6);
                                                // Both tints come from color resources resolved
                                                // through the context, so they follow the current
                                                // theme and configuration.
                                                imageView.setImageTintList(ColorStateList.valueOf(requireContext.getColor(attachOption.iconTint)));
                                                frameLayout.setBackgroundTintList(ColorStateList.valueOf(requireContext.getColor(attachOption.backgroundTint)));
                                                textView.setText(i7);
                                                // The label is reused as the content description so
                                                // accessibility services announce the tile by its
                                                // label.
                                                linearLayout.setContentDescription(requireContext.getString(i7));
                                                // Each tile gets the dialog, the shared callbacks
                                                // and its own option, so a tap can act on that
                                                // option and close the sheet.
                                                linearLayout.setOnClickListener(new AttachTileClickListener(accountAccessDialog, chatFragmentCallbacks, attachOption, 0));
                                                // Moves to the next index and skips the throw, which
                                                // is reached only when a tile child view is missing.
                                                i3 = i4;
                                                continue;
                                            }
                                            i5 = R.id.tvLabel;
                                        } else {
                                            i5 = R.id.tile;
                                        }
                                    } else {
                                        i5 = R.id.ivIcon;
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i5)));
                                }
                                // Cancel gets its own dialog listener, variant 6.
                                cancelButton.setOnClickListener(new DialogClickListener(accountAccessDialog, 6));
                                accountAccessDialog.setContentView(root);
                                // State 3 is BottomSheetBehavior's expanded state. Together with
                                // skipCollapsed, the sheet opens fully and a downward drag hides
                                // it instead of stopping at a collapsed height.
                                accountAccessDialog.getBehavior().setState(3);
                                accountAccessDialog.getBehavior().setSkipCollapsed(true);
                                accountAccessDialog.show();
                                return;
                            }
                        }
                    }
                    // Reached when the cancel button or either row is missing from the sheet
                    // layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(i2)));
                }
                return;
            case 5:
                ChatCompanion companion6 = ChatFragment.Companion;
                NavHostFragment.findNavController(chatFragment).navigateUp();
                return;
            case 6:
                ChatCompanion companion7 = ChatFragment.Companion;
                // A result of 0 is Android's granted value. Recording starts at once when the
                // permission is granted; otherwise the permission name is passed to the fragment's
                // documentPicker launcher.
                if (DeviceUtils.checkSelfPermission(chatFragment.requireContext(), "android.permission.RECORD_AUDIO") == 0) {
                    chatFragment.startRecording();
                    return;
                } else {
                    chatFragment.documentPicker.launch("android.permission.RECORD_AUDIO");
                    return;
                }
            default:
                ChatCompanion companion8 = ChatFragment.Companion;
                // Stops recording with false; every action value without its own case ends here.
                chatFragment.stopRecording(false);
                return;
        }
    }
}
