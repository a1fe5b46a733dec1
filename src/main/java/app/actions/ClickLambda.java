package app.actions;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import app.avatar.ChatUtilsKt;
import app.chatdetails.ChatDetailsCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The group description's edit button on the chat details (kind 10): when group changes are
 * blocked ([restriction], a string resource) it says why; otherwise it opens the description
 * editor, whose save sets the group's description (ChatDetailsCallback case 1).
 */
public final class ClickLambda implements Function1 {
    public final Number restriction;
    public final ChatDetailsFragment fragment;
    public final String description;
    public final int kind;

    public ClickLambda(Number restriction, ChatDetailsFragment fragment, String description, int kind) {
        this.restriction = restriction;
        this.fragment = fragment;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        if (restriction != null) {
            ChatUtilsKt.showToast(fragment.requireContext(), fragment.getString(restriction.intValue()));
            return Unit.INSTANCE;
        }
        String title = fragment.getString(R.string.group_description_edit);
        String label = fragment.getString(R.string.details_group_description);
        // Mask 0x200 drops the hint; the field keeps the 2048-character limit and its counter, and
        // an empty description may be saved (it clears the description).
        ChatDetailsFragment.showEditSheet(fragment, "description", title, null, label,
                description != null ? description : "", null, true, null,
                new ChatDetailsCallback(fragment, 1), 0x200);
        return Unit.INSTANCE;
    }
}
