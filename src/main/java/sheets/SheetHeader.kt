package sheets

import app.ui.binding.SheetHeaderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.setVisible

/** Fills a sheet's header: [title], no subtitle, and a Cancel text that closes [dialog]. */
fun bindSheetHeader(header: SheetHeaderBinding, title: String, dialog: BottomSheetDialog) {
    header.titleText.text = title
    header.subtitleText.setVisible(false)
    header.cancelText.setOnClickListener { dialog.dismiss() }
}
