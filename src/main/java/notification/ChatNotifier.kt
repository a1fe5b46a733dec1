package notification

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.peltato.console.R

/** The notices a screen shows its user, reached through [notifier]. */
object ChatNotifier {
    /** The notices of [fragment]'s screen. */
    fun notifier(fragment: Fragment): ScreenNotifier = ScreenNotifier(fragment)
}

/** Notices shown on [fragment]'s screen. */
class ScreenNotifier(private val fragment: Fragment) {
    /**
     * The scanner found no code in time: says so and leaves the scanner, which stops its camera.
     */
    fun showTimeout() {
        Toast.makeText(fragment.requireContext(), R.string.scan_timeout, Toast.LENGTH_LONG).show()
        fragment.findNavController().popBackStack()
    }
}
