package util

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * The device's maker and model for display, for example "Google Pixel 7"; a model name that
 * already starts with the maker is shown alone, and the first letter is capitalised.
 */
fun deviceModel(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty().trim()
    val model = Build.MODEL.orEmpty().trim()
    val name = if (manufacturer.isEmpty() || model.startsWith(manufacturer, ignoreCase = true)) {
        model
    } else {
        "$manufacturer $model"
    }
    return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

/**
 * The name of the language the app is shown in, written in that language, for example "English"
 * or "Deutsch".
 */
fun languageName(context: Context): String {
    val locales = context.resources.configuration.locales
    val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
    return locale.getDisplayLanguage(locale)
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
