/*
 * Finds the app's "attachments" and "shared" folders under the context's cache directory and
 * measures disk usage recursively. CacheTask uses listCacheDirs both to empty these folders and to
 * add up their sizes with sizeOf.
 */
package app.callbacks;

import android.content.Context;

import app.cache.CacheCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CacheDirectories implements CacheCleaner {
    public static final List cacheDirNames = CollectionsKt.listOf("attachments", "shared");
    public final Context context;

    public CacheDirectories(Context context) {
        this.context = context;
    }

    /**
     * Builds one File per name, in list order, without checking that the folder exists; the
     * capacity hint is the list size, 2.
     */
    public static final ArrayList listCacheDirs(CacheDirectories cacheDirectories) {
        List<String> list = cacheDirNames;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new File(cacheDirectories.context.getCacheDir(), (String) it.next()));
        }
        return arrayList;
    }

    /**
     * A directory counts as the recursive sum of its entries, and one whose listing is null adds
     * 0; File.length gives 0 for a missing path, so a missing cache folder counts as 0.
     */
    public static long sizeOf(File file) {
        long sizeOf;
        if (file.isDirectory()) {
            sizeOf = 0;
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File file2 = listFiles[i];
                    i++;
                    sizeOf += sizeOf(file2);
                }
            }
        } else {
            sizeOf = file.length();
        }
        return sizeOf;
    }
}
