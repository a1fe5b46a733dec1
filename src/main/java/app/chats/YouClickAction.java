/*
 * Zero-argument callback that YouFragment passes as the last action to its confirm sheets. Index 0
 * calls q on getViewModel(); any other index calls k on createViewModel() with the key "cache" and
 * a new AppStorageRepository bound to that view model.
 */
package app.chats;

import com.peltato.console.presentation.more.YouFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class YouClickAction implements Function0 {
    public final int index;
    public final YouFragment fragment;

    public YouClickAction(YouFragment youFragment, int i) {
        this.index = i;
        this.fragment = youFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.fragment.getViewModel().q();
                return Unit.INSTANCE;
            default:
                YouViewModel youViewModel = this.fragment.createViewModel();
                youViewModel.k("cache", new AppStorageRepository(youViewModel, null, 0));
                return Unit.INSTANCE;
        }
    }
}
