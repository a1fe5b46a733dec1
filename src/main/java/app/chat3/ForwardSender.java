package app.chat3;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.List;

/**
 * Forwards the message to the chosen targets with a caption. done is always called, either at once
 * or by the job.
 */
public final class ForwardSender implements qb.q_2 {
    public final ChatFragment fragment;
    public final ChatMessage message;

    public ForwardSender(ChatMessage chatMessage, ChatFragment chatFragment) {
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        String caption = (String) obj2;
        qb.a_2 done = (qb.a_2) obj3;
        zb.i mentionAtEndPattern = ChatFragment.MENTION_AT_END_PATTERN;
        rb.k_2.e(list, "targets");
        rb.k_2.e(caption, "caption");
        rb.k_2.e(done, "done");
        ChatViewModel viewModel = this.fragment.getViewModel();
        ChatMessage chatMessage = this.message;
        rb.k_2.e(chatMessage, "message");
        // When sending is blocked, done runs at once so the caller is not left waiting. Otherwise
        // the job gets done and runs in the view model's scope.
        if (viewModel.rejectIfBlocked()) {
            done.a();
        } else {
            ac.z_2.p(androidx.lifecycle.w0_2.f(viewModel), null, new ForwardMessagesJob(chatMessage, list, viewModel, done, caption, null), 3);
        }
        return cb.l_2.a;
    }
}
