package app.support;

import com.peltato.console.model.ui.DraftAttachment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.support2.MultiActionHelper;
import app.support2.TicketSubmitter;
import app.tasks.SuspendTask;

/**
 * Keeps a draft ticket's attachments as Shot entries keyed by local path, and starts the upload,
 * removal and submit jobs in the given scope.
 */
public final class DraftAttachmentStore {

    public final MultiActionHelper repository;
    public final TicketSubmitter drafts;
    public final a3.a_2 scope;
    public final qb.a_2 callback;

    public final dc.d0_2 pendingCountFlow;
    public final dc.p0_2 pendingCount;
    public final dc.d0_2 attachmentsFlow;
    public final dc.p0_2 attachments;

    public DraftAttachmentStore(MultiActionHelper multiActionHelper, TicketSubmitter ticketSubmitter, a3.a_2 coroutineScope, qb.a_2 function0) {
        rb.k_2.e(ticketSubmitter, "drafts");
        this.repository = multiActionHelper;
        this.drafts = ticketSubmitter;
        this.scope = coroutineScope;
        this.callback = function0;
        dc.p0_2 attachmentsState = dc.j0_2.b(db.t_2.N);
        this.attachments = attachmentsState;
        this.attachmentsFlow = new dc.d0_2(attachmentsState);
        dc.p0_2 pendingState = dc.j0_2.b(0);
        this.pendingCount = pendingState;
        this.pendingCountFlow = new dc.d0_2(pendingState);
    }

    public final ArrayList getAttachments() {
        dc.p0_2 mutableStateFlow = this.attachments;
        Iterable iterable = (Iterable) mutableStateFlow.getValue();
        ArrayList arrayList = new ArrayList(db.n_2.G(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Shot) it.next()).attachment);
        }
        return arrayList;
    }

    public final void submit() {
        dc.p0_2 mutableStateFlow = this.attachments;
        List list = (List) mutableStateFlow.getValue();
        mutableStateFlow.getClass();
        // The list is read before the state is reset to db.t_2.N, so the launched job gets the
        // attachments as they were and the store is already empty.
        mutableStateFlow.j(null, db.t_2.N);
        BaseLibraryDownloader baseLibraryDownloader = new BaseLibraryDownloader(list, this, null);
        ac.z_2.p(this.scope, null, baseLibraryDownloader, 3);
    }

    public final boolean hasUploading() {
        Iterable iterable = (Iterable) this.attachments.getValue();
        // An empty collection returns false without iterating; any other iterable is scanned for
        // an entry still marked uploading.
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

    public final void removeAttachment(String key) {
        rb.k_2.e(key, "key");
        dc.p0_2 mutableStateFlow = this.attachments;
        // A key that is not present leaves the state unchanged and launches nothing.
        Iterator it = ((Iterable) mutableStateFlow.getValue()).iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            if (rb.k_2.a(((Shot) next).key, key)) {
                found = next;
                break;
            }
        }
        Shot shot = (Shot) found;
        if (shot == null) {
            return;
        }
        // Each attempt filters a fresh read until h accepts it, so the removal applies to the
        // latest list; every entry with this key is dropped.
        while (true) {
            Object value = mutableStateFlow.getValue();
            List list = (List) value;
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (true ^ rb.k_2.a(((Shot) obj).key, key)) {
                    arrayList.add(obj);
                }
            }
            if (mutableStateFlow.h(value, arrayList)) {
                break;
            }
        }
        // The follow-up task receives the first Shot that matched the key.
        SuspendTask task = new SuspendTask(this, shot, null, 5);
        ac.z_2.p(this.scope, null, task, 3);
    }

    /**
     * Returns false and changes nothing when three attachments already exist; otherwise appends an
     * uploading entry keyed by localPath, starts its upload and returns true.
     */
    public final boolean addAttachment(byte[] bytes, String localPath) {
        rb.k_2.e(bytes, "bytes");
        rb.k_2.e(localPath, "localPath");
        dc.p0_2 mutableStateFlow = this.attachments;
        // A draft holds at most three attachments.
        if (((List) mutableStateFlow.getValue()).size() < 3) {
            // The Shot is rebuilt and appended to a fresh read on each attempt, so it lands after
            // whatever is current when h accepts.
            while (true) {
                Object value = mutableStateFlow.getValue();
                List list = (List) value;
                // The attachment records the byte count, for example 2048 for a 2048-byte array.
                Shot shot = new Shot(localPath, new DraftAttachment(null, null, localPath, bytes.length, 3, null), true);
                if (mutableStateFlow.h(value, db.l_2.c0(list, shot))) {
                    break;
                }
            }
            androidx.lifecycle.m0_2 uploadBlock = new androidx.lifecycle.m0_2(this, bytes, localPath, localPath, null, 1);
            ac.z_2.p(this.scope, null, uploadBlock, 3);
            return true;
        }
        return false;
    }
}
