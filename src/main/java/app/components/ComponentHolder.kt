package app.components

import android.content.Context
import app.providers.IntegrityHolder

/** The integrity component for [context]: its provider hands out the integrity manager. */
class ComponentHolder(val context: Context) {
    val provider: IntegrityHolder by lazy { IntegrityHolder(context) }
}
