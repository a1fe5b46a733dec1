package actions;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.presentation.chat.QuickRepliesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged click actions on a fragment's views, selected by kind:
 * - 18: the quick-reply list's header action opens the template editor for a new template (no
 *   arguments), the same step as the empty list's "new template" button.
 */
public final class FragmentClickAction implements Function1<View, Unit> {
    public final int kind;
    public final Object fragment;

    public FragmentClickAction(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        switch (kind) {
            case 18:
                NavHostFragment.findNavController((QuickRepliesFragment) fragment)
                        .navigate(R.id.quickReplyEditFragment, null, null);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("FragmentClickAction kind " + kind);
        }
    }
}
