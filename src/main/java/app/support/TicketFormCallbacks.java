/*
 * Serves `TicketFormFragment` as both its chip-group listener and an activity-result callback. A
 * returned `Uri` starts a `ChatCoroutine` (mode 8) on the fragment's view lifecycle scope. A chip
 * change maps the first checked chip id to a `TicketCategory` by its position in
 * `TicketFormFragment.chipIds`. The result is written to the view model's `accountState`, and it
 * is null when nothing matches.
 */
package app.support;

import android.net.Uri;

import com.google.android.material.chip.ChipGroup;
import com.peltato.console.presentation.support.TicketFormFragment;

import app.ui.base.BaseFragment;
import app.chat2.TicketCategory;
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import kotlin.collections.CollectionsKt;
import app.coroutines.ChatCoroutine;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.BuildersKt;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

public final class TicketFormCallbacks implements OnCheckedStateChangeListener, ActivityResultCallback {
    public final TicketFormFragment fragment;

    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null result launches nothing.
        if (uri == null) {
            return;
        }
        BaseFragment baseFragment = fragment;
        // Uses the view lifecycle scope, so the coroutine is cancelled when the fragment's view is
        // destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(baseFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCoroutine(baseFragment, uri, null, 8));
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, java.util.List checkedIds) {
        TicketCategory ticketCategory;
        TicketComposeViewModel viewModel = fragment.createViewModel();
        // Only the first checked id counts; an empty list gives null and clears the category.
        Integer checkedId = (Integer) CollectionsKt.firstOrNull(checkedIds);
        if (checkedId != null) {
            int chipId = checkedId.intValue();
            EnumEntries entries = TicketCategory.ENTRIES;
            // chipIds holds one chip per category, in entry order
            int i = 0;
            while (true) {
                // The search is bounded by a literal 6 rather than the array length. An id that
                // matches no chip leaves `i` at -1, and `getOrNull(-1)` yields null.
                if (i >= 6) {
                    i = -1;
                    break;
                } else if (chipId == TicketFormFragment.chipIds[i]) {
                    break;
                } else {
                    i++;
                }
            }
            // Example: a chip id equal to `chipIds[2]` stops the loop at `i = 2` and selects the
            // third entry.
            ticketCategory = (TicketCategory) CollectionsKt.getOrNull(entries, i);
        } else {
            ticketCategory = null;
        }
        viewModel.accountState.setValue(ticketCategory);
    }

    public TicketFormCallbacks(TicketFormFragment ticketFormFragment) {
        this.fragment = ticketFormFragment;
    }
}
