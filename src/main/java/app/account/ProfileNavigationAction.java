/*
 * A no-argument callback for the profile screen whose index picks the action. 0 opens the
 * display-name editor, 1 copies the signed-in user's id to the clipboard and shows a toast, and
 * any other value opens the security screen. Each path returns Unit.
 */
package app.account;

import android.content.Context;

import app.avatar.ChatUtilsKt;
import app.chats.KitFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.ProfileFragment;

public final class ProfileNavigationAction implements Function0 {
    /**
     * Set once at construction; invoke maps it to one of the three actions.
     */
    public final int index;
    public final ProfileFragment profile;

    public ProfileNavigationAction(ProfileFragment profileFragment, int i) {
        this.index = i;
        this.profile = profileFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                KitFragment.navigateTo(this.profile, R.id.displayNameEditFragment);
                break;
            case 1: {
                ProfileFragment profileFragment = this.profile;
                User user = (User) profileFragment.getViewModel().user.getValue();
                // With no user loaded, or a user without an id, nothing is copied and no toast
                // appears.
                if (user != null) {
                    String id = user.getId();
                    if (id != null) {
                        ChatUtilsKt.copyToClipboard(profileFragment.requireContext(), id, false);
                        Context context = profileFragment.requireContext();
                        String message = profileFragment.getString(R.string.profile_id_copied);
                        ChatUtilsKt.showToast(context, message);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                KitFragment.navigateTo(this.profile, R.id.securityFragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
