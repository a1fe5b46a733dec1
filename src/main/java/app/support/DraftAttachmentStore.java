/*
 * Keeps a draft's attachments as a list of Shot entries in a MutableStateFlow, exposed read-only
 * as attachmentsFlow, next to a pending counter flow that starts at 0. addAttachment appends an
 * entry marked uploading and launches a job built from the bytes and path. removeAttachment drops
 * entries by key and launches a job with the removed Shot. submit empties the list and hands the
 * old list to a launched job. Each update installs a new list through a compareAndSet retry loop,
 * so concurrent writers do not lose each other's changes.
 */
package app.support;

import com.peltato.console.model.ui.DraftAttachment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.support2.MultiActionHelper;
import app.support2.TicketSubmitter;
import app.tasks.SuspendTask;

public final class DraftAttachmentStore {

    public final MultiActionHelper repository;
    public final TicketSubmitter drafts;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * Read-only views of the two mutable flows below, for observers.
     */
    public final kotlinx.coroutines.flow.StateFlow pendingCountFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow pendingCount;
    public final kotlinx.coroutines.flow.StateFlow attachmentsFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow<List<Shot>> attachments;

    public DraftAttachmentStore(MultiActionHelper multiActionHelper, TicketSubmitter ticketSubmitter, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.jvm.functions.Function0 function0) {
        // Only the drafts argument is null-checked; the repository, scope and callback are stored
        // as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ticketSubmitter, "drafts");
        this.repository = multiActionHelper;
        this.drafts = ticketSubmitter;
        this.scope = coroutineScope;
        this.callback = function0;
        kotlinx.coroutines.flow.MutableStateFlow attachmentsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        this.attachments = attachmentsState;
        this.attachmentsFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(attachmentsState);
        kotlinx.coroutines.flow.MutableStateFlow pendingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
        this.pendingCount = pendingState;
        this.pendingCountFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(pendingState);
    }

    /**
     * Maps each Shot in the current snapshot to its DraftAttachment in list order. The size hint
     * falls back to 10 when the source is not a Collection, and an empty state yields an empty
     * list.
     */
    public final ArrayList getAttachments() {
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.attachments;
        Iterable iterable = (Iterable) mutableStateFlow.getValue();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Shot) it.next()).attachment);
        }
        return arrayList;
    }

    public final void submit() {
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.attachments;
        List list = (List) mutableStateFlow.getValue();
        mutableStateFlow.getClass();
        // The list is read before the state is reset to kotlin.collections.CollectionsKt.emptyList(), so the launched job gets the
        // attachments as they were and the store is already empty.
        mutableStateFlow.setValue(kotlin.collections.CollectionsKt.emptyList());
        BaseLibraryDownloader baseLibraryDownloader = new BaseLibraryDownloader(list, this, null);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, baseLibraryDownloader);
    }

    /**
     * Returns true as soon as any current Shot is flagged uploading. An empty collection returns
     * false without iterating.
     */
    public final boolean hasUploading() {
        Iterable iterable = (Iterable) this.attachments.getValue();
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((Shot) it.next()).uploading) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops the shot stored under key; see removeAttachment. */
    public final void remove(String key) {
        removeAttachment(key);
    }

    /**
     * First looks up a Shot with the given key in a snapshot, and an unknown key returns without
     * launching anything. It then rebuilds the list without any entry having that key, retrying if
     * another writer changed the state in between. Finally it launches a job with the removed
     * Shot. If two Shots share a key, both are removed, but only the first one found goes to the
     * job.
     */
    public final void removeAttachment(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.attachments;
        Iterator it = ((Iterable) mutableStateFlow.getValue()).iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((Shot) next).key, key)) {
                found = next;
                break;
            }
        }
        Shot shot = (Shot) found;
        if (shot == null) {
            return;
        }
        while (true) {
            Object value = mutableStateFlow.getValue();
            List list = (List) value;
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (true ^ kotlin.jvm.internal.Intrinsics.areEqual(((Shot) obj).key, key)) {
                    arrayList.add(obj);
                }
            }
            // compareAndSet fails if the state changed since it was read; the loop then redoes the
            // filter on the fresh list.
            if (mutableStateFlow.compareAndSet(value, arrayList)) {
                break;
            }
        }
        SuspendTask task = new SuspendTask(this, shot, null, 5);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
    }

    /**
     * Returns false and changes nothing when three attachments are already present. The local path
     * serves as the Shot's key, and the DraftAttachment gets the byte count. Example: with two
     * shots present, a third is appended with uploading true, a job is launched, and the call
     * returns true; a fourth call returns false.
     */
    public final boolean addAttachment(byte[] bytes, String localPath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "bytes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localPath, "localPath");
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.attachments;
        // A draft holds at most three attachments.
        if (((List) mutableStateFlow.getValue()).size() < 3) {
            // The Shot is built inside the loop, so each retry appends to the freshly read list.
            while (true) {
                Object value = mutableStateFlow.getValue();
                List list = (List) value;
                Shot shot = new Shot(localPath, new DraftAttachment(null, null, localPath, bytes.length), true);
                if (mutableStateFlow.compareAndSet(value, kotlin.collections.CollectionsKt.plus(list, shot))) {
                    break;
                }
            }
            androidx.lifecycle.m0_2 uploadBlock = new androidx.lifecycle.m0_2(this, bytes, localPath, localPath, null, 1);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, uploadBlock);
            return true;
        }
        return false;
    }
}
