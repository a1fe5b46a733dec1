package notifier;

import java.util.List;

import android.view.View;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import com.peltato.console.R;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

/** Helpers for the account pages' render lists. */
public final class ChatNotifier {
    private ChatNotifier() {
    }

    /** The one flow a page renders from, as the list its getExtraRenderables returns. */
    public static List<Flow<?>> wrap(Flow<?> flow) {
        return CollectionsKt.listOf(flow);
    }

    /** The one flow a list page depends on, as its defaultMembers list. */
    public static <T> List<T> singletonList(T item) {
        return CollectionsKt.listOf(item);
    }

    /**
     * A member row's role pill: an "Admin" pill for workspace admins; plain members show no
     * pill.
     */
    public static void showAdminBadge(TextView badge, boolean isAdmin) {
        if (!isAdmin) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        ChatUtilsKt.stylePill(badge, badge.getContext().getString(R.string.workspace_role_admin), R.color.brand, R.color.brand_soft);
    }
}
