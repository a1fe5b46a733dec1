/*
 * Adapts the API key list's "+" button to a Kotlin (View) -> Unit callback: each call asks the
 * held fragment to show the create sheet.
 */
package screens;

import android.view.View;

import com.peltato.console.presentation.more.ApiKeysFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The API key list's header "+" button (kind 0, ApiKeysFragment): opens the create sheet. */
public final class ShowCreateSheetAction implements Function1<View, Unit> {
    public final int kind;
    public final ApiKeysFragment fragment;

    public ShowCreateSheetAction(int kind, ApiKeysFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        fragment.showCreateSheet();
        // Kotlin callers of Function1 expect Unit.INSTANCE as the result.
        return Unit.INSTANCE;
    }
}
