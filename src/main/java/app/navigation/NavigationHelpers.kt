package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.peltato.console.R
import navigation.navigateToChallenge

/** The step-up navigation ([navigateToChallenge]) under the name the mobile-number screen's expired-session path calls. */
object NavigationHelpers {
    @JvmStatic
    fun openStepUp(navController: NavController, titleRes: Int, next: Int, nextArgs: Bundle?, step: String?, replace: Int, mask: Int) =
        navigateToChallenge(navController, titleRes, next, nextArgs, step, replace, mask)

    /**
     * Step-up for the anti-phishing code's [action] ("edit" or "remove"): once confirmed, the
     * anti-phishing screen opens again in place of this one with the action and the ticket.
     */
    @JvmStatic
    fun openWithAction(navController: NavController, action: String) =
        navigateToChallenge(navController, R.string.security_anti_phishing, R.id.antiPhishingFragment, bundleOf("action" to action), null, 0, 48)
}
