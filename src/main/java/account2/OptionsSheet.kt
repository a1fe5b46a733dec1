package account2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chats.SheetOption
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows a bottom sheet with [title] (and [subtitle] when given) and one row per option; the chosen
 * row's index goes to [onPick] and the sheet closes. The selected option is marked.
 */
fun showOptionsSheet(context: Context, title: String, subtitle: String?, options: List<SheetOption>, onPick: (Int) -> Unit) {
    val dialog = BottomSheetDialog(context)
    val pad = (16 * context.resources.displayMetrics.density).toInt()
    val list = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(pad, pad, pad, pad)
    }
    list.addView(TextView(context).apply {
        text = title
        setPadding(0, 0, 0, pad / 2)
    })
    if (subtitle != null) list.addView(TextView(context).apply { text = subtitle })
    options.forEachIndexed { index, option ->
        list.addView(TextView(context).apply {
            text = if (option.sub != null) "${option.label}\n${option.sub}" else option.label
            isSelected = option.selected
            setPadding(0, pad / 2, 0, pad / 2)
            setOnClickListener { _: View ->
                dialog.dismiss()
                onPick(index)
            }
        })
    }
    dialog.setContentView(list)
    dialog.show()
}
