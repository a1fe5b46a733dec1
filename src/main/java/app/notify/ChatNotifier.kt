package app.notify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.peltato.console.R

/** The app's navigation (the NavController of MainActivity's navHostFragment) for a screen. */
object ChatNotifier {
    /** The NavController of the host in [activity]. */
    @JvmStatic
    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.navHostFragment)

    /**
     * The NavController the tab screens navigate with: the tab host's while the tabs are shown
     * (the account screens stand in nav_tabs), else the activity's.
     */
    @JvmStatic
    fun findScreenNavController(activity: Activity): NavController =
        activity.findViewById<android.view.View?>(R.id.tabNavHostFragment)?.let { Navigation.findNavController(it) }
            ?: findNavController(activity)

    /** System screens opened from [fragment]; see [SystemScreens]. */
    @JvmStatic
    fun forFragment(fragment: Fragment): SystemScreens = SystemScreens(fragment)

    /** Navigation from a screen of [activity]; see [ScreenNavigator]. */
    @JvmStatic
    fun forContext(activity: Activity): ScreenNavigator = ScreenNavigator(findScreenNavController(activity))
}

/** Opens destinations of the app's navigation graph. */
class ScreenNavigator(val navController: NavController) {
    /** Opens [destinationId] with [args], using [navOptions] when given. */
    fun show(destinationId: Int, args: Bundle?, navOptions: NavOptions?) =
        navController.navigate(destinationId, args, navOptions)
}

/** The system screens a screen may send the user to. */
class SystemScreens(private val fragment: Fragment) {
    /** This app's page in the system settings, where a denied permission can be granted. */
    fun openSettings() {
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        fragment.startActivity(intent)
    }
}
