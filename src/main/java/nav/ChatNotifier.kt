package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** Navigation helper under the name these screens import. */
object ChatNotifier {
    /** The NavController of the host [fragment] sits in. */
    fun navController(fragment: Fragment): NavController = fragment.findNavController()
}
