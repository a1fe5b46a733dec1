/*
 * Runs cache maintenance as a Kotlin suspend lambda whose classId picks the job: emptying Coil's
 * memory and disk caches plus the files inside the app cache folders, or adding Coil's disk-cache
 * size to those folders' sizes. invoke makes a fresh task through create, which copies the
 * directories and the id, then runs invokeSuspend once. Neither branch returns
 * COROUTINE_SUSPENDED, so the whole job runs on the calling coroutine.
 */
package app.callbacks;

import coil.disk.DiskCache;
import coil.disk.DiskCache;

import kotlin.ResultKt;

import coil.Coil;
import coil.ImageLoader;

import coil.memory.MemoryCache;

import coil.memory.MemoryCache;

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
public final class CacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend; create turns any nonzero value into
     * 1.
     */
    public final int classId;

    public CacheTask(CacheDirectories cacheDirectories, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.cacheDirs = cacheDirectories;
    }

    /**
     * Receives the CoroutineScope given to create; neither branch reads it.
     */
    public Object scope;
    public final CacheDirectories cacheDirs;

    @Override
    public final Object invoke(Object arg, Object completion) {
        // The clearing branch returns Unit whatever invokeSuspend gives back, while the measuring
        // branch returns invokeSuspend's Long result directly.
        switch (this.classId) {
            case 0:
                CacheTask cacheTask = (CacheTask) create((CoroutineScope) arg, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                cacheTask.invokeSuspend(unit);
                return unit;
            default:
                return ((CacheTask) create((CoroutineScope) arg, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.classId;
        final CacheDirectories cacheDirectories = this.cacheDirs;
        switch (i) {
            case 0:
                // Rethrows if the resumed result holds an exception; on the first run it is Unit,
                // so this passes.
                ResultKt.throwOnFailure(result);
                ImageLoader imageRequestRunner = Coil.imageLoader(cacheDirectories.context);
                MemoryCache memoryCache = imageRequestRunner.getMemoryCache();
                if (memoryCache != null) {
                    // Clears both the strong and the weak memory cache.
                    memoryCache.clear();
                }
                // An error while clearing the disk cache is caught and dropped, so the cache
                // folders below are still emptied.
                try {
                    DiskCache diskStore = imageRequestRunner.getDiskCache();
                    if (diskStore != null) {
                        diskStore.clear();
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                // Deletes each folder's contents but keeps the folder itself; a missing folder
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
                ResultKt.throwOnFailure(result);
                Object diskSizeResult;
                try {
                    DiskCache diskStore2 = Coil.imageLoader(cacheDirectories.context).getDiskCache();
                    long diskSize;
                    if (diskStore2 != null) {
                        // getSize() initializes the journal before reading its size.
                        diskSize = diskStore2.getSize();
                    } else {

                        // An image loader with no disk cache counts as 0 bytes.
                        diskSize = 0L;
                    }
                    diskSizeResult = new Long(diskSize);
                } catch (Throwable th2) {
                    diskSizeResult = ResultKt.createFailure(th2);
                }
                Long zero = new Long(0L);
                // A failed disk-cache read counts as 0, so the total still includes the folders;
                // e.g. a failed read with folders of 300 and 200 bytes returns 500.
                long longValue = ((Number) (diskSizeResult instanceof Result.Failure ? zero : diskSizeResult)).longValue();
                List<File> listCacheDirs = CacheDirectories.listCacheDirs(this.cacheDirs);
                Iterator<File> it = listCacheDirs.iterator();
                long total = 0;
                while (it.hasNext()) {
                    total += CacheDirectories.sizeOf((File) it.next());
                }
                // Coil's disk-cache bytes plus both folders' bytes, boxed for the coroutine
                // caller.
                return new Long(longValue + total);
        }
    }

    /**
     * Copies the directories and stores the scope argument; id 0 yields a clearing task, and any
     * other id yields a measuring task with id 1.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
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
