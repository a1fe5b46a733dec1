/*
 * Stands in for Google Play's in-app update service behind the real play app-update library:
 * AppUpdateManagerFactory hands out the library's own FakeAppUpdateManager (one per app), which
 * answers that no update is pending unless a run sets one (setUpdatePending) and then plays Play's
 * update flows (confirmation dialog, download, install) as the run drives them.
 */
package appupdate;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
public class ShadowAppUpdateManagerFactory {
    /** Play's update state for each app (its application). */
    private static final Map<Context, FakeAppUpdateManager> MANAGERS = new WeakHashMap<>();

    @Implementation
    public static AppUpdateManager create(Context context) {
        return manager(context.getApplicationContext());
    }

    /** Play's update service for the running app, to set an update pending and drive its flow. */
    public static FakeAppUpdateManager manager() {
        return manager(RuntimeEnvironment.getApplication());
    }

    /** Play now offers the running app the build [versionCode]. */
    public static FakeAppUpdateManager setUpdatePending(int versionCode) {
        FakeAppUpdateManager manager = manager();
        manager.setUpdateAvailable(versionCode);
        return manager;
    }

    private static synchronized FakeAppUpdateManager manager(Context app) {
        return MANAGERS.computeIfAbsent(app, FakeAppUpdateManager::new);
    }
}
