package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import navigation.navigateToChallenge

/** The step-up navigation ([navigateToChallenge]) under the name the email-change screen's expired-ticket path calls. */
object StepUpNavigator {
    @JvmStatic
    fun navigateWithArgs(navController: NavController, titleRes: Int, next: Int, nextArgs: Bundle?, step: String?, replace: Int, mask: Int) =
        navigateToChallenge(navController, titleRes, next, nextArgs, step, replace, mask)

    /** Step-up again for the anti-phishing code's [action] ([NavigationHelpers.openWithAction]), after its ticket expired. */
    @JvmStatic
    fun navigateTo(navController: NavController, action: String) = NavigationHelpers.openWithAction(navController, action)
}
