package e0;

import android.content.Context;

import com.peltato.console.model.response.WaAccountUser;
import com.peltato.console.model.response.WorkspaceMember;

import java.util.List;

import helpers.AssigneeSubtitleKt;

/**
 * The assign picker's row text under the name the inbox's assign sheet (ClickHandler kind 12)
 * calls: {@link AssigneeSubtitleKt#assigneeSubtitle}.
 */
public final class ChatNotifier {
    private ChatNotifier() {
    }

    /** An assignee row's second line: workspace role and open chats, or null when neither is known. */
    public static String memberSubtitle(Context context, WaAccountUser user, List<WorkspaceMember> members) {
        return AssigneeSubtitleKt.assigneeSubtitle(context, user, members);
    }
}
