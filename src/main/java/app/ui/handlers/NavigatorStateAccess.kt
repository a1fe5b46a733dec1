package app.ui.handlers

import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

/**
 * The [NavigatorState] a NavController handed this navigator in [Navigator.onAttach]. Case 2 of
 * [ActionLambda] is navigation's own per-entry navigate step (nothing in the app builds it); it
 * reads the state as the library does, but Navigator keeps it behind a getter that only its
 * subclasses may call, so it is read reflectively here. Throws IllegalStateException, like the
 * getter, when the navigator is not attached.
 */
fun Navigator<*>.attachedState(): NavigatorState {
    val getter = Navigator::class.java.getDeclaredMethod("getState")
    getter.isAccessible = true
    return try {
        getter.invoke(this) as NavigatorState
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException ?: e
    }
}
