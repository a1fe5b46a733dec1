package sheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.chat3.PickerOption
import app.ui.binding.OptionRowBinding
import app.ui.binding.SelectSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows [options] in a bottom sheet under [title] and an optional [subtitle]. The row whose id
 * equals [selectedId] carries the check mark (a null [selectedId] marks the option with a null
 * id, such as an "Unassigned" entry). Tapping an enabled row closes the sheet and passes that
 * row's id to [onPick]; a disabled row ignores taps. Cancel closes the sheet without a pick.
 */
fun showPickerSheet(
    context: Context,
    title: String,
    subtitle: String?,
    options: List<PickerOption>,
    selectedId: String?,
    onPick: (String?) -> Any?,
): BottomSheetDialog {
    val dialog = BottomSheetDialog(context)
    val inflater = LayoutInflater.from(context)
    val binding = SelectSheetBinding.inflate(inflater)
    binding.title.text = title
    binding.subtitle.text = subtitle
    binding.subtitle.isVisible = !subtitle.isNullOrEmpty()
    binding.footerText.isVisible = false
    // A pick applies at once, so the sheet has no separate save step.
    binding.saveButton.isVisible = false
    binding.cancelButton.setOnClickListener { dialog.dismiss() }
    for (option in options) {
        val row = OptionRowBinding.inflate(inflater, binding.optionsLayout, true)
        row.label.text = option.label
        row.sub.text = option.sub
        row.sub.isVisible = !option.sub.isNullOrEmpty()
        row.check.visibility = if (option.id == selectedId) View.VISIBLE else View.INVISIBLE
        row.root.isEnabled = option.enabled
        row.root.alpha = if (option.enabled) 1f else 0.5f
        if (option.enabled) {
            row.root.setOnClickListener {
                dialog.dismiss()
                onPick(option.id)
            }
        }
    }
    dialog.setContentView(binding.root)
    dialog.show()
    return dialog
}
