/*
 * Runs the actions for one pending request to join a group, shown on the chat details screen. The
 * sheet branch builds approve and decline items, each holding a new GroupRequestAction for the
 * same fragment and request. It shows them under a head that names the requester and how the
 * request came in. The other branches pass the request to the view model's requestJoin with true
 * or false.
 */
package app.chatdetails;

import android.content.Context;

import com.peltato.console.R;
import com.peltato.console.model.response.WaGroupJoinRequest;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import java.util.List;

import app.avatar.ChatUtilsKt;
import app.chat3.ActionSheets;
import app.chat3.SheetAction;
import app.chat3.SheetHead;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// kind 0 shows the request sheet, 1 approves the request, anything else declines it
public final class GroupRequestAction implements Function0 {

    public final int kind;
    public final ChatDetailsFragment fragment;
    public final WaGroupJoinRequest request;

    /**
     * invoke() compares kind only against 0 and 1; the sheet builds its items with 1 and 2.
     */
    public GroupRequestAction(ChatDetailsFragment chatDetailsFragment, WaGroupJoinRequest req, int kind) {
        this.kind = kind;
        this.fragment = chatDetailsFragment;
        this.request = req;
    }

    /**
     * Every branch returns Unit.INSTANCE, so the caller cannot tell which branch ran.
     */
    @Override
    public final Object invoke() {
        ChatDetailsFragment chatDetailsFragment = this.fragment;
        WaGroupJoinRequest request = this.request;
        switch (this.kind) {
            case 0:
                // The fragment resolves the name used as the sheet title and as the source of its
                // initials.
                String name = chatDetailsFragment.resolveRequesterName(request);
                String approveLabel = chatDetailsFragment.getString(R.string.group_request_approve);
                Intrinsics.checkNotNullExpressionValue(approveLabel, "getString(...)");
                String declineLabel = chatDetailsFragment.getString(R.string.group_request_decline);
                Intrinsics.checkNotNullExpressionValue(declineLabel, "getString(...)");
                List<SheetAction> actions = CollectionsKt.listOf(
                        new SheetAction(R.drawable.ic_check, approveLabel, null, new GroupRequestAction(chatDetailsFragment, request, 1), 28),
                        new SheetAction(R.drawable.ic_close, declineLabel, null, new GroupRequestAction(chatDetailsFragment, request, 2), 24)
                );
                String method = request.getMethod();
                Integer methodLabel = null;
                if (method != null) {
                    // Matching goes by hashCode and then equals: the hash picks a case cheaply,
                    // and equals guards against another string with the same hash. Example:
                    // "InviteLink" maps to group_request_by_link.
                    switch (method.hashCode()) {
                        case -1103658301:
                            if (method.equals("InviteLink")) {
                                methodLabel = R.string.group_request_by_link;
                                break;
                            }
                            break;
                        case -922443617:
                            if (method.equals("NonAdminAdd")) {
                                methodLabel = R.string.group_request_by_member;
                                break;
                            }
                            break;
                        case 1318841872:
                            if (method.equals("LinkedGroupJoin")) {
                                methodLabel = R.string.group_request_by_community;
                                break;
                            }
                            break;
                    }
                }
                // A null or unrecognised method leaves methodLabel null, so the head has no
                // subtitle instead of failing.
                String methodText = methodLabel != null ? chatDetailsFragment.getString(methodLabel.intValue()) : null;
                ActionSheets sheets = ActionSheets.INSTANCE;
                // requireContext throws if the fragment is not attached when the sheet opens.
                Context context = chatDetailsFragment.requireContext();
                String title = name;
                String subtitle = methodText;
                String icon = ChatUtilsKt.initials(title);
                // The request's id tags the sheet head.
                String tag = request.getId();
                ActionSheets.showActionSheet(sheets, context, actions, null, new SheetHead(title, subtitle, icon, tag), 20);
                return Unit.INSTANCE;
            case 1:
                // true approves; the decline item reaches the default branch, which passes false.
                chatDetailsFragment.createViewModel().requestJoin(request, true);
                return Unit.INSTANCE;
            default:
                chatDetailsFragment.createViewModel().requestJoin(request, false);
                return Unit.INSTANCE;
        }
    }
}
