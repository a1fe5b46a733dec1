package deeplink

import app.chat2.DeepLink
import app.device.DeviceUtils

/** App-link parsing, under the name MainActivity gives it. */
object DeepLinks {
    /**
     * Reads [uri] as an app link; https links count only from [expectedHost]. Null when it is no
     * link the app handles.
     */
    fun parseDeepLink(uri: String?, expectedHost: String?): DeepLink? =
        DeviceUtils.parseDeepLink(uri, expectedHost)
}
