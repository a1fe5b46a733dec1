package common

import android.view.View

/**
 * A screen's top bar, picked by [kind] (7: the contacts bar with the workspace switcher); keeps the
 * bar so the screen can show or hide it as one.
 */
class HeaderController(val kind: Int, val header: View)
