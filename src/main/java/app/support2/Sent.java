/*
 * SubmitResult case wrapping a single SupportTicketCreated as a value object.
 */
package app.support2;

import com.peltato.console.model.response.SupportTicketCreated;

/**
 * Holds one SupportTicketCreated, passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter under the label created. equals and hashCode
 * depend on created alone.
 */
public final class Sent extends SubmitResult {
    public final SupportTicketCreated created;

    public Sent(SupportTicketCreated supportTicketCreated) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportTicketCreated, "created");
        this.created = supportTicketCreated;
    }

    /**
     * Since Sent is final, instanceof matches only Sent; equality then goes through areEqual and
     * so rests on SupportTicketCreated's own equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sent)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.created, ((Sent) obj).created)) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to created, so two equal Sent objects hash alike whenever SupportTicketCreated
     * keeps its equals and hashCode consistent.
     */
    public final int hashCode() {
        return this.created.hashCode();
    }

    public final String toString() {
        return "Sent(created=" + this.created + ")";
    }
}
