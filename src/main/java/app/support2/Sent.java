package app.support2;

import com.peltato.console.model.response.SupportTicketCreated;

/**
 * Holds one SupportTicketCreated, passed to rb.k_2.e under the label created. equals and hashCode
 * depend on created alone.
 */
public final class Sent extends SubmitResult {
    public final SupportTicketCreated created;

    public Sent(SupportTicketCreated supportTicketCreated) {
        rb.k_2.e(supportTicketCreated, "created");
        this.created = supportTicketCreated;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sent)) {
            return false;
        }
        if (rb.k_2.a(this.created, ((Sent) obj).created)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.created.hashCode();
    }

    public final String toString() {
        return "Sent(created=" + this.created + ")";
    }
}
