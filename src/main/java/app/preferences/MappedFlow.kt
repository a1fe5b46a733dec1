package app.preferences

import app.data.support.WrappedFlow
import kotlinx.coroutines.flow.Flow

/**
 * The name the session holder's provider gives [WrappedFlow]: the same (source, role, value)
 * flow, role 9 mapping the stored user for the login view model's session holder.
 */
class MappedFlow(source: Any?, role: Int, value: Any?) : Flow<Any?> by WrappedFlow(source, role, value)
