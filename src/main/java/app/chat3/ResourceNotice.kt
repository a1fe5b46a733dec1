package app.chat3

import androidx.annotation.StringRes

/** A chat notice whose text is the string resource [textRes]. */
data class ResourceNotice(@StringRes val textRes: Int) : Notice
