/*
 * Runs a single action on one chat message when invoked, with the action number picking the branch
 * and Unit always returned. Branches can set the pending-send message, open the forward sheet,
 * copy the body, toggle star or pin, load the sender's conversation, or resend. Deletion is a
 * chain of these tasks: action 6 shows a sheet whose entries run action 8, and action 9 only for
 * recent own messages. Actions 8 and 9 show confirm sheets whose confirm button runs action 10 or
 * 11, which delete for the user or for everyone.
 */
package app.chat3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.List;
import companion.ChatCompanion;
import app.avatar.ConfirmSheets;
import kotlinx.coroutines.BuildersKt;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ReadPageBinding;
import forward.ForwardListBinder;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import listeners.ContactChangeListener;
import kotlin.jvm.internal.Ref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import viewutil.ViewFinder;

public final class MessageActionTask implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 10 have cases, and any other value, including 11,
     * deletes for everyone.
     */
    public final int action;
    public final ChatMessage message;
    public final ChatFragment fragment;

    /**
     * Fixes the action at 8, the delete-for-me step offered by the action 6 sheet.
     */
    public MessageActionTask(ChatMessage chatMessage, ChatFragment chatFragment) {
        this.action = 8;
        this.message = chatMessage;
        this.fragment = chatFragment;
    }

    public MessageActionTask(ChatFragment chatFragment, ChatMessage chatMessage, int i) {
        this.action = i;
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ChatMessage chatMessage = this.message;
        ChatFragment chatFragment = this.fragment;
        switch (i) {
            case 0:
                ChatCompanion companion = ChatFragment.Companion;
                // The message becomes the view model's pending-send state; action 0 of the click
                // listener clears it again.
                chatFragment.createViewModel().pendingSendState.setValue(chatMessage);
                return unit;
            case 1:
                ChatCompanion companion2 = ChatFragment.Companion;
                Context requireContext = chatFragment.requireContext();
                // Media messages are forwarded as is, text messages prefill the caption
                boolean z = chatMessage.getMediaId() != null;
                String body = chatMessage.getBody();
                ChatViewModel viewModel = chatFragment.createViewModel();
                ForwardSender forwardSender = new ForwardSender(chatMessage, chatFragment);
                // The body must be non-null here, or this check throws before any view is created.
                Intrinsics.checkNotNullParameter(body, "text");
                BottomSheetDialog accountAccessDialog = new BottomSheetDialog(requireContext);
                accountAccessDialog.setOnShowListener(new BottomSheetShowListener(accountAccessDialog));
                View inflate = LayoutInflater.from(requireContext).inflate(R.layout.sheet_forward, null, false);
                // i2 always holds the id being looked up, so the exception after this chain names
                // the first missing view.
                int i2 = R.id.btnSend;
                MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnSend);
                if (materialButton != null) {
                    i2 = R.id.etCaption;
                    EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.etCaption);
                    if (editText != null) {
                        i2 = R.id.etSearch;
                        EditText editText2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.etSearch);
                        if (editText2 != null) {
                            i2 = R.id.header;
                            View requireViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header);
                            if (requireViewById != null) {
                                ReadPageBinding header = ReadPageBinding.bind(requireViewById);
                                i2 = R.id.progress;
                                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.progress);
                                if (progressBar != null) {
                                    i2 = R.id.rvChats;
                                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rvChats);
                                    if (recyclerView != null) {
                                        i2 = R.id.tvNote;
                                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvNote);
                                        if (textView != null) {
                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                            ItemActionBinding itemActionBinding = new ItemActionBinding(linearLayout, materialButton, editText, editText2, header, progressBar, recyclerView, textView);
                                            String string = requireContext.getString(R.string.forward);
                                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                            ViewFinder.bindTitle(header, string, accountAccessDialog);
                                            // Visibility 0 is VISIBLE and 8 is GONE, so the note
                                            // shows only when forwarding a text message.
                                            textView.setVisibility(!z ? 0 : 8);
                                            editText.setHint(z ? R.string.forward_caption_hint : R.string.chat_message_hint);
                                            if (!z) {
                                                // For a text message, the body prefills the caption
                                                // field so the user can edit it before sending.
                                                editText.setText(body);
                                            }
                                            // These holders are shared by the listeners, the
                                            // adapter, the initial refresh and the loading job.
                                            // Each reads the others' updates through them: the
                                            // chat list and selection start empty, and mutableRef
                                            // and adapterRef start null.
                                            Ref.ObjectRef chatsRef = new Ref.ObjectRef();
                                            chatsRef.element = EmptyList.INSTANCE;
                                            Ref.ObjectRef selectedRef = new Ref.ObjectRef();
                                            selectedRef.element = SetsKt.emptySet();
                                            Ref.ObjectRef mutableRef = new Ref.ObjectRef();
                                            Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                                            // The filter listener captures adapterRef before the
                                            // adapter exists; the next line fills it, so the
                                            // adapter and its listener refer to each other.
                                            ConversationFilterListener conversationFilterListener = new ConversationFilterListener(0, requireContext, itemActionBinding, mutableRef, selectedRef, adapterRef, chatsRef, z);
                                            adapterRef.element = new PickChatAdapter(true, conversationFilterListener);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
                                            Object value = adapterRef.element;
                                            // Guards the shared holder the same way a lateinit
                                            // property would.
                                            if (value == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                throw null;
                                            }
                                            recyclerView.setAdapter((PickChatAdapter) value);
                                            // Variant 0 watches the search field and variant 1 the
                                            // caption field, and both read and update the same
                                            // shared state.
                                            editText2.addTextChangedListener(new SearchTextWatcher(0, requireContext, itemActionBinding, mutableRef, adapterRef, chatsRef, selectedRef, z));
                                            editText.addTextChangedListener(new SearchTextWatcher(1, requireContext, itemActionBinding, mutableRef, adapterRef, chatsRef, selectedRef, z));
                                            materialButton.setOnClickListener(new ForwardSendClickListener(mutableRef, forwardSender, chatsRef, itemActionBinding, adapterRef, selectedRef, requireContext, z, accountAccessDialog));
                                            // Renders the sheet once with the initial empty list
                                            // before any chats are loaded.
                                            ForwardListBinder.refresh(itemActionBinding, adapterRef, chatsRef, selectedRef, requireContext, mutableRef, z);
                                            ConversationFilterListener conversationFilterListener2 = new ConversationFilterListener(1, requireContext, itemActionBinding, mutableRef, chatsRef, adapterRef, selectedRef, z);
                                            // Chats load in the view model's scope with a second
                                            // filter listener variant. The job is tied to the view
                                            // model's lifetime, not to the dialog's.
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadForwardChatsJob(viewModel, conversationFilterListener2, null));
                                            accountAccessDialog.setContentView(linearLayout);
                                            accountAccessDialog.show();
                                            return unit;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required view is missing from the forward sheet layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 2:
                ChatCompanion companion3 = ChatFragment.Companion;
                String body2 = chatMessage.getBody();
                ClipboardManager clipboardManager = chatFragment.requireContext().getSystemService(ClipboardManager.class);
                // If the clipboard service is unavailable, the copy is skipped without an error.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, body2));
                }
                return unit;
            case 3:
                ChatCompanion companion4 = ChatFragment.Companion;
                ChatViewModel viewModel2 = chatFragment.createViewModel();
                Intrinsics.checkNotNullParameter(chatMessage, "message");
                String waMessageId = chatMessage.getWaMessageId();
                // Star and pin need the message's WhatsApp id, so messages without one are
                // ignored.
                if (waMessageId != null) {
                    boolean z3 = !chatMessage.getStarred();
                    // The local copy is updated first with the new starred value, then a sync
                    // coroutine, variant 2, runs for the same message with that value.
                    viewModel2.updateMessageByWaId(waMessageId, new ContactChangeListener(4, z3));
                    viewModel2.runForMessage(waMessageId, new ChatSyncCoroutine(viewModel2, waMessageId, z3, null, 2));
                }
                return unit;
            case 4:
                ChatCompanion companion5 = ChatFragment.Companion;
                ChatViewModel viewModel3 = chatFragment.createViewModel();
                Intrinsics.checkNotNullParameter(chatMessage, "message");
                String waMessageId2 = chatMessage.getWaMessageId();
                if (waMessageId2 != null) {
                    // Same pattern as starring, toggling pinned and using sync variant 1.
                    boolean z4 = !chatMessage.getPinned();
                    viewModel3.updateMessageByWaId(waMessageId2, new ContactChangeListener(5, z4));
                    viewModel3.runForMessage(waMessageId2, new ChatSyncCoroutine(viewModel3, waMessageId2, z4, null, 1));
                }
                return unit;
            case 5:
                ChatCompanion companion6 = ChatFragment.Companion;
                ChatViewModel viewModel4 = chatFragment.createViewModel();
                Intrinsics.checkNotNullParameter(chatMessage, "message");
                String fromWaId = chatMessage.getFromWaId();
                // Without a sender id nothing is loaded.
                if (fromWaId != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConversationLoader2(viewModel4, fromWaId, null));
                }
                return unit;
            case 6:
                ChatCompanion companion7 = ChatFragment.Companion;
                List actionList = CollectionsKt.createListBuilder();
                String string2 = chatFragment.getString(R.string.action_delete_for_me);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Delete for me is always offered. Its entry runs the two-argument constructor,
                // which fixes action 8.
                actionList.add(new SheetAction(R.drawable.ic_trash, string2, null, new MessageActionTask(chatMessage, chatFragment), 24));
                // Delete for everyone is added only for messages the fragment considers recent and
                // its own.
                if (ChatFragment.isRecentOwnMessage(chatMessage)) {
                    String string3 = chatFragment.getString(R.string.action_delete_for_everyone);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    actionList.add(new SheetAction(R.drawable.ic_trash_slash, string3, null, new MessageActionTask(chatFragment, chatMessage, 9), 24));
                }
                List sheet = CollectionsKt.build(actionList);
                ActionSheets.showActionSheet(ActionSheets.instance, chatFragment.requireContext(), sheet, null, null, 28);
                return unit;
            case 7:
                ChatCompanion companion8 = ChatFragment.Companion;
                chatFragment.createViewModel().resendMessage(chatMessage);
                return unit;
            case 8:
                ChatCompanion companion9 = ChatFragment.Companion;
                // Messages not yet sent are removed locally without a prompt
                if (chatMessage.getWaMessageId() == null) {
                    chatFragment.confirmDeleteSend2(chatMessage);
                } else {
                    // Messages that already have an id get a confirm sheet whose confirm action is
                    // task 10.
                    Context requireContext3 = chatFragment.requireContext();
                    String string4 = chatFragment.getString(R.string.chat_delete_send_title);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    String string5 = chatFragment.getString(R.string.delete_for_me_message);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = chatFragment.getString(R.string.action_delete_for_me);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    ConfirmSheets.showConfirmSheet(requireContext3, string4, string5, string6, true, null, R.drawable.ic_trash, null, null, null, new MessageActionTask(chatFragment, chatMessage, 10), 928);
                }
                return unit;
            case 9:
                ChatCompanion companion10 = ChatFragment.Companion;
                Context requireContext4 = chatFragment.requireContext();
                String string7 = chatFragment.getString(R.string.delete_for_everyone_title);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                String string8 = chatFragment.getString(R.string.delete_for_everyone_message);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                String string9 = chatFragment.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                // Confirming runs task 11, which falls to the default branch.
                ConfirmSheets.showConfirmSheet(requireContext4, string7, string8, string9, true, null, R.drawable.ic_trash, null, null, null, new MessageActionTask(chatFragment, chatMessage, 11), 928);
                return unit;
            case 10:
                ChatCompanion companion11 = ChatFragment.Companion;
                // The second argument is false here and true in the default branch, which is what
                // separates deleting for the user from deleting for everyone.
                chatFragment.createViewModel().deleteMessage(chatMessage, false);
                return unit;
            default:
                ChatCompanion companion12 = ChatFragment.Companion;
                chatFragment.createViewModel().deleteMessage(chatMessage, true);
                return unit;
        }
    }
}
