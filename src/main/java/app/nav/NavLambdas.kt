package app.nav

import androidx.navigation.PopUpToBuilder

/**
 * The navigation option blocks the app's screens pass to navOptions' popUpTo, by [kind]:
 * 12 takes the destination popped up to off the back stack as well (the step-up screen, once its
 * ticket goes on to the next screen).
 */
class NavLambdas(private val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            12 -> builder.inclusive = true
        }
    }
}
