package avatar

import android.content.Context

/** [dp] density-independent pixels in pixels on [context]'s screen, as [app.avatar.dpToPx]. */
fun dpToPx(context: Context, dp: Int): Int = app.avatar.dpToPx(context, dp)
