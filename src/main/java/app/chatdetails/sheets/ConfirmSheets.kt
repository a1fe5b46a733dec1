package app.chatdetails.sheets

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's confirm sheet ([app.avatar.ConfirmSheets.showConfirmSheet]) under the Kotlin form the
 * details screen calls it by: named [iconRes] and [onConfirm], the other options left out.
 */
object ConfirmSheets {
    /**
     * Shows [title] and [message] with a cancel button ([cancelText], else the sheet's own) and a
     * [confirmText] button that runs [onConfirm]; a [destructive] confirm is drawn as such.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        confirmText: String,
        destructive: Boolean,
        cancelText: String? = null,
        @DrawableRes iconRes: Int? = null,
        footnote: String? = null,
        onConfirm: () -> Unit,
    ): BottomSheetDialog = app.avatar.ConfirmSheets.showConfirmSheet(
        context, title, message, confirmText, destructive, cancelText, iconRes, footnote, null, null, onConfirm, 0,
    )
}
