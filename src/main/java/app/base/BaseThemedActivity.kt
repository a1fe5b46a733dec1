/*
 * Sets up a single-activity shell. onCreate records the clock format, draws behind transparent
 * system bars, applies the theme, inflates the subclass's binding and hooks the NavHostFragment's
 * controller so that each destination change updates the Up arrow and the bottom navigation. It
 * then handles the launch intent once and starts every observer in its own coroutine. Touch
 * dispatch watches for quick taps outside a focused EditText in order to hide the keyboard.
 */
package app.base

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateFormat
import app.chat2.DateFormats
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.peltato.console.R
import com.peltato.console.presentation.main.MainActivity
import kotlinx.coroutines.launch

abstract class BaseThemedActivity : AppCompatActivity() {

    /**
     * Assigned in initialize before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    /** Inflates the subclass's layout; MainActivity gives ActivityMainBinding::inflate. */
    abstract val bindingInflater: (LayoutInflater) -> ViewBinding

    /** Collectors that run, each in its own coroutine, from onCreate until the activity is destroyed. */
    abstract val observers: List<suspend () -> Unit>

    fun viewBinding(inflater: LayoutInflater): ViewBinding = bindingInflater(inflater)

    /** Whether the current destination is top-level ([TopLevel.DestinationIds]): no Up arrow. */
    var topLevelDestination = false
        private set

    /**
     * With no action bar, only the flag changes.
     */
    fun setTopLevel(topLevel: Boolean) {
        topLevelDestination = topLevel
        supportActionBar?.setDisplayHomeAsUpEnabled(!topLevel)
    }

    /** Shows or hides the bottom navigation (id bottomNav, in MainFragment's layout) when it is on screen. */
    fun showBottomNav(visible: Boolean) {
        // findViewById returns null while bottomNav is not in the hierarchy, so the call then does
        // nothing.
        findViewById<View>(R.id.bottomNav)?.isVisible = visible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is called inside initialize, after setTheme, so that views inflate with
        // that theme.
        initialize(savedInstanceState)
    }

    fun initialize(savedInstanceState: Bundle?) {
        // Refreshed in onResume as well, because the system setting can change while the activity
        // is paused.
        DateFormats.is24Hour = DateFormat.is24HourFormat(this)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ),
        )
        setTheme(R.style.Base_Theme_PeltaTo)
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(R.color.background)

        // Every subclass must be MainActivity, or this cast throws ClassCastException.
        val activity = this as MainActivity
        binding = activity.viewBinding(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            insets
        }

        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController
            .apply {
                // Stored on MainActivity before the listener is added, so code run by the listener
                // can already reach it.
                activity.navController = this
                activity.navController.addOnDestinationChangedListener { _, destination, _ ->
                    activity.setTopLevel(destination.id in TopLevel.DestinationIds)

                    // Only startFragment hides the bottom navigation; every other destination
                    // shows it.
                    when (destination.id) {
                        R.id.startFragment -> activity.showBottomNav(false)
                        else -> activity.showBottomNav(true)
                    }
                }
            }

        // Handle the launch intent unless the activity was relaunched from history.
        if (savedInstanceState == null
            && activity.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0
        ) {
            activity.handleIntent(activity.intent)
        }

        lifecycleScope.launch {
            // Each observer gets its own child coroutine, so one collector that suspends forever
            // does not block the rest; all of them are cancelled with lifecycleScope.
            observers.forEach { observer -> launch { observer() } }

        }
    }

    override fun onResume() {
        super.onResume()
        DateFormats.is24Hour = DateFormat.is24HourFormat(this)
    }

    private var lastTouchTime: Long = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastTouchTime = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
                // A tap is a down-to-up span shorter than the tap timeout: a down at 1000 ms and
                // an up at 1050 ms give 50 ms.
                if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getTapTimeout()) {
                    val focused = currentFocus as? EditText ?: return super.dispatchTouchEvent(ev)
                    // Both the visible rect and the event's x and y are window-relative, so a
                    // touch inside the field counts as inside.
                    val touchInFocused = Rect().let { focused.getGlobalVisibleRect(it)
                        it.contains(ev.x.toInt(), ev.y.toInt())
                    }
                    if (!touchInFocused) {
                        // A tap outside the focused field hides the keyboard and drops the focus.
                        WindowCompat.getInsetsController(window, window.decorView)
                            .hide(WindowInsetsCompat.Type.ime())
                        focused.clearFocus()
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev)
    }
}
