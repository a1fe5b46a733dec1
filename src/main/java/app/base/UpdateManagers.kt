package app.base

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.peltato.console.presentation.main.MainActivity

/** The Play in-app update manager, or null where Play cannot provide one (no update checks then). */
fun MainActivity.createUpdateManager(): AppUpdateManager? =
    runCatching { AppUpdateManagerFactory.create(this) }.getOrNull()
