/*
 * Reacts to flows observed by the display-name edit screen, with mode picking the handler: 0 takes
 * UI events, and any other value takes emitted sets. A done event keyed "profile" posts
 * "display_name_saved" to the previous back-stack entry and navigates up once. Any other event
 * shows its error text under the name field. Set emissions only recompute whether saving is
 * allowed.
 */
package app.account;

import android.view.View;

import com.peltato.console.presentation.account.DisplayNameEditFragment;

import app.account2.AccountFormHelpers;
import app.avatar.DoneState;
import app.avatar.UiEvent;

import java.util.Set;

public final class DisplayNameEditFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final DisplayNameEditFragment fragment;

    public DisplayNameEditFlowCollector(DisplayNameEditFragment displayNameEditFragment, int mode) {
        this.mode = mode;
        this.fragment = displayNameEditFragment;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    UiEvent event = (UiEvent) o;
                    if (event instanceof DoneState) {
                        // Done events with other keys fall through without effect.
                        if ("profile".equals(((DoneState) event).key)) {
                            // Report the result to the previous screen, then leave once
                            androidx.navigation.NavBackStackEntry previousEntry = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
                            if (previousEntry != null) {
                                androidx.lifecycle.SavedStateHandle handle = (androidx.lifecycle.SavedStateHandle) previousEntry.getSavedStateHandle();
                                if (handle != null) {
                                    handle.set("you_page_result", "display_name_saved");
                                }
                            }
                            // The navigatedBack flag keeps a second done event from popping a
                            // further screen; the result write above still repeats.
                            if (!fragment.navigatedBack) {
                                fragment.navigatedBack = true;
                                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                            }
                        }
                    } else {
                        // The error stays visible afterwards; nothing in this collector hides it
                        // again.
                        fragment.field.tvError.setText(AccountFormHelpers.errorText(fragment, event));
                        fragment.field.tvError.setVisibility(View.VISIBLE);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Only the emission matters; the set itself is not read.
                    Set set = (Set) o;
                    fragment.updateSaveState();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
