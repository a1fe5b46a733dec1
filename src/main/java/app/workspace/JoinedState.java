/*
 * A UiAction result for a joined workspace, pairing its summary with a flag for whether it was
 * newly created. Equality, hash and text form cover both fields.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceSummary;
import kotlin.jvm.internal.Intrinsics;

public final class JoinedState extends UiAction {

    public final boolean created;
    public final WorkspaceSummary workspace;

    public JoinedState(WorkspaceSummary workspaceSummary, boolean z) {
        // A null workspace is rejected here, so hashCode never meets one.
        Intrinsics.checkNotNullParameter(workspaceSummary, "workspace");
        this.workspace = workspaceSummary;
        this.created = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedState)) {
            return false;
        }
        JoinedState joinedState = (JoinedState) obj;
        if (!Intrinsics.areEqual(this.workspace, joinedState.workspace) || this.created != joinedState.created) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For a workspace hash of 3 and created true, this gives 3 * 31 + Boolean.hashCode(true) =
        // 93 + 1231 = 1324.
        return Boolean.hashCode(this.created) + (this.workspace.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Joined(workspace=" + this.workspace + ", created=" + this.created + ")";
    }
}
