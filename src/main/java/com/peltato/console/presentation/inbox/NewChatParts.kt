package com.peltato.console.presentation.inbox

import android.view.ViewGroup
import android.widget.TextView
import app.avatar.CardRows
import app.ui.binding.FieldRowBinding
import app.ui.binding.SheetHeaderBinding

/*
 * The new-chat page's names for the shared page parts (EditPageBinding's header, CardRows rows).
 */

/** The page header's title (EditPageBinding's header: tvTitle). */
internal val SheetHeaderBinding.hintText: TextView get() = titleText

/** The page header's close button (EditPageBinding's header: btnCancel). */
internal val SheetHeaderBinding.counter: TextView get() = cancelText

/** The field's error line. */
internal val FieldRowBinding.tvError: TextView get() = errorText

/** The field's hint line, hidden while an error shows. */
internal val FieldRowBinding.tvHint: TextView get() = hintText

/** A row showing [label] and [value] in [card] that runs [onClick] when tapped. */
internal fun CardRows.addNavRow(card: ViewGroup, label: String, value: String?, onClick: () -> Unit) =
    addNavRow(card, label, value, action = onClick)

/** A text field of [rows] lines with [label] and [hint]. */
internal fun CardRows.addTextField(label: String, hint: String?, rows: Int): FieldRowBinding =
    addTextField(label, hint).also {
        it.input.minLines = rows
        it.input.maxLines = rows
    }
