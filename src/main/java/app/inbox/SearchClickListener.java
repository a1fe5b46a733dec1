/*
 * Click handler for two inbox controls, chosen by kind: kind 0 empties the search field and every
 * other kind refreshes. The refresh path asks the fragment's getViewModel to refresh and then
 * clears the account cache of the view model from createViewModel.
 */
package app.inbox;

import android.view.View;

import app.ui.binding.InboxFragmentBinding;

import com.peltato.console.presentation.inbox.InboxFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final InboxFragment fragment;

    public SearchClickListener(InboxFragment inboxFragment, int i) {
        this.kind = i;
        this.fragment = inboxFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InboxFragment inboxFragment = this.fragment;
                List inboxFilters = InboxFragment.inboxFilters;
                // checkNotNull throws if a click arrives while the fragment has no binding.
                InboxFragmentBinding inboxFragmentBinding = (InboxFragmentBinding) inboxFragment.binding;
                Intrinsics.checkNotNull(inboxFragmentBinding);
                // Unlike the reset command in InboxCommands, this leaves the filter untouched and
                // only empties the field.
                inboxFragmentBinding.searchInput.setText("");
                return;
            default:
                InboxFragment inboxFragment2 = this.fragment;
                List inboxFilters2 = InboxFragment.inboxFilters;
                inboxFragment2.getViewModel().refresh();
                inboxFragment2.createViewModel().clearAccountCache();
                return;
        }
    }
}
