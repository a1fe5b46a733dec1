package network

import app.auth.uiMappingFunction

/**
 * The success handler passed where only the failure matters: it runs the one-argument mapping
 * [kind] of [uiMappingFunction] (kind 10 only consumes the value).
 */
class FailureHandler(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = uiMappingFunction(kind, value)
}
