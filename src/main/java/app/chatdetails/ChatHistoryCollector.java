/*
 * Receives values from two flows that feed the chat history screen, chosen by the index given at
 * construction. Index 0 treats each value as a one-off UI effect and shows it as a toast. Any
 * other index treats the value as the screen's HistoryState: it hands the items to the fragment's
 * adapter and updates the empty-state label to match. Both branches finish without suspending and
 * return Unit.
 */
package app.chatdetails;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.avatar.ChatUtilsKt;
import app.ui.click.ClickBinder;

import com.peltato.console.R;
import com.peltato.console.databinding.FragmentChatHistoryBinding;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatHistoryCollector implements FlowCollector {
    
    public final int index;
    
    public final ChatHistoryFragment fragment;

    public ChatHistoryCollector(ChatHistoryFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch(this.index) {
            case 0: {
            UiEffect effect = (UiEffect)value;
            boolean isToast = effect instanceof ToastState;
            Fragment host = this.fragment;
            // A ToastState carries a string resource that is resolved here, while an ErrorState
            // carries ready-made text; any other UiEffect is ignored.
            if (isToast) {
                Context context = host.requireContext();
                String text = host.getString(((ToastState)effect).resId);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                ChatUtilsKt.showToast(context, text);
            } else if (effect instanceof ErrorState) {
                ChatUtilsKt.showToast(host.requireContext(), ((ErrorState)effect).text);
            }
            return Unit.INSTANCE;
            }
            default: {
            HistoryState state = (HistoryState)value;
            ChatHistoryFragment fragment = this.fragment;
            ChatHistoryAdapter adapter = fragment.adapter;
            List items = state.items;
            Intrinsics.checkNotNullParameter(items, "next");
            // The adapter takes the list reference as it is, and notifyDataSetChanged rebinds
            // every visible row, so each new state costs a full refresh.
            adapter.messages = items;
            adapter.notifyDataSetChanged();
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // The empty label is visible exactly when the list is empty; its text is still chosen
            // below even while it is hidden.
            ClickBinder.setVisible(((FragmentChatHistoryBinding)binding).tvEmpty, state.items.isEmpty());
            ViewBinding emptyBinding = fragment.binding;
            Intrinsics.checkNotNull(emptyBinding);
            int emptyText;
            // Loading takes precedence over the filters, and starred over media. A starred-only
            // view that is still loading shows the loading text, and a view that is both
            // starred-only and media-only shows starred_empty.
            if (state.loading) {
                emptyText = R.string.loading;
            } else if (fragment.isStarredOnly()) {
                emptyText = R.string.starred_empty;
            } else if (fragment.isMediaOnly()) {
                emptyText = R.string.media_empty;
            } else {
                emptyText = R.string.no_messages;
            }

            ((FragmentChatHistoryBinding)emptyBinding).tvEmpty.setText(emptyText);
            return Unit.INSTANCE;
            }
        }
    }
}
