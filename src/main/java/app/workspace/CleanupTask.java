/*
 * Runs one of eight short coroutine bodies, chosen by kind, against one captured subject. The
 * bodies send a reset event to a workspace view model, hook chat sync to the process lifecycle,
 * detach the object held in P of an h4.u_2, clear or prune cache folders, load a video file as an
 * upload payload, flush a z3.d_2 and finish a contact rename. A caller invokes the instance as a
 * two-argument function. invoke clones it through create, which casts subject to the type kind
 * needs, and then runs invokeSuspend on the clone. No body suspends, so each one finishes within
 * that single call.
 */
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import okio.Okio;

/**
 * A coroutine body chosen by kind and run against subject. Each run copies kind and subject into a
 * fresh instance through create.
 */
public final class CleanupTask extends SuspendLambda implements Function2 {
    /**
     * Picks the body. 0 to 6 have their own cases, and create, invoke and invokeSuspend all treat
     * any other value as 7.
     */
    public final int kind;
    /**
     * The object the chosen body works on. Its type depends on kind (a File for 4, a Context for
     * 5), and a mismatch shows up as a ClassCastException in create.
     */
    public final Object subject;

    /**
     * Arity 2 passed to SuspendLambda matches the two-argument invoke of Function2.
     */
    public CleanupTask(int kind, Continuation continuation, Object subject) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
    }

    /**
     * Ignores value and builds a new instance bound to the given continuation, keeping kind and
     * subject. The per-kind cast fails early if subject has the wrong type.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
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
                return new CleanupTask(7, continuation, (AddressBookViewModel) this.subject);
        }
    }

    /**
     * Kinds 0 and 7 expect a Unit as the first argument; the others expect a CoroutineScope. The
     * cast only checks the type, because create drops the value and invokeSuspend always starts
     * with Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((CleanupTask) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CleanupTask) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Each case first calls throwOnFailure, which rethrows if result carries a failure. It then
     * does its work synchronously and never returns COROUTINE_SUSPENDED.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ((WorkspaceSettingsViewModel) this.subject).emitEvent(ResetAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Each run registers another ForegroundObserver. LifecycleRegistry accepts
                // addObserver only on the main thread, so this body must run there.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundObserver(0, (ChatSyncManager) this.subject));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                h4.u_2 requestManager = (h4.u_2) this.subject;
                // When P holds an object, its R is cancelled, and it and its optional P observer
                // are removed from lifecycle Q. removeObserver has the same main-thread rule.
                h4.t_2 currentRequest = requestManager.P;
                if (currentRequest != null) {
                    Lifecycle lifecycle = currentRequest.Q;
                    currentRequest.R.cancel(null);
                    j4.a_2 observer = currentRequest.P;
                    if (observer != null) {
                        lifecycle.removeObserver(observer);
                    }
                    lifecycle.removeObserver(currentRequest);
                }
                // Cleared even when it was already null, so a repeat run finds nothing to detach.
                requestManager.P = null;
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // listFiles returns null when the folder is missing or unreadable. In that case
                // nothing is deleted and the body returns null instead of Unit.
                File[] cachedFiles = ((TicketSubmitter) this.subject).cacheDir.listFiles();
                if (cachedFiles != null) {
                    // Only direct entries are deleted. File.delete fails without throwing on a
                    // non-empty subfolder, so such a folder stays.
                    for (File file : cachedFiles) {
                        file.delete();
                    }
                    return Unit.INSTANCE;
                }
                return null;
            case 4:
                File file2 = (File) this.subject;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                try {
                    // 67108864 bytes is 64 MiB. A file of exactly that size is read whole into
                    // memory and wrapped as an mp4 payload with its file URI. A 70,000,000-byte
                    // file is deleted and reported as TooLarge.
                    if (file2.length() <= 67108864) {
                        return new Ok(new u.UploadPayload(FilesKt.readBytes(file2), "video/mp4", "video.mp4", file2.toURI().toString(), null, null));
                    }
                    file2.delete();
                    return TooLarge.INSTANCE;
                } catch (IOException unused) {
                    return Failed.INSTANCE;
                }
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Context context = (Context) this.subject;
                Intrinsics.checkNotNull(context);
                // files not modified within the last day are removed
                long cutoff = System.currentTimeMillis() - 86400000;
                // Both subfolders of the cache folder follow the same age rule, and a missing
                // subfolder is skipped.
                for (String str : (List<String>) CollectionsKt.listOf(new String[]{"attachments", "shared"})) {
                    File[] cacheFiles = new File(context.getCacheDir(), str).listFiles();
                    if (cacheFiles != null) {
                        for (File file3 : cacheFiles) {
                            // With the clock at 200,000,000 ms the cutoff is 113,600,000. A file
                            // last modified at 100,000,000 is deleted, and one at 150,000,000
                            // stays.
                            if (file3.lastModified() < cutoff) {
                                file3.delete();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                z3.d_2 cache = (z3.d_2) this.subject;
                // The flag checks and updates below happen as one step with respect to any other
                // code that locks the same object.
                synchronized (cache) {
                    // Work happens only while Y is true and Z is false; otherwise the body just
                    // returns Unit.
                    if (cache.Y) {
                        if (!cache.Z) {
                            try {
                                // A failure here only sets a0 and does not stop the V check that
                                // follows.
                                cache.z();
                            } catch (IOException unused2) {
                                cache.a0 = true;
                            }
                            try {
                                // D() runs once V reaches 2000. If it throws, b0_3 is set and W
                                // becomes a buffered sink over Okio.blackhole, which discards all
                                // writes.
                                if (cache.V >= 2000) {
                                    cache.D();
                                }
                            } catch (IOException unused3) {
                                cache.b0_3 = true;
                                cache.W = Okio.buffer(Okio.blackhole());
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AddressBookViewModel addressBookViewModel = (AddressBookViewModel) this.subject;
                // The done state is posted before refresh(false) reloads the list.
                addressBookViewModel.postState(new DoneState("rename"));
                addressBookViewModel.refresh(false);
                return Unit.INSTANCE;
        }
    }
}
