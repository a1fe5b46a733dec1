/*
 * Builds and publishes a map from LID digits to a phone number. updateLidMappings scans group
 * members, picks one candidate phone per LID and passes each pair to recordLidMapping.
 * recordLidMapping normalizes the phone, merges the pair into the lidSnapshots state flow with a
 * compare-and-set loop, and announces resolved pairs on lidEvents. Observers read the map through
 * lidSnapshotsFlow and the resolutions through lidEventsFlow.
 */
package app.avatar;

import app.chat2.PhoneNumbers;
import app.support2.InboxLoader;

import com.peltato.console.model.response.WaGroupMember;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/*
 * Keeps the mapping from LID digits to a resolved phone number and emits
 * each newly resolved pair.
 */
public final class LidMappingStore {
    public final InboxLoader owner;

    /**
     * Uses a supervisor job on the main immediate dispatcher, so one failing child does not cancel
     * its siblings.
     */
    public final CoroutineScope scope;

    public final HashSet pendingSet;
    public final HashMap pendingMap;

    /* LID digits → resolved phone, or null when unresolved */
    public final MutableStateFlow lidSnapshots;
    public final StateFlow lidSnapshotsFlow;

    public final MutableSharedFlow lidEvents;
    public final SharedFlow lidEventsFlow;

    public LidMappingStore(InboxLoader owner) {
        super();
        this.owner = owner;

        // Starts as an empty map. Every write swaps in a new map rather than changing the current
        // one.
        lidSnapshots = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());

        this.lidSnapshotsFlow = FlowKt.asStateFlow(lidSnapshots);

        // There is no replay and the buffer has 64 slots. recordLidMapping emits with tryEmit, so
        // an event is lost when no collector is subscribed or when the buffer is already full.
        lidEvents = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        lidEventsFlow = FlowKt.asSharedFlow(lidEvents);

        CompletableJob job = SupervisorKt.SupervisorJob((Job) null);

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
        this.pendingSet = new HashSet();
        this.pendingMap = new HashMap();
    }

    /**
     * Skips members with no phone and members whose phone itself passes isLongNumber. Pairs go
     * into a local map first, so a LID listed twice keeps its last phone and recordLidMapping runs
     * once per LID.
     */
    public final void updateLidMappings(List members) {
        Intrinsics.checkNotNullParameter(members, "members");

        Regex pattern = PhoneNumbers.separatorPattern;

        HashMap local = new HashMap();

        for (WaGroupMember member : (List<WaGroupMember>) members) {

            String memberPhone = PhoneNumbers.memberPhone(member);

            if (memberPhone.length() == 0) {
                continue;
            }
            if (PhoneNumbers.isLongNumber(memberPhone) == true) {
                continue;
            }

            // The wa id is used only when getLid gives no digits and the wa id is a LID jid.
            // Otherwise lidDigits stays empty and the member is skipped.
            String lidDigits = PhoneNumbers.digitsOnly(member.getLid());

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
            // A LID equal to its own phone holds no mapping, so it is not recorded.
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
        Intrinsics.checkNotNullParameter(str, "lidDigits");

        // Only keys that pass isLongNumber are stored. Any other key returns without touching the
        // map.
        if (PhoneNumbers.isLongNumber(str) == false) {
            return;
        }

        String phone = PhoneNumbers.digitsOnly(str2);

        // The phone becomes null when its digits are empty, equal the key, or themselves pass
        // isLongNumber, so a LID is never mapped to another LID.
        if (phone.length() <= 0 || phone.equals(str) || PhoneNumbers.isLongNumber(phone)) {
            phone = null;
        }

        MutableStateFlow _this = this.lidSnapshots;

        Map current = (Map) _this.getValue();

        // A null phone is written only when the key is absent, so an unresolved marker never
        // replaces a resolved phone. A phone is written unless that same phone is already stored.
        // This check reads one snapshot, so another writer may change the entry before the loop
        // below.
        if ((phone != null || current.get(str) == null)
                && (!current.containsKey(str) || !Intrinsics.areEqual(current.get(str), phone))) {

            // Each retry re-reads the latest map and adds this key to a copy of it, so concurrent
            // additions from other callers are not lost.
            Object value;

            /* compare-and-set retry */
            while (!_this.compareAndSet(value = _this.getValue(), MapsKt.plus((Map) value, new Pair(str, phone)))) {
            }

            // The event goes out after the snapshot update, so a collector reacting to it already
            // finds the pair in lidSnapshotsFlow.
            if (phone != null) {
                Pair changed = new Pair(str, phone);
                this.lidEvents.tryEmit(changed);
            }
        }
    }
}
