package app.callbacks;

import app.disk.DiskJournal;
import app.disk.DiskStore;

import app.dispatch2.ResultUtils;

import app.imageloader.Coil;
import app.imageloader.ImageRequestRunner;

import app.memory.CombinedMemoryCache;

import app.weakcache.WeakEntryCache;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Cache maintenance work: class id 0 clears the image and file caches, any other id measures their size.
 */
public final class CacheTask extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in invoke, invokeSuspend and create: 0 clears the caches, any other value
     * measures them.
     */
    public final int classId;

    public CacheTask(CacheDirectories cacheDirectories, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.cacheDirs = cacheDirectories;
    }

    public Object scope;
    public final CacheDirectories cacheDirs;

    /**
     * The clear branch always returns Unit. The measuring branch returns the byte total from
     * invokeSuspend. Each call runs on a fresh instance from create.
     */
    @Override
    public final Object invoke(Object arg, Object completion) {
        switch (this.classId) {
            case 0:
                CacheTask cacheTask = (CacheTask) create((Continuation) completion, (CoroutineScope) arg);
                Unit unit = Unit.INSTANCE;
                cacheTask.invokeSuspend(unit);
                return unit;
            default:
                return ((CacheTask) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.classId;
        final CacheDirectories cacheDirectories = this.cacheDirs;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure.
                ResultUtils.throwOnFailure(result);
                ImageRequestRunner imageRequestRunner = Coil.imageLoader(cacheDirectories.context);
                CombinedMemoryCache memoryCache = (CombinedMemoryCache) imageRequestRunner.callFactory.getValue();
                if (memoryCache != null) {
                    memoryCache.strongCache.clearMemory();
                    WeakEntryCache weakCache = memoryCache.weakCache;
                    // The counter reset and the entry removal happen under one lock, so no other
                    // holder of this lock sees one without the other.
                    synchronized (weakCache) {
                        weakCache.operationsSinceCleanUp = 0;
                        ((LinkedHashMap) weakCache.entries).clear();
                    }
                }
                // A disk-cache failure is captured and then dropped, so the directories below are
                // still emptied.
                try {
                    DiskStore diskStore = (DiskStore) imageRequestRunner.decoderFactory.getValue();
                    if (diskStore != null) {
                        diskStore.clear();
                    }
                } catch (Throwable th) {
                    ResultUtils.createFailure(th);
                }
                // Only the contents are deleted and the directories stay. A missing directory
                // gives null from listFiles and is skipped.
                for (Object dir : CacheDirectories.listCacheDirs(cacheDirectories)) {
                    File[] listFiles = ((File) dir).listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            FilesKt.deleteRecursively(file);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(result);
                Object diskSizeResult;
                try {
                    DiskStore diskStore2 = (DiskStore) Coil.imageLoader(cacheDirectories.context).decoderFactory.getValue();
                    long diskSize;
                    if (diskStore2 != null) {
                        DiskJournal journal = diskStore2.journal;
                        // The journal is initialized under its lock before its size is read.
                        synchronized (journal) {
                            journal.initialize();
                            diskSize = journal.size;
                        }
                    } else {
                        diskSize = 0L;
                    }
                    diskSizeResult = new Long(diskSize);
                } catch (Throwable th2) {
                    diskSizeResult = ResultUtils.createFailure(th2);
                }
                // A missing disk cache, or any failure while reading it, counts as 0 bytes, so the
                // directory sizes are still reported.
                Long zero = new Long(0L);
                long longValue = ((Number) (diskSizeResult instanceof Result.Failure ? zero : diskSizeResult)).longValue();
                List<File> listCacheDirs = CacheDirectories.listCacheDirs(this.cacheDirs);
                Iterator<File> it = listCacheDirs.iterator();
                long total = 0;
                while (it.hasNext()) {
                    total += CacheDirectories.sizeOf((File) it.next());
                }
                // Disk cache bytes plus directory bytes. For example, 4,000,000 + 1,500,000 gives
                // 5,500,000.
                return new Long(longValue + total);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // Id 0 stays 0, and every other id becomes 1.
        switch (this.classId) {
            case 0:
                CacheTask cacheTask2 = new CacheTask(this.cacheDirs, completion, 0);
                cacheTask2.scope = value;
                return cacheTask2;
            default:
                CacheTask cacheTask3 = new CacheTask(this.cacheDirs, completion, 1);
                cacheTask3.scope = value;
                return cacheTask3;
        }
    }
}
