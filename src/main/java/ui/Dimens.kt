package ui

import android.content.Context
import kotlin.math.roundToInt

/** Density conversions for views built in code. */
object Dimens {
    /** [value] dp in pixels on [context]'s display. */
    fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).roundToInt()
}
