/*
 * Gives the API keys screen's buttons one no-argument callback type, with the kind number choosing
 * the action. Kind 0 reloads through the view model and 1 opens the create sheet. Kind 2 navigates
 * to the API docs destination, and any other value sets the view model's mutableCreatedKey to
 * null. The renderer builds these with kinds 0 to 3.
 */
package app.chats;

import com.peltato.console.R;
import com.peltato.console.presentation.more.ApiKeysFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApiKeysAction implements Function0 {
    public final int kind;
    public final ApiKeysFragment fragment;

    public ApiKeysAction(ApiKeysFragment apiKeysFragment, int i) {
        this.kind = i;
        this.fragment = apiKeysFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.createViewModel().reload();
                return Unit.INSTANCE;
            case 1:
                this.fragment.showCreateSheet();
                return Unit.INSTANCE;
            case 2:
                KitFragment.navigateTo(this.fragment, R.id.apiDocsFragment);
                return Unit.INSTANCE;
            default:
                this.fragment.createViewModel().mutableCreatedKey.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
