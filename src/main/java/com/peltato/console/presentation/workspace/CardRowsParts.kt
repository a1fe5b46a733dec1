package com.peltato.console.presentation.workspace

import android.widget.LinearLayout
import app.avatar.CardRows

/** A new card on the page; its body, which the rows go into: [CardRows.addCard] under its callers' name. */
fun CardRows.container(): LinearLayout = addCard()
