package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Click listeners of screens, picked by [kind]; [fragment] is the screen they act on.
 * Cases: 9 goes back (the Help screen's toolbar back button).
 */
class FragmentClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            9 -> fragment.findNavController().navigateUp()
            else -> throw IllegalStateException("FragmentClickListener has no case $kind")
        }
    }
}
