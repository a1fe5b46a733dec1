package app.callbacks.appcases

import com.peltato.console.presentation.main.MainActivity

/** The activity's observers (each collects one of its flows), under the name SuspendLambdaDispatch kind 10 reads. */
internal val MainActivity.stateObservers: List<suspend () -> Unit> get() = observers
