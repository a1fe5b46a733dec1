package app.workspace;

import android.content.Context;

import app.avatar.DoneState;
import app.chat.realtime.ChatSyncManager;
import app.chat.realtime.ForegroundObserver;
import app.chat3.Failed;
import app.chat3.Ok;
import app.chat3.TooLarge;
import app.chats.AddressBookViewModel;
import app.support2.TicketSubmitter;
import cb.Unit;
import gb.Continuation;
import hb.CoroutineSingletons;
import qb.Function2;
import rb.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A coroutine body chosen by kind and run against subject. Each run copies kind and subject into a
 * fresh instance through n.
 */
public final class CleanupTask extends ib.i implements Function2 {
    public final int kind;
    public final Object subject;

    public CleanupTask(int kind, Continuation continuation, Object subject) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Continuation n(Continuation continuation, Object value) {
        switch (this.kind) {
            case 0:
                return new CleanupTask(0, continuation, (WorkspaceSettingsViewModel) this.subject);
            case 1:
                return new CleanupTask(1, continuation, (ChatSyncManager) this.subject);
            case 2:
                return new CleanupTask(2, continuation, (h4.u_2) this.subject);
            case 3:
                return new CleanupTask(3, continuation, (TicketSubmitter) this.subject);
            case 4:
                return new CleanupTask(4, continuation, (File) this.subject);
            case 5:
                return new CleanupTask(5, continuation, (Context) this.subject);
            case 6:
                return new CleanupTask(6, continuation, (z3.d_2) this.subject);
            default:
                // Kind 7 and any unknown kind fall here, so their subject must be an
                // AddressBookViewModel.
                return new CleanupTask(7, continuation, (AddressBookViewModel) this.subject);
        }
    }

    @Override // qb.Function2
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                // The incoming value is not used by any kind. The body always starts with Unit.
                return ((CleanupTask) n((Continuation) continuation, (Unit) value)).q(Unit.INSTANCE);
            case 1:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            case 2:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            case 3:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            case 4:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            case 5:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            case 6:
                return ((CleanupTask) n((Continuation) continuation, (ac.w_2) value)).q(Unit.INSTANCE);
            default:
                return ((CleanupTask) n((Continuation) continuation, (Unit) value)).q(Unit.INSTANCE);
        }
    }

    @Override
    public final Object q(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                ((WorkspaceSettingsViewModel) this.subject).emitEvent(ResetAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                androidx.lifecycle.l0_2.V.S.a(new ForegroundObserver(0, (ChatSyncManager) this.subject));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                h4.u_2 requestManager = (h4.u_2) this.subject;
                h4.t_2 currentRequest = requestManager.P;
                if (currentRequest != null) {
                    androidx.lifecycle.q_2 lifecycle = currentRequest.Q;
                    // The observer and then the request are removed from its lifecycle before the
                    // reference is cleared. With no current request, only the clear runs.
                    currentRequest.R.f(null);
                    j4.a_2 observer = currentRequest.P;
                    if (observer != null) {
                        lifecycle.h(observer);
                    }
                    lifecycle.h(currentRequest);
                }
                requestManager.P = null;
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                // A missing or unreadable directory gives null here. Failed deletes are ignored,
                // so undeletable files remain.
                File[] cachedFiles = ((TicketSubmitter) this.subject).cacheDir.listFiles();
                if (cachedFiles != null) {
                    for (File file : cachedFiles) {
                        file.delete();
                    }
                    return Unit.INSTANCE;
                }
                return null;
            case 4:
                File file2 = (File) this.subject;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                try {
                    // The limit is 64 × 1024 × 1024 = 67108864 bytes. Larger files are deleted and
                    // reported as TooLarge, and an IOException yields Failed.
                    if (file2.length() <= 67108864) {
                        return new Ok(new u.UploadPayload(nb.j.C(file2), "video/mp4", "video.mp4", file2.toURI().toString(), null, null));
                    }
                    file2.delete();
                    return TooLarge.INSTANCE;
                } catch (IOException unused) {
                    return Failed.INSTANCE;
                }
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                Context context = (Context) this.subject;
                Intrinsics.checkNotNull(context);
                // files not modified within the last day are removed
                long cutoff = System.currentTimeMillis() - 86400000;
                // Only these two cache subdirectories are scanned, one level deep. A non-empty
                // nested directory stays, since File.delete fails on it.
                for (String str : (List<String>) db.m_2.B(new String[]{"attachments", "shared"})) {
                    File[] cacheFiles = new File(context.getCacheDir(), str).listFiles();
                    if (cacheFiles != null) {
                        for (File file3 : cacheFiles) {
                            if (file3.lastModified() < cutoff) {
                                file3.delete();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                z3.d_2 cache = (z3.d_2) this.subject;
                // All checks and writes happen under the cache's own lock. Nothing runs unless Y
                // is set and Z is clear.
                synchronized (cache) {
                    if (cache.Y) {
                        if (!cache.Z) {
                            try {
                                cache.z();
                            } catch (IOException unused2) {
                                cache.a0 = true;
                            }
                            try {
                                // D runs only once V reaches 2000. Its failure sets b0_3 and
                                // replaces W.
                                if (cache.V >= 2000) {
                                    cache.D();
                                }
                            } catch (IOException unused3) {
                                cache.b0_3 = true;
                                cache.W = yc.b_2.b(new yc.g_2());
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(result);
                AddressBookViewModel addressBookViewModel = (AddressBookViewModel) this.subject;
                // The done state for "rename" is posted before the list refresh starts.
                addressBookViewModel.postState(new DoneState("rename"));
                addressBookViewModel.refresh(false);
                return Unit.INSTANCE;
        }
    }
}
