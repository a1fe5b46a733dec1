/*
 * Stateless helpers for workspace screens: a fixed list of event names, a digit filter, a loose
 * http(s) URL check and a last-admin check over a member list.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceMember;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public abstract class WorkspaceUtils {
    /**
     * Holds eight event names in a fixed order; listOf gives a read-only list.
     */
    public static final List<String> SUPPORTED_EVENTS = CollectionsKt.listOf(new String[]{"message.received", "message.ack", "message.revoked", "message.edited", "message.removed", "message.reaction", "group.updated", "account.status"});

    public static final String digitsOnly(String str) {
        Intrinsics.checkNotNullParameter(str, "raw");
        // Keeps every char for which Character.isDigit is true, which includes non-ASCII digits.
        // For example, "+1 (555) 010" becomes "1555010", and input without digits gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (Character.isDigit(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        return sb.toString();
    }

    // Accepts http(s) URLs with a non-blank host part and no spaces.
    public static final boolean isValidUrl(String str) {
        String strSubstring;
        Intrinsics.checkNotNullParameter(str, "raw");
        String string = StringsKt.trim(str).toString();
        if (StringsKt.startsWith(string, "https://", true)) {
            strSubstring = string.substring(8);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        } else {
            if (!StringsKt.startsWith(string, "http://", true)) {
                return false;
            }
            strSubstring = string.substring(7);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        }
        String host = StringsKt.substringBefore(strSubstring, '/', strSubstring);
        host = StringsKt.substringBefore(host, '?', host);
        host = StringsKt.substringBefore(host, '#', host);
        // The space test runs on the whole trimmed string, so a space in the path rejects the URL
        // too.
        return (StringsKt.isBlank(host) || StringsKt.contains(string, ' ', false)) ? false : true;
    }

    // True when the given user is an admin and no other admin remains.
    public static final boolean isLastAdmin(String str, List list) {
        // The first member whose userId equals str is taken; later duplicates are ignored here.
        Object next;
        Intrinsics.checkNotNullParameter(list, "members");
        Iterator it = list.iterator();
        while (true) {
            next = null;
            if (!it.hasNext()) {
                break;
            }
            Object next2 = it.next();
            if (Intrinsics.areEqual(((WorkspaceMember) next2).getUserId(), str)) {
                next = next2;
                break;
            }
        }
        WorkspaceMember workspaceMember = (WorkspaceMember) next;
        // An unknown user or a member who is not an admin is never the last admin.
        if (workspaceMember == null || !workspaceMember.isAdmin()) {
            return false;
        }
        int i;
        // Counts every admin in the list, the given user included, so a user listed twice counts
        // twice.
        if (list.isEmpty()) {
            i = 0;
        } else {
            Iterator it2 = list.iterator();
            i = 0;
            while (it2.hasNext()) {
                // The count overflowing past Integer.MAX_VALUE throws, instead of wrapping to a
                // negative number.
                if (((WorkspaceMember) it2.next()).isAdmin() && ++i < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // A count of 1 means only this user is an admin. For admins [u1] it returns true; for [u1,
        // u2] it returns false.
        return i <= 1;
    }
}
