/*
 * Turns console API response objects into the values callers use, picking the mapping by a type
 * number fixed at construction. invoke casts its argument to the response class that number
 * expects, and most cases also reject null. It then returns one of four shapes: Unit for
 * acknowledgements, a list of groups, messages, sessions or sign-in alerts, a revoked count, or a
 * WorkspaceInvite. An object of the wrong class for the chosen number fails at the cast with
 * ClassCastException.
 */
package app.auth;

import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.model.response.MessageItems;
import com.peltato.console.model.response.OkInvite;
import com.peltato.console.model.response.OkResponse;
import com.peltato.console.model.response.RevokeOthersResult;
import com.peltato.console.model.response.SessionsResult;
import com.peltato.console.model.response.SignInAlert;
import com.peltato.console.model.response.SignInAlertsResult;
import com.peltato.console.model.response.WaContactGroup;
import com.peltato.console.model.response.WaContactGroups;
import com.peltato.console.model.response.WorkspaceInvite;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseMapper implements Function1 {
    /**
     * Chooses the branch of invoke; 0 to 28 have their own cases and any other value, negatives
     * included, takes the OkInvite default.
     */
    public final int type;

    public ResponseMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each case runs before the null check, so a null argument passes the cast and
        // is then rejected, while an object of the wrong class fails at the cast.
        switch (this.type) {
            // Cases that return Unit.INSTANCE only confirm that the response arrived; none of its
            // fields are read.
            case 0:
                OkResponse okResponse = (OkResponse) obj;
                // checkNotNullParameter throws NullPointerException naming the parameter it when
                // the response is null.
                Intrinsics.checkNotNullParameter(okResponse, "it");
                return Unit.INSTANCE;
            case 1:
                OkResponse okResponse2 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse2, "it");
                return Unit.INSTANCE;
            case 2:
                OkResponse okResponse3 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse3, "it");
                return Unit.INSTANCE;
            case 3:
                OkResponse okResponse4 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse4, "it");
                return Unit.INSTANCE;
            case 4:
                OkResponse okResponse5 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse5, "it");
                return Unit.INSTANCE;
            case 5:
                OkResponse okResponse6 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse6, "it");
                return Unit.INSTANCE;
            // A missing group list is replaced by the shared EmptyList, so callers always get a
            // List; cases 16 and 17 follow the same rule.
            case 6:
                WaContactGroups waContactGroups = (WaContactGroups) obj;
                Intrinsics.checkNotNullParameter(waContactGroups, "it");
                List<WaContactGroup> items = waContactGroups.getItems();
                return items == null ? EmptyList.INSTANCE : items;
            case 7:
                OkResponse okResponse7 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse7, "it");
                return Unit.INSTANCE;
            // Passes the message items through as the response holds them, with no empty-list
            // substitution.
            case 8:
                MessageItems messageItems = (MessageItems) obj;
                Intrinsics.checkNotNullParameter(messageItems, "it");
                return messageItems.getItems();
            case 9:
                OkResponse okResponse8 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse8, "it");
                return Unit.INSTANCE;
            case 10:
                OkResponse okResponse9 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse9, "it");
                return Unit.INSTANCE;
            case 11:
                OkResponse okResponse10 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse10, "it");
                return Unit.INSTANCE;
            // An ApiKeyInfo is accepted here, but only Unit comes back; its fields are not read.
            case 12:
                ApiKeyInfo apiKeyInfo = (ApiKeyInfo) obj;
                Intrinsics.checkNotNullParameter(apiKeyInfo, "it");
                return Unit.INSTANCE;
            case 13:
                OkResponse okResponse11 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse11, "it");
                return Unit.INSTANCE;
            case 14:
                OkResponse okResponse12 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse12, "it");
                return Unit.INSTANCE;
            case 15:
                OkResponse okResponse13 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse13, "it");
                return Unit.INSTANCE;
            case 16:
                SessionsResult sessionsResult = (SessionsResult) obj;
                Intrinsics.checkNotNullParameter(sessionsResult, "it");
                // getSessions() returning null yields EmptyList rather than null.
                List<DeviceSession> sessions = sessionsResult.getSessions();
                return sessions == null ? EmptyList.INSTANCE : sessions;
            case 17:
                SignInAlertsResult signInAlertsResult = (SignInAlertsResult) obj;
                Intrinsics.checkNotNullParameter(signInAlertsResult, "it");
                // Same rule for sign-in alerts: null from getAlerts becomes EmptyList.
                List<SignInAlert> alerts = signInAlertsResult.getAlerts();
                return alerts == null ? EmptyList.INSTANCE : alerts;
            case 18:
                OkResponse okResponse14 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse14, "it");
                return Unit.INSTANCE;
            case 19:
                OkResponse okResponse15 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse15, "it");
                return Unit.INSTANCE;
            case 20:
                OkResponse okResponse16 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse16, "it");
                return Unit.INSTANCE;
            case 21:
                OkResponse okResponse17 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse17, "it");
                return Unit.INSTANCE;
            case 22:
                RevokeOthersResult revokeOthersResult = (RevokeOthersResult) obj;
                Intrinsics.checkNotNullParameter(revokeOthersResult, "it");
                // The revoked count is unboxed and re-boxed, so revoked 3 gives Integer 3, and a
                // null count gives 0.
                Integer revoked = revokeOthersResult.getRevoked();
                if (revoked != null) {
                    return Integer.valueOf(revoked.intValue());
                }
                return 0;
            case 23:
                OkResponse okResponse18 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse18, "it");
                return Unit.INSTANCE;
            case 24:
                OkResponse okResponse19 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse19, "it");
                return Unit.INSTANCE;
            case 25:
                OkResponse okResponse20 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse20, "it");
                return Unit.INSTANCE;
            case 26:
                OkResponse okResponse21 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse21, "it");
                return Unit.INSTANCE;
            case 27:
                OkResponse okResponse22 = (OkResponse) obj;
                return Unit.INSTANCE;
            case 28:
                OkResponse okResponse23 = (OkResponse) obj;
                Intrinsics.checkNotNullParameter(okResponse23, "it");
                return Unit.INSTANCE;
            // Every type number not listed above lands here: the OkInvite's code and expiry are
            // passed unchanged into a new WorkspaceInvite.
            default:
                OkInvite okInvite = (OkInvite) obj;
                Intrinsics.checkNotNullParameter(okInvite, "it");
                return new WorkspaceInvite(okInvite.getInviteCode(), okInvite.getInviteExpiresAt());
        }
    }
}
