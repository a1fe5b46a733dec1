package com.peltato.console.presentation.account

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.CardRows
import app.ui.binding.EditPageBinding
import app.ui.binding.LoadingPageBinding
import app.ui.binding.FieldRowBinding
import app.ui.binding.SheetHeaderBinding
import com.google.android.material.button.MaterialButton
import com.peltato.console.R
import com.peltato.console.model.response.TotpSetupResult
import qr.QrBitmap
import ui.Dimens

/*
 * The edit page's parts under the names the account screens built on it use.
 */

/** The page's content area, where the authenticator-off views go. */
val EditPageBinding.container: LinearLayout get() = content

/** The page's main button (save, confirm). */
val EditPageBinding.btnSend: MaterialButton get() = saveButton

/**
 * The header's leading close button (the device page's back arrow, an ImageButton); it takes the
 * cancel text's place in the header the first time it is asked for.
 */
val SheetHeaderBinding.close: View
    get() {
        rootView.findViewById<android.widget.ImageButton>(R.id.btnClose)?.let { return it }
        val button = android.widget.ImageButton(rootView.context, null, android.R.attr.borderlessButtonStyle)
        button.id = R.id.btnClose
        button.setImageResource(R.drawable.ic_arrow_back)
        button.contentDescription = rootView.context.getString(android.R.string.cancel)
        cancelText.visibility = View.GONE
        rootView.addView(button, 0)
        return button
    }

/** Adds the page's introduction text. */
fun CardRows.addIntro(text: String): TextView = addFootnote(text)

/** Adds a line of text (an error line starts out empty). */
fun CardRows.addText(text: String): TextView = addFootnote(text)

/** Adds a text field to [rows]' content; the field index argument is kept for the callers' form. */
@Suppress("UNUSED_PARAMETER")
fun CardRows.Companion.addTextField(rows: CardRows, label: String, hint: String?, index: Int): FieldRowBinding =
    rows.addTextField(label, hint)

/** Adds a footnote to [rows]' content. */
fun CardRows.Companion.addFootnote(rows: CardRows, text: String): TextView = rows.addFootnote(text)

/**
 * Shows the authenticator setup: the QR code of its otpauth link to scan, and the secret to type
 * in by hand. A null setup (not loaded yet) leaves the rows empty.
 */
fun CardRows.showTotpSetup(setup: TotpSetupResult?) {
    clear()
    if (setup == null) return
    val context = container.context
    addIntro(context.getString(R.string.authenticator_scan_intro))
    val size = Dimens.dp(context, 200)
    QrBitmap.from(setup.otpauthUrl, size)?.let { bitmap ->
        val image = ImageView(context)
        image.setImageBitmap(bitmap)
        image.contentDescription = context.getString(R.string.authenticator_qr_description)
        container.addView(image, LinearLayout.LayoutParams(size, size))
    }
    addText(context.getString(R.string.authenticator_secret_line, setup.secret)).setTextIsSelectable(true)
}

/** The device page's detail rows (DeviceDetailUiCollector fills them). */
val LoadingPageBinding.rows: LinearLayout get() = bodyPanel

/** The device page's sign-out button, shown for another device. */
val LoadingPageBinding.btnSend: MaterialButton get() = secondaryButton

/** The device page's log-out button, shown for this device. */
val LoadingPageBinding.btnBack: MaterialButton get() = primaryButton
