/*
 * A callback that is tied to one fragment and one message and receives a String. The reaction path
 * toggles that string as a reaction through the fragment's view model. The edit path changes
 * nothing when the view model rejects the action as blocked or the message has no waMessageId.
 */
package app.chat3;

import app.workspace.FieldUpdateLambda;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

// Kind 0 reacts to the message with the given text; other kinds save an edited message body.
public final class MessageEditHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ChatFragment fragment;
    public final ChatMessage message;

    public MessageEditHandler(ChatFragment chatFragment, ChatMessage chatMessage, int i) {
        this.kind = i;
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String emoji = (String) obj;
                kotlin.text.Regex regex = ChatFragment.MENTION_AT_END_PATTERN;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emoji, "it");
                this.fragment.createViewModel().toggleReaction(this.message, emoji);
                return kotlin.Unit.INSTANCE;
            default:
                String newText = (String) obj;
                kotlin.text.Regex regex2 = ChatFragment.MENTION_AT_END_PATTERN;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newText, "it");
                ChatFragment chatFragment = this.fragment;
                ChatViewModel viewModel = chatFragment.createViewModel();
                ChatMessage message = this.message;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                if (!viewModel.rejectIfBlocked()) {
                    String waMessageId = message.getWaMessageId();
                    if (waMessageId != null) {
                        String obj2 = kotlin.text.StringsKt.trim((CharSequence) newText).toString();
                        // Trimmed text that is empty or equal to the current body is dropped; for
                        // example, "  hi " against the body "hi" does nothing.
                        if (obj2.length() != 0 && !obj2.equals(message.getBody())) {
                            // The body is first updated locally by waMessageId through
                            // FieldUpdateLambda kind 4, and then ChatActionCoroutine kind 0 is run
                            // for that message with the new text.
                            viewModel.updateMessageByWaId(waMessageId, new FieldUpdateLambda(obj2, 4));
                            viewModel.runForMessage(waMessageId, new ChatActionCoroutine(viewModel, waMessageId, obj2, null, 0));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The edit dialog's save button (ActionClickListener kind 2): hands the trimmed text on as
     * invoke does (a new body, or a reaction for kind 0).
     */
    public final void submit(String text) {
        // Delegates straight to invoke, so the branch taken depends on this handler's kind.
        invoke(text);
    }
}
