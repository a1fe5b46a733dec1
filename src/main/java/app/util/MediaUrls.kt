package app.util

import app.chat2.InviteHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Building and reading the backend's media URLs (media/{id}?t={token}). */
object MediaUrls {
    /**
     * The URL of media [mediaId] with access [token]. [defaults] marks the options left at their
     * default (4: the thumbnail variant, 8: the download flag); an option not marked is on.
     */
    fun mediaUrl(mediaId: String, defaults: Int, token: String): String =
        InviteHelper.buildMediaUrl(mediaId, token, thumb = (defaults and 4) == 0, download = (defaults and 8) == 0)

    /** The token ("t" query parameter) of [url], or null when the URL has none or can't be parsed. */
    fun extractTokenFromUrl(url: String): String? = InviteHelper.extractTokenFromUrl(url)

    /** [url] in canonical form, so two spellings of one URL compare equal; null when it can't be parsed. */
    fun normalize(url: String?): String? = url?.trim()?.toHttpUrlOrNull()?.toString()
}
