/*
 * Adapts forwarding of one captured chat message to a three-argument callback that takes a target
 * list, a caption and a completion action. Each call checks its arguments and asks the fragment's
 * view model whether sending is blocked. It then either finishes at once or starts a forwarding
 * job, and in both cases returns Unit.
 */
package app.chat3;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.List;

public final class ForwardSender implements kotlin.jvm.functions.Function3 {
    public final ChatFragment fragment;
    public final ChatMessage message;

    public ForwardSender(ChatMessage chatMessage, ChatFragment chatFragment) {
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        String caption = (String) obj2;
        kotlin.jvm.functions.Function0 done = (kotlin.jvm.functions.Function0) obj3;
        kotlin.text.Regex mentionAtEndPattern = ChatFragment.MENTION_AT_END_PATTERN;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "targets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(caption, "caption");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(done, "done");
        ChatViewModel viewModel = this.fragment.getViewModel();
        ChatMessage chatMessage = this.message;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMessage, "message");
        if (viewModel.rejectIfBlocked()) {
            // When sending is blocked, done runs right away so the caller is not left waiting.
            done.invoke();
        } else {
            // The job runs in the view model's scope and receives the message, the targets, done
            // and the caption.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ForwardMessagesJob(chatMessage, list, viewModel, done, caption, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
