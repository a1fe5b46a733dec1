package text

import android.widget.EditText

/** The field's text, trimmed of surrounding whitespace. */
fun textOf(field: EditText): String = field.text?.toString().orEmpty().trim()
