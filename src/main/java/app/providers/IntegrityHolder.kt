package app.providers

import android.content.Context
import app.integrity.IntegrityClient

/** Provides the integrity manager for [context], built once. */
class IntegrityHolder(private val context: Context) {
    private val client by lazy { IntegrityClient.create(context) }

    fun get(): Any = client
}
