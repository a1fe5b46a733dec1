/*
 * View model base with a shared event flow that replays nothing and has an unbounded buffer, so
 * emits do not wait for slow collectors. Events emitted while nothing is collecting are dropped.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class SharedEventViewModel extends ViewModel {
   public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, BufferOverflow.SUSPEND);
}
