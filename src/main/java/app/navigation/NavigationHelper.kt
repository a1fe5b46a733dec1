package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import navigation.navigateToChallenge

/**
 * The step-up navigation ([navigateToChallenge]) under the name the security overview's rows call;
 * a null [replace] is none (0), as the screen's own email row passes it.
 */
object NavigationHelper {
    @JvmStatic
    fun togglePassword(navController: NavController, titleRes: Int, next: Int, nextArgs: Bundle?, step: String?, replace: Int?, mask: Int) =
        navigateToChallenge(navController, titleRes, next, nextArgs, step, replace ?: 0, mask)
}
