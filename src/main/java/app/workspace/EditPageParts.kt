package app.workspace

import android.view.View
import android.widget.TextView
import app.ui.binding.SheetHeaderBinding

/*
 * The edit page header's views under the names the workspace edit pages read: the edit page
 * binding builds its header from the cancel button, the subtitle and the title, in that order.
 */

/** The header's close button. */
val SheetHeaderBinding.back: View
    get() = first

/** The header's subtitle line (the workspace's name). */
val SheetHeaderBinding.subtitle: TextView
    get() = second

/** The header's title. */
val SheetHeaderBinding.title: TextView
    get() = third

/** The observers the page runs while its view is started ([WorkspaceBaseFragment.effectObservers]). */
@Suppress("UNCHECKED_CAST")
val WorkspaceBaseFragment<*>.collectors: MutableList<suspend () -> Any?>
    get() = effectObservers as MutableList<suspend () -> Any?>

/** The header's close button under the name the single-field pages use. */
val SheetHeaderBinding.trailingIcon: View
    get() = first

/** The field's inline error line. */
val app.ui.binding.FieldRowBinding.error: TextView
    get() = errorText

/** The invite card's expiry line ("Expires in ..."), which the countdown rewrites every second. */
val databinding.ViewInviteCodeBinding.text: TextView
    get() = tvExpiry
