/*
 * An action carrying a workspace id, a reload flag and a transform function, compared and hashed
 * on all three.
 */
package app.workspace;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import a3.StringUtils;

public final class WorkspacePatch extends UiAction {

    public final String workspaceId;

    public final boolean reload;

    public final Function1 transform;

    /**
     * Only workspaceId is checked for null; transform is stored as given.
     */
    public WorkspacePatch(String workspaceId, boolean reload, Function1 transform) {
        Intrinsics.checkNotNullParameter(workspaceId, "workspaceId");
        this.workspaceId = workspaceId;
        this.reload = reload;
        this.transform = transform;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspacePatch)) {
            return false;
        }
        WorkspacePatch workspacePatch = (WorkspacePatch) obj;
        // transform is compared through its own equals. Two patches built with different function
        // instances are unequal unless that function defines equals.
        return Intrinsics.areEqual(this.workspaceId, workspacePatch.workspaceId) && this.reload == workspacePatch.reload && Intrinsics.areEqual(this.transform, workspacePatch.transform);
    }

    public final int hashCode() {
        return this.transform.hashCode() + StringUtils.combineHash(this.workspaceId.hashCode() * 31, 31, this.reload);
    }

    public final String toString() {
        return "Patch(workspaceId=" + this.workspaceId + ", reload=" + this.reload + ", transform=" + this.transform + ")";
    }
}
