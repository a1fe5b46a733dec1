package com.peltato.console.presentation.scan

import android.widget.ImageButton
import app.ui.binding.ItemActionBinding

/** The header's leading (close) button, under the name the web sign-in screen uses. */
internal val ItemActionBinding.button: ImageButton get() = backButton as ImageButton
