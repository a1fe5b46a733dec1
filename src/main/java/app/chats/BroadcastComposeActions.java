/*
 * A no-argument callback bound to a BroadcastComposeFragment: invoke opens the fragment's account
 * picker and returns Unit. Mode 0 and every other mode make that same call.
 */
package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BroadcastComposeActions implements Function0 {
    public final int mode;
    public final BroadcastComposeFragment fragment;

    public BroadcastComposeActions(BroadcastComposeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.fragment.showAccountPicker();
                return Unit.INSTANCE;
            default:
                this.fragment.showAccountPicker();
                return Unit.INSTANCE;
        }
    }
}
