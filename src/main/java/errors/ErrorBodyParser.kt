package errors

import com.peltato.console.model.response.WaLidPhone

/**
 * Maps the body of a successful call before it is wrapped in a result: [LID_PHONE] keeps only the
 * phone of a LID lookup (null when the server knows none); every other kind passes the body on.
 */
class ErrorBodyParser(val kind: Int) : (Any?) -> Any? {
    override fun invoke(body: Any?): Any? = when (kind) {
        LID_PHONE -> (body as WaLidPhone?)?.phone?.takeIf { it.isNotBlank() }
        else -> body
    }

    companion object {
        const val LID_PHONE = 28
    }
}
