package app.ui.state

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ListStateBinding
import app.ui.click.ClickBinder
import com.peltato.console.R

/**
 * Shows one of the list states in a [ListStateBinding]: loading placeholders, a failure with a
 * retry button, a "nothing matches" hint or an empty state; each call replaces the previous one.
 */
class ListStateController(private val binding: ListStateBinding) {

    private val context get() = binding.root.context

    /** [rows] grey placeholder rows while the list loads. */
    fun showSkeleton(rows: Int) {
        binding.messagePanel.visibility = View.GONE
        val panel = binding.skeletonPanel
        panel.visibility = View.VISIBLE
        val rowHeight = (56 * context.resources.displayMetrics.density).toInt()
        val gap = (8 * context.resources.displayMetrics.density).toInt()
        while (panel.childCount < rows) {
            val row = View(context)
            row.setBackgroundColor(context.getColor(R.color.muted))
            panel.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight).apply { bottomMargin = gap })
        }
        for (i in 0 until panel.childCount) {
            panel.getChildAt(i).visibility = if (i < rows) View.VISIBLE else View.GONE
        }
    }

    /** A failure: warning icon, [title], [message] and a [retryLabel] button running [action]. */
    fun showWarning(title: String, message: String, retryLabel: String, action: () -> Unit) {
        showMessage(R.drawable.ic_warning, R.color.warning, R.color.warning_soft, title, message)
        showButton(primary = true, label = retryLabel, action = action)
    }

    /** Nothing matches the filters: [title], [message] and an outlined [actionLabel] button. */
    fun showSearchHint(title: String, message: String, actionLabel: String, action: () -> Unit) {
        showMessage(R.drawable.ic_info, R.color.muted_foreground, R.color.muted, title, message)
        showButton(primary = false, label = actionLabel, action = action)
    }

    /**
     * No items yet: [icon], [title] and [message], with a button labelled [actionLabel] (and
     * [actionIcon]) running [action] when both are given.
     */
    fun showEmpty(
        icon: Int,
        title: String,
        message: String,
        actionLabel: String? = null,
        actionIcon: Int? = null,
        action: (() -> Unit)? = null,
    ) {
        showMessage(icon, R.color.muted_foreground, R.color.muted, title, message)
        if (actionLabel != null && action != null) {
            showButton(primary = true, label = actionLabel, action = action)
            if (actionIcon != null) binding.primaryButton.setIconResource(actionIcon)
        }
    }

    private fun showMessage(icon: Int, foreground: Int, background: Int, title: String, message: String) {
        binding.skeletonPanel.visibility = View.GONE
        binding.messagePanel.visibility = View.VISIBLE
        binding.iconView.setImageResource(icon)
        binding.iconView.imageTintList = ColorStateList.valueOf(context.getColor(foreground))
        binding.iconTile.backgroundTintList = ColorStateList.valueOf(context.getColor(background))
        binding.titleText.text = title
        binding.messageText.text = message
        binding.messageText.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.icon = null
        binding.outlineButton.visibility = View.GONE
    }

    private fun showButton(primary: Boolean, label: String, action: () -> Unit) {
        val button = if (primary) binding.primaryButton else binding.outlineButton
        button.visibility = View.VISIBLE
        button.text = label
        ClickBinder.bind(button) { action() }
    }
}
