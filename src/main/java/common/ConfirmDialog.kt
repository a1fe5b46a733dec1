package common

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A yes/no question before an action that cannot be undone. */
object ConfirmDialog {
    /**
     * Shows [title] and [message] with a Cancel button and a [confirm] button that runs
     * [onConfirm]. A [destructive] confirm is tinted with the error colour.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        confirm: String,
        destructive: Boolean,
        @DrawableRes iconRes: Int? = null,
        onConfirm: () -> Unit,
    ) {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(confirm) { _, _ -> onConfirm() }
        if (iconRes != null) builder.setIcon(iconRes)
        val dialog = builder.show()
        if (destructive) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(context.getColor(com.peltato.console.R.color.danger))
        }
    }
}
