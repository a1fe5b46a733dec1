package listeners

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The menu provider a screen adds to its activity while it lives: it adds no items (the screen
 * draws its own header) and takes the action bar's Up item to leave the screen.
 */
class ActivityListener(private val fragment: Fragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != android.R.id.home || !fragment.isAdded) return false
        return fragment.findNavController().navigateUp()
    }
}
