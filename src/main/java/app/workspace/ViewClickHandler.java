/*
 * Click callback that takes the clicked view and runs an optional no-argument action, then returns
 * Unit. The type picks a branch; every branch requires a non-null view, and most skip a null
 * action, but branches 3 and 5 call the action without a check, so callers using those types must
 * supply one. Branch 7 and the default also read a static field of InboxFragment first.
 */
package app.workspace;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.peltato.console.presentation.inbox.InboxFragment;

import java.util.List;

public final class ViewClickHandler implements Function1 {
    /**
     * Selects the branch; values other than 0 to 7 take the default, which behaves like the
     * null-checking branches.
     */
    public final int type;
    public final Function0 action;

    public ViewClickHandler(Function0 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        // Cast before the switch, so an argument that is not a View throws ClassCastException
        // whichever branch is chosen.
        View it = (View) obj;
        switch (i) {
            case 0:
                // The view is checked for null but not used further.
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter(it, "it");
                // No null check here: type 3 needs a non-null action.
                action.invoke();
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 5:
                Intrinsics.checkNotNullParameter(it, "it");
                // No null check here either: type 5 needs a non-null action.
                action.invoke();
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 7:
                // Reading this static field initialises InboxFragment if it is not already, before
                // the action runs; the value is not kept.
                List list = InboxFragment.INBOX_FILTERS;
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            default:
                List list2 = InboxFragment.INBOX_FILTERS;
                Intrinsics.checkNotNullParameter(it, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
        }
    }
}
