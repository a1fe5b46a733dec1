package app.workspace;


import android.content.Context;

import app.avatar.DoneState;
import app.chat.realtime.ChatSyncManager;
import app.chat.realtime.ForegroundObserver;
import app.chat3.Failed;
import app.chat3.Ok;
import app.chat3.EmptyResult;
import app.chat3.EventSettings;
import app.attachment.RawAttachment;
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

/**
 * The app's part of app/workspace/CleanupTask.java, whose kinds 2 (clearing an image request's
 * lifecycle observers) and 6 (trimming a disk cache's journal) are copies of the image-loading and
 * HTTP libraries' internals, which those libraries run themselves; those kinds are left out and
 * throw in create. The original stays in the tree, out of the build. Unlike
 * the original it names Function2's type arguments (Object), which SuspendLambda's Function
 * supertype requires, and it names the tree's classes where the original names them otherwise
 * (the attachment results, the submitter's directory, the address book's effect; see the comments
 * at those lines).
 *
 * A coroutine body chosen by kind and run against subject. Each run copies kind and subject into a
 * fresh instance through create.
 */
public final class CleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object subject;

    public CleanupTask(int kind, Continuation continuation, Object subject) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new CleanupTask(0, continuation, (WorkspaceSettingsViewModel) this.subject);
            case 1:
                return new CleanupTask(1, continuation, (ChatSyncManager) this.subject);
            case 2:
            case 6:
                throw new IllegalArgumentException("CleanupTask: kind " + this.kind + " is a library's own");
            case 3:
                return new CleanupTask(3, continuation, (TicketSubmitter) this.subject);
            case 4:
                return new CleanupTask(4, continuation, (File) this.subject);
            case 5:
                return new CleanupTask(5, continuation, (Context) this.subject);
            default:
                // Kind 7 and any unknown kind fall here, so their subject must be an
                // AddressBookViewModel.
                return new CleanupTask(7, continuation, (AddressBookViewModel) this.subject);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                // The incoming value is not used by any kind. The body always starts with Unit.
                return ((CleanupTask) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((CleanupTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CleanupTask) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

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
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundObserver(0, (ChatSyncManager) this.subject));
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // A missing or unreadable directory gives null here. Failed deletes are ignored,
                // so undeletable files remain.
                // The submitter's cache directory (its private cacheDir, read through directory).
                File[] cachedFiles = ((TicketSubmitter) this.subject).getDirectory().listFiles();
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
                ResultKt.throwOnFailure(result);
                try {
                    // The limit is 64 × 1024 × 1024 = 67108864 bytes. Larger files are deleted and
                    // reported as TooLarge, and an IOException yields Failed.
                    if (file2.length() <= 67108864) {
                        // The attachment results under the tree's names: RawAttachment is the
                        // read file, EmptyResult the "TooLarge" result, EventSettings "Failed".
                        return new Ok(new RawAttachment(FilesKt.readBytes(file2), "video/mp4", "video.mp4", file2.toURI().toString(), null, null));
                    }
                    file2.delete();
                    return EmptyResult.INSTANCE;
                } catch (Exception unused) {
                    // readBytes is Kotlin and declares no IOException, so javac needs the wider
                    // catch; an I/O error still yields Failed.
                    return EventSettings.INSTANCE;
                }
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Context context = (Context) this.subject;
                Intrinsics.checkNotNull(context);
                // files not modified within the last day are removed
                long cutoff = System.currentTimeMillis() - 86400000;
                // Only these two cache subdirectories are scanned, one level deep. A non-empty
                // nested directory stays, since File.delete fails on it.
                for (String str : (List<String>) CollectionsKt.listOf(new String[]{"attachments", "shared"})) {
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
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AddressBookViewModel addressBookViewModel = (AddressBookViewModel) this.subject;
                // The done state for "rename" is posted before the list refresh starts.
                // Posted as the view model's one-off effect (emitEffect), as its own rename does.
                addressBookViewModel.emitEffect(new DoneState("rename"));
                addressBookViewModel.refresh(false);
                return Unit.INSTANCE;
        }
    }
}
