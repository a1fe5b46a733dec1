/*
 * Handles clicks on two controls of the chat history screen, chosen by the index given at
 * construction: index 0 navigates up from the screen, and any other index empties the search box.
 */
package app.chatdetails;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.navigation.fragment.NavHostFragment;
import app.ui.base.BaseFragment;

import com.peltato.console.databinding.FragmentChatHistoryBinding;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatHistoryClickListener implements View.OnClickListener {
    
    public final int index;
    
    public final ChatHistoryFragment fragment;

    public ChatHistoryClickListener(
       ChatHistoryFragment fragment,
       int index
    ) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        BaseFragment host = this.fragment;
        switch(this.index) {
            case 0:
            List chips = ChatHistoryFragment.filterChips;
            // navigateUp leaves the history destination through the NavController that hosts this
            // fragment.
            NavHostFragment.findNavController(host).navigateUp();
            break;
            default:
            chips = ChatHistoryFragment.filterChips;
            ViewBinding binding = host.binding;
            // The binding must still be set when the click arrives. setText on the search field
            // notifies its text watchers just as a user edit would.
            Intrinsics.checkNotNull(binding);

            ((FragmentChatHistoryBinding)binding).etSearch.setText("");
        }

    }
}
