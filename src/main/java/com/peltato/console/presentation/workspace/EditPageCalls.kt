package com.peltato.console.presentation.workspace

import android.view.ViewGroup
import android.widget.TextView
import app.avatar.CardRows
import app.workspace.WorkspaceDetailFragment
import app.workspace.WorkspaceSettingsViewModel

/*
 * CardRows and edit-page calls in the forms the workspace pages make them.
 */

/** A section header with [text]; [CardRows.addSectionHeader] under the edit pages' name. */
fun CardRows.addHeader(text: String): TextView = addSectionHeader(text)

/** A footnote with [text] on [kit]'s page, called through the class. */
fun CardRows.Companion.addFootnote(kit: CardRows, text: String): TextView = kit.addFootnote(text)

/** A navigation row in [card] showing [label] and [value]; a tap runs [onClick]. */
fun CardRows.addNavRow(card: ViewGroup, label: String, value: String?, onClick: () -> Unit) =
    addNavRow(card, label, value, action = onClick)

/** The page's workspace settings view model. */
fun WorkspaceDetailFragment.vm(): WorkspaceSettingsViewModel = viewModel
