package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** Navigation from a screen, through its NavController. */
class Navigator(private val navController: NavController) {
    /** Leaves the screen: pops it off the back stack. */
    fun back(): Boolean = navController.popBackStack()

    fun navigate(destinationId: Int) = navController.navigate(destinationId)
}

/** The navigator of [fragment]'s NavController. */
fun navigator(fragment: Fragment) = Navigator(fragment.findNavController())
