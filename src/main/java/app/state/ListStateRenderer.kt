@file:JvmName("ListStateRenderers")

package app.state

import app.support2.MultiActionHelper
import app.ui.binding.ListStateBinding

/**
 * The list-state page (skeleton, message, warning, search hint) drawn into [binding]: the
 * renderer is [MultiActionHelper]'s list-state kind (7), as the other screens build it.
 */
fun ListStateRenderer(binding: ListStateBinding): MultiActionHelper = MultiActionHelper(7, binding)
