package com.peltato.console.presentation.workspace

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Small dialogs of the workspace pages. */
object DialogUtils {
    /**
     * A single-choice list titled [title] with [labels], [checked] pre-selected; picking a row
     * closes the dialog and passes the row's index to [onPick].
     */
    fun singleChoiceList(context: Context, title: String, labels: List<String>, checked: Int, onPick: (Int) -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setSingleChoiceItems(labels.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                onPick(which)
            }
            .show()
    }
}
