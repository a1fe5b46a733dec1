package app.workspace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.text.StringUtils;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.InviteFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The app's part of app/workspace/InviteShareAction.java, whose other case (any mode but 0:
 * setting a BooleanRef and handing a back-stack entry to a navigator) is a copy of the navigation
 * library's internals; the library runs its own copy. The original stays in the tree, out of the
 * build.
 *
 * Mode 0 shares an invite: first is the fragment, second the workspace, third the code, fourth the
 * expiry in epoch millis. Other modes set the BooleanRef in first, then pass the rest on to
 * second.
 */
public final class InviteShareAction implements Function1 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    public InviteShareAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.fourth;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (i) {
            case 0:
                InviteFragment inviteFragment = (InviteFragment) obj5;
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) obj4;
                String str = (String) obj3;
                Long l = (Long) obj2;
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Remaining validity of the code; null when unknown or already expired.
                Long timeLeft;
                if (l != null) {
                    // Example: expiry 1_000_060_000 at now 1_000_000_000 leaves 60_000 ms. Zero or
                    // less counts as expired.
                    long jLongValue = l.longValue() - System.currentTimeMillis();
                    timeLeft = jLongValue;
                    if (jLongValue <= 0) {
                        timeLeft = null;
                    }
                } else {
                    timeLeft = null;
                }
                // Without a remaining time, the text variant without the time left is used.
                String string = timeLeft != null ? inviteFragment.getString(R.string.ws_invite_share_text, workspaceSummary.getName(), str, inviteFragment.formatTimeLeft(timeLeft)) : inviteFragment.getString(R.string.ws_invite_share_text_soon, workspaceSummary.getName(), str);
                Intrinsics.checkNotNull(string);
                // The code is URI-encoded and placed after '#', so it is part of the link's
                // fragment, which HTTP requests do not send.
                String str2 = StringUtils.join(StringsKt.trimEnd("https://console.example", '/'), "/join/#code=", Uri.encode(str));
                // Message and link travel together in one EXTRA_TEXT, separated by a newline.
                Intent intentPutExtra = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", string + "\n" + str2);
                Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
                inviteFragment.startActivity(Intent.createChooser(intentPutExtra, null));
                break;
            default:
                throw new IllegalArgumentException("InviteShareAction: no app case " + i);
        }
        return unit;
    }
}
