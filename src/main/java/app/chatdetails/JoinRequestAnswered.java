/*
 * Event reporting that a group join request was answered, carrying the request, whether it was
 * approved and an optional error text; two events are equal only when all three fields match.
 */
package app.chatdetails;

import com.peltato.console.model.response.WaGroupJoinRequest;

import app.avatar.UiText;
import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class JoinRequestAnswered extends UiEvent {
    
    public final WaGroupJoinRequest request;
    
    public final boolean approve;
    
    /**
     * May be null; equals uses areEqual, so two null errors match, and hashCode counts a null
     * error as 0.
     */
    public final UiText error;

    public JoinRequestAnswered(
       WaGroupJoinRequest request,
       boolean approve,
       UiText error
    ) {
        this.request = request;
        this.approve = approve;
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JoinRequestAnswered)) {
            return false;
        } else {
            JoinRequestAnswered that = (JoinRequestAnswered)other;
            // request is dereferenced directly, so a null request throws here instead of comparing
            // false.
            if (!this.request.equals(that.request)) {
                return false;
            } else if (this.approve != that.approve) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }

    @Override
    public final int hashCode() {
        // StringUtils.combineHash folds the request hash, already multiplied by 31, together with
        // 31 and the approve flag; the error's hash is then added, or 0 when the error is null.
        int result = StringUtils.combineHash(this.request.hashCode() * 31, 31, this.approve);
        UiText error = this.error;
        return result + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        return "RequestAnswered(request=" + this.request + ", approve=" + this.approve + ", error=" + this.error + ")";
    }
}
