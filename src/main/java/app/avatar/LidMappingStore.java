package app.avatar;

import app.chat2.PhoneNumbers;
import app.support2.InboxLoader;

import com.peltato.console.model.response.WaGroupMember;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Keeps the mapping from LID digits to a resolved phone number and emits
 * each newly resolved pair.
 */
public final class LidMappingStore {
    public final InboxLoader owner;

    public final fc.c_2 scope;

    public final HashSet pendingSet;
    public final HashMap pendingMap;

    /* LID digits → resolved phone, or null when unresolved */
    public final dc.p0_2 lidSnapshots;
    public final dc.d0_2 lidSnapshotsFlow;

    public final dc.i0_2 lidEvents;
    public final dc.c0_2 lidEventsFlow;

    public LidMappingStore(InboxLoader owner) {
        super();
        this.owner = owner;

        lidSnapshots = dc.j0_2.b(db.u_2.N);

        this.lidSnapshotsFlow = new dc.d0_2(lidSnapshots);

        lidEvents = dc.j0_2.a(64, 5);
        lidEventsFlow = new dc.c0_2(lidEvents);

        ac.o1_2 job = ac.z_2.c();

        hc.e_2 dispatcher = ac.i0_2.a;

        this.scope = ac.z_2.b(b0.f_2.R(job, fc.n_2.a.R));
        this.pendingSet = new HashSet();
        this.pendingMap = new HashMap();
    }

    /**
     * Collects LID-to-phone pairs from the members, then records each one. When two members share
     * LID digits, the later member's phone wins, because the local map is keyed by LID.
     */
    public final void updateLidMappings(List members) {
        rb.k_2.e(members, "members");

        zb.i pattern = PhoneNumbers.separatorPattern;

        HashMap local = new HashMap();

        for (WaGroupMember member : (List<WaGroupMember>) members) {

            String memberPhone = PhoneNumbers.memberPhone(member);

            // A member with no phone, or whose phone passes isLongNumber, gives no pair.
            if (memberPhone.length() == 0) {
                continue;
            }
            if (PhoneNumbers.isLongNumber(memberPhone) == true) {
                continue;
            }

            String lidDigits = PhoneNumbers.digitsOnly(member.getLid());

            // Without a lid, the waId is used only when it is a LID JID.
            if (lidDigits.length() == 0) {
                if (PhoneNumbers.isLidJid(member.getWaId()) == true) {
                    lidDigits = PhoneNumbers.digitsOnly(member.getWaId());
                }
                else {
                    lidDigits = "";
                }
            }

            if (lidDigits.length() <= 0) {
                continue;
            }
            // A LID equal to its own phone adds nothing.
            if (lidDigits.equals(memberPhone) == false) {
                local.put(lidDigits, memberPhone);
            }
        }

        Set entries = local.entrySet();

        for (Map.Entry pair : (Set<Map.Entry>)entries) {
            this.recordLidMapping((String)pair.getKey(), (String)pair.getValue());
        }
    }

    /* Records lidDigits → phone. A phone that is empty, equal to the LID or
     * itself a LID is stored as null; only a resolved phone is emitted. */
    public final void recordLidMapping(String str, String str2) {
        rb.k_2.e(str, "lidDigits");

        // Only LID digits that pass isLongNumber are kept.
        if (PhoneNumbers.isLongNumber(str) == false) {
            return;
        }

        String phone = PhoneNumbers.digitsOnly(str2);

        if (phone.length() <= 0 || phone.equals(str) || PhoneNumbers.isLongNumber(phone)) {
            phone = null;
        }

        dc.p0_2 _this = this.lidSnapshots;

        Map current = (Map) _this.getValue();

        // Writes only on a change and never replaces a resolved phone with null. For example,
        // stored L to P with phone null leaves L to P. Absent L with phone null stores L to null.
        // Stored L to null with null again writes nothing.
        if ((phone != null || current.get(str) == null)
                && (!current.containsKey(str) || !rb.k_2.a(current.get(str), phone))) {

            Object value;

            /* compare-and-set retry */
            while (!_this.h(value = _this.getValue(), db.z_2.Q((Map) value, new cb.e_2(str, phone)))) {
            }

            // Null entries are written but not emitted.
            if (phone != null) {
                cb.e_2 changed = new cb.e_2(str, phone);
                this.lidEvents.p(changed);
            }
        }
    }
}
