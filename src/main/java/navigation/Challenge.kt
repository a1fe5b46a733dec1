package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.peltato.console.R

/**
 * Opens the step-up (re-verification) screen titled [titleRes]. Once the user has verified, that
 * screen goes on to [next] with [nextArgs] plus the step-up "ticket", replacing the earlier copy
 * of [next] on the back stack, so the caller reads the ticket from its new arguments.
 */
fun navigateToChallenge(
    navController: NavController,
    @StringRes titleRes: Int,
    @IdRes next: Int,
    nextArgs: Bundle = Bundle(),
) {
    navController.navigate(
        R.id.stepUpFragment,
        bundleOf("title" to titleRes, "next" to next, "nextArgs" to nextArgs, "replace" to next),
    )
}
