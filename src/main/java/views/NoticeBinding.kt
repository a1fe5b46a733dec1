package views

import android.view.View
import app.ui.binding.ItemActionBinding

/** An inline notice on a form page (the row CardRows.addInlineNotice adds). */
class NoticeBinding(val row: ItemActionBinding) {
    val root: View get() = row.root
}
