package app.ui.bridge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import app.account.ProfileNavigationAction;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.ui.binding.AccountBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.ProfileFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A screen's flow collector; the case id picks the screen and what it does with each value.
 * 8: the profile page (ProfileFragment.observeRender) renders each (signed-in user, page result)
 * pair: a head card with the user's name and email, the display-name row (opens the editor), the
 * user-id row (copies the id) and the security row, and a toast once the display-name editor
 * reports a saved name.
 */
public final class LambdaBody implements FlowCollector<Object> {
    /** The page result the display-name editor leaves when it has saved a new name. */
    public static final String DISPLAY_NAME_SAVED = "display_name_saved";

    public final int classId;
    public final Object target;

    public LambdaBody(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (this.classId) {
            case 8:
                renderProfile((ProfileFragment) this.target, (Pair) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("LambdaBody: no case " + this.classId);
        }
    }

    private static void renderProfile(ProfileFragment fragment, Pair state) {
        User user = (User) state.getFirst();
        String pageResult = (String) state.getSecond();
        CardRows rows = fragment.getKit();
        rows.clear();
        if (user != null) {
            AccountBinding head = rows.headerBinding();
            String name = user.getDisplayName();
            head.avatar.setText(ChatUtilsKt.initials(name));
            head.nameText.setText(name);
            head.usernameText.setText(user.getUsername());
            head.adminBadge.setVisibility(View.GONE);
            String email = user.getEmail();
            head.subtitle.setText(email);
            head.subtitle.setVisibility(email != null && !email.isEmpty() ? View.VISIBLE : View.GONE);
            head.joinedRow.setVisibility(View.GONE);

            LinearLayout account = CardRows.getContainer(rows);
            rows.addNavRow(account, fragment.getString(R.string.p4_display_name), name, null, null, null,
                    action(fragment, 0));
            rows.addNavRow(account, fragment.getString(R.string.profile_user_id), user.getId(), null, null, null,
                    action(fragment, 1));
        }
        LinearLayout security = CardRows.getContainer(rows);
        rows.addNavRow(security, fragment.getString(R.string.you_security_settings), null, null, null, null,
                action(fragment, 2));

        // The editor's result is shown once: the key is cleared on the entry it was read from, so
        // the next emission (or a recreated page) does not show it again.
        if (DISPLAY_NAME_SAVED.equals(pageResult)) {
            ChatUtilsKt.showToast(fragment.requireContext(), fragment.getString(R.string.profile_display_name_saved));
            NavBackStackEntry previous = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
            if (previous != null) {
                SavedStateHandle handle = previous.getSavedStateHandle();
                handle.set("you_page_result", null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Function0<Unit> action(ProfileFragment fragment, int index) {
        return (Function0<Unit>) (Function0) new ProfileNavigationAction(fragment, index);
    }
}
