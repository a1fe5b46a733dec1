package app.account

import androidx.annotation.StringRes
import app.avatar.UiEvent

/** An effect asking the screen to put [text] on the clipboard and confirm with [confirmRes]. */
class CopyTextEffect(val text: String, @StringRes val confirmRes: Int) : UiEvent()
