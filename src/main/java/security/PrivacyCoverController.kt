package security

import android.app.Activity
import android.app.Dialog

/**
 * Holds the privacy cover MainActivity shows over its content when stopped below API 33 (so the
 * recents preview shows no data), and dismisses when the activity comes back.
 */
class PrivacyCoverController(val activity: Activity) {
    /** The cover on screen, or null. */
    var dialog: Dialog? = null
}
