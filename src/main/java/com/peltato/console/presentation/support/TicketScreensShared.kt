package com.peltato.console.presentation.support

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ItemActionBinding
import app.ui.binding.ReadPageBinding

/** The ticket list page's header, under the name the screen uses. */
internal val ReadPageBinding.topBar: ItemActionBinding get() = header

/** The ticket list page's rows container. */
internal val ReadPageBinding.list: LinearLayout get() = content

/** The header's trailing action button (the ticket list's "report a problem"). */
internal val ItemActionBinding.action: View get() = checkNotNull(actionButton) { "The header has no action button" }
