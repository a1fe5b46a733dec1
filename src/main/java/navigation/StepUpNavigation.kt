package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.peltato.console.R

/**
 * [navigateToChallenge] with its two further arguments, in the form the Java screens call it
 * (Kotlin's `$default` form): [step] is the line the step-up screen shows under its title and
 * [replace] the destination it pops before going on to [next]. [mask] says which arguments the
 * caller left out: bit 3 [nextArgs] (an empty bundle), bit 4 [step] (none), bit 5 [replace]
 * ([next]).
 */
fun navigateToChallenge(
    navController: NavController,
    @StringRes titleRes: Int,
    @IdRes next: Int,
    nextArgs: Bundle?,
    step: String?,
    @IdRes replace: Int,
    mask: Int,
) {
    val args = if (mask and 8 != 0 || nextArgs == null) Bundle() else nextArgs
    val stepLine = if (mask and 16 != 0) null else step
    val replaced = if (mask and 32 != 0) next else replace
    navController.navigate(
        R.id.stepUpFragment,
        bundleOf("title" to titleRes, "next" to next, "nextArgs" to args, "replace" to replaced, "step" to stepLine),
    )
}

/** The step-up navigation under the name the secure-account screen calls. */
object NavigationHelper {
    @JvmStatic
    fun navigate(navController: NavController, titleRes: Int, next: Int, nextArgs: Bundle?, step: String?, replace: Int, mask: Int) =
        navigateToChallenge(navController, titleRes, next, nextArgs, step, replace, mask)
}
