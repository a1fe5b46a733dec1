/*
 * A Runnable that performs one of many unrelated UI, executor and socket callbacks, chosen by the
 * integer kind given to the constructor together with the object it acts on. The constructor only
 * stores the pair, and run switches on kind, casts target to the type that branch expects and
 * changes that object's fields or calls its methods. A target of the wrong type for its kind fails
 * with a ClassCastException. Some branches keep themselves going by reposting this same instance
 * (drag autoscroll, playback polling, the task scheduler loop), and the socket branches hand
 * follow-up work to EventThread through DeferredCall or another TaskRunnable.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peltato.console.R;

import activity.ActivityHost;

import api.ApiClientBase;

import app.avatar.AudioPlayer;
import app.chat3.PlaybackState;
import app.dispatch2.ResultUtils;
import app.pool.HandlerTaskHolder;
import app.scroll.DragScroller;
import app.scroll.SignInOffline;

import compat.FragmentLaunchHelper;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.customview.widget.ViewDragHelper;

import engine.EngineSocket;
import engine.EngineTransport;
import engine.PendingAction;
import engine.PingMonitor;
import engine.UpgradeProbe;

import io.socket.thread.EventThread;

import executor.CancelableTask;
import executor.SerialExecutor;

import future.PendingFuture;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import packet.EnginePacket;

import androidx.biometric.FingerprintDialogFragment;

import ref.ValueRef;

import runner.ScheduledTask;
import runner.TaskGroup;
import runner.TaskScheduler;

import socket.CachedSocket;
import socket.ReconnectHandle;

import status.ConnectionStatus;

import tasks.DeferredCall;
import tasks.PairHolder;

import transport.BufferedTransport;
import transport.SocketTransport;

import app.ui.base.BaseFragment;
import v2.CrmLinkClickListener;
import v2.DismissibleDialog;

import v4.ClientSession;
import v4.SignInExpired;

import widget.DeviceSessionViewModel;

public final class TaskRunnable implements Runnable {
    
   /**
    * Runs every Runnable queued on the SerialExecutor held in target, one at a time on the calling
    * thread. workerState 4 marks a drain in progress: a second call that finds it already set
    * returns at once, so two threads never drain the same queue. runCount goes up once per drain,
    * not once per task. When poll returns null, the state is set back to 1 under the same lock
    * that offers work to the queue. That way a task added at that moment either is seen by this
    * loop or finds the worker idle.
    */
   public void drainQueue() {
      // If we were interrupted while draining, re-set the interrupt flag.
      boolean interruptedDuringDrain = false;
      // Makes sure the check-and-claim of workerState happens only on the first pass through the
      // loop.
      boolean hasSetRunning = false;
      try {
        
        while (true) {
          Runnable nextToRun;
          
          synchronized (((SerialExecutor) this.target).queue) {
            if (!hasSetRunning) {
              SerialExecutor executor = (SerialExecutor) this.target;
              boolean alreadyDrainingByThisThread = executor.workerState == 4;
              if (alreadyDrainingByThisThread) {
                return;
              }
              executor.runCount += 1L;
              executor.workerState = 4;
              hasSetRunning = true;
            }

            // The queue is polled under its own lock, but the task then runs outside the lock so
            // it can enqueue more work without deadlocking.
            nextToRun = (Runnable) ((SerialExecutor) this.target).queue.poll();
            if (nextToRun == null) {
              ((SerialExecutor) this.target).workerState = 1;
              break;
            }
          }
          // Clear the interrupted status while the task runs; it is restored when draining ends.
          interruptedDuringDrain |= Thread.interrupted();
          try {
            // A RuntimeException from one task is logged and draining goes on with the next. An
            // Error escapes to run, which resets workerState.
            nextToRun.run();
          } catch (RuntimeException e) {
            ResultUtils.logError(
                    "SequentialExecutor", "Exception while executing runnable " + nextToRun, e);
          } 
        }
      } finally {
        if (interruptedDuringDrain) {
          Thread.currentThread().interrupt();
        }
      }
    }
   
   /**
    * Selects the branch of run; any value outside 0 to 28 reaches the default branch.
    */
   public final int kind;

   public TaskRunnable( int kind, Object work) {
	   
	   this.kind = kind;
	   this.target = work;
	   
   } // ()
   
   /**
    * The object the chosen branch acts on; its required type depends on kind.
    */
   public final Object target;
     
    
   @Override final public void run() {
	   
	   switch( kind ) {
	   case 0: {
		    // Clearing pending first lets a new settle request be scheduled from inside this
		    // callback.
		    SettleTask task = (SettleTask) target;
	        task.pending = false;
	        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) task.behavior;
	        ViewDragHelper helper = bottomSheetBehavior.O;
	        // While the drag helper still reports movement, settle is called again for the same
	        // target state; only after it stops is the final state applied, and only if getState()
	        // is 2.
	        if (helper != null && helper.continueSettling(true)) {
	           task.settle(task.targetState);
	        } else if (bottomSheetBehavior.getState() == 2) {
	          bottomSheetBehavior.I(task.targetState);
	        }
		   break;
	   }
	   case 1: 
		   try {
	          // Navigating back can fail when the host is already saved or torn down. Only those
	          // two exact messages are ignored, and any other exception of those types is
	          // rethrown.
	          ActivityHost.performBack((ActivityHost) target);
	        } catch (IllegalStateException e) {
	          if (!TextUtils.equals(
	              e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
	            throw e;
	          }
	        } catch (NullPointerException e) {
	          if (!TextUtils.equals(
	              e.getMessage(),
	              "Attempt to invoke virtual method "
	                  + "'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object"
	                  + " reference")) {
	            throw e;
	          }
	        }
		   break;
	   case 2: {
		   HandlerTaskHolder taskHolder = (HandlerTaskHolder) target;
		   // getAndSet(null) lets exactly one caller see the non-null value, so the callbacks are
		   // removed once even if cancellation races.
		   if ( ((CancelableTask) taskHolder.task).pending.getAndSet(null) != null) {
	          ((Handler)taskHolder.handler).removeCallbacks((CancelableTask)taskHolder.task);
	       }
		   break;
	   }
	   case 3:
		   try {
			   drainQueue();
		   	} catch ( Error e ) {
		   		// Without this reset the executor would stay at workerState 4 after an Error, and
		   		// every later drain would return at once, leaving queued tasks stuck.
		   		synchronized(((SerialExecutor) target).queue)  {
		            ((SerialExecutor) target).workerState = 1;
		        }
		        throw e;
		   } 
		   break;
	   case 4:
		   ((PendingFuture) target).cancel(true); 
		   break;
	   case 5:
		   ((PairHolder) target).second = null; 
           ((PairHolder) target).first = null;
		   break;
	   case 6:
		   ((ViewDragHelper)target).setDragState(0); 
		   break;
	   case 7: {
		   SignInOffline tapLiAout = ((SignInOffline)target);
		   
		      ValueAnimator ripple = tapLiAout.animator;
		      // State 1 cancels the running animation and falls into state 2. Both then animate
		      // from the current value down to 0 over 500 ms and mark the state as 3; any other
		      // state is left alone.
		      switch(tapLiAout.animationState) {
		      case 1:
		         ripple.cancel();
		         // fall through
		      case 2:
		         tapLiAout.animationState = 3;
		         ripple.setFloatValues(new float[]{(Float)ripple.getAnimatedValue(), 0.0F});
		         ripple.setDuration(500L);
		         ripple.start();
		         break;
		      default:
		         break;
		      }
		      
		      break;
	   }
	   case 8: {
		   DragScroller f0Scroll = ((DragScroller) target);
	        if (f0Scroll.selected != null) {
	          long now = System.currentTimeMillis();
	          // Long.MIN_VALUE means no scroll is in progress, so the first tick passes a duration
	          // of 0 to interpolateScroll.
	          long duration =
	              f0Scroll.scrollStartTime == Long.MIN_VALUE ? 0 : now - f0Scroll.scrollStartTime;
	          RecyclerView.LayoutManager lm = f0Scroll.recyclerView.getLayoutManager();
	          if (f0Scroll.tmpRect == null) {
	            f0Scroll.tmpRect = new Rect();
	          }
	          View target = f0Scroll.selected.itemView;
	          Rect targetViewRect = f0Scroll.tmpRect;
	          RecyclerView view = lm.recyclerView;
	          if (view == null) {
	            targetViewRect.set(0, 0, 0, 0);
	          } else {
	            targetViewRect.set(((RecyclerView)view).K( target));
	          } 

	          int dx = 0;
	          int dy = 0;
	          if (lm.canScrollHorizontally()) {
	            int targetLeft = (int) (f0Scroll.startX + f0Scroll.offsetX);

	            int offscreenLeft = targetLeft - f0Scroll.tmpRect.left - f0Scroll.recyclerView.getPaddingLeft();
	            // For example, with startX 40, offsetX -30, left inset 0 and padding 16,
	            // targetLeft is 10 and offscreenLeft is -6, so the list scrolls 6 px left.
	            if (f0Scroll.offsetX < 0 && offscreenLeft < 0) {
	              dx = offscreenLeft;
	            } else if (f0Scroll.offsetX > 0) {
	              int offscreenRight =
	                  targetLeft
	                      + f0Scroll.selected.itemView.getWidth()
	                      + f0Scroll.tmpRect.right
	                      - (f0Scroll.recyclerView.getWidth() - f0Scroll.recyclerView.getPaddingRight());

	              if (offscreenRight > 0) {
	                dx = offscreenRight;
	              }
	            }
	          }
	          if (lm.canScrollVertically()) {
	            int targetTop = (int) (f0Scroll.startY + f0Scroll.offsetY);

	            int offscreenTop = targetTop - f0Scroll.tmpRect.top - f0Scroll.recyclerView.getPaddingTop();
	            if (f0Scroll.offsetY < 0 && offscreenTop < 0) {
	              dy = offscreenTop;
	            } else if (f0Scroll.offsetY > 0) {
	              int offscreenBottom =
	                  targetTop
	                      + f0Scroll.selected.itemView.getHeight()
	                      + f0Scroll.tmpRect.bottom
	                      - (f0Scroll.recyclerView.getHeight() - f0Scroll.recyclerView.getPaddingBottom());

	              if (offscreenBottom > 0) {
	                dy = offscreenBottom;
	              }
	            }
	          }

	          // The raw overshoot is handed to the callback together with the item size and the
	          // time spent scrolling, and it returns the step actually scrolled.
	          if (dx != 0) {
	            int width = f0Scroll.selected.itemView.getWidth();
	            f0Scroll.recyclerView.getWidth();
	            dx =
	                f0Scroll.callback.interpolateScroll(
	                    f0Scroll.recyclerView, width, dx, duration);
	          }
	          if (dy != 0) {
	            int height = f0Scroll.selected.itemView.getHeight();
	            f0Scroll.recyclerView.getHeight();
	            dy =
	                f0Scroll.callback.interpolateScroll(
	                    f0Scroll.recyclerView, height, dy, duration);
	          }
	          // With nothing to scroll the timer is reset, so the next overshoot starts again from
	          // duration 0.
	          if (dx == 0 && dy == 0) {
	            f0Scroll.scrollStartTime = Long.MIN_VALUE;
	          } else {
	            if (f0Scroll.scrollStartTime == Long.MIN_VALUE) {
	              f0Scroll.scrollStartTime = now;
	            }
	            f0Scroll.recyclerView.scrollBy(dx, dy);
	            if (f0Scroll.selected != null) {
	              f0Scroll.onSelectedMoved(f0Scroll.selected);
	            }
	            // Any earlier queued scroll callback is removed before this instance is posted for
	            // the next animation frame, so only one autoscroll loop runs.
	            f0Scroll.recyclerView.removeCallbacks(f0Scroll.scrollTask);
	            WeakHashMap viewMap = FragmentLaunchHelper.viewMap;
	            f0Scroll.recyclerView.postOnAnimation(this);
	          }
	        }
		   break;
	   }
	   case 9:
		   ((StaggeredGridLayoutManager) target).H0();
		   break;
	   case 10: {
		   DeviceSessionViewModel materialSwitch = ((DeviceSessionViewModel) target);
		   materialSwitch.pendingTask = null;
		   materialSwitch.drawableStateChanged();
		   break;
	   }
	   case 11: {
		   SearchView.SearchAutoComplete searchView = ((SearchView.SearchAutoComplete) target);
		   // The keyboard request is one-shot: it runs only while the flag is set and clears it
		   // afterwards.
		   if (searchView.S) {
	          ((InputMethodManager)searchView.getContext().getSystemService("input_method"))
	        		  .showSoftInput(searchView, 0);
	          searchView.S = false;
	       }
		   break;
	   }
	   case 12: {
		   // Nothing happens when the toolbar has no menu view or that view has no j0 value.
		   ActionMenuView actionMenuView = ((Toolbar) target).N;
	       if (actionMenuView != null) {
	            n.k_2 presenter = actionMenuView.j0;
	            if (presenter != null) {
	               presenter.n();
	            }
	       }
	       break;
	   }
	    case 13: {

	         TaskScheduler taskQueue = ((TaskScheduler) target);
	         while(true) {
	               ScheduledTask task;
	               // nextTask is taken under the scheduler's monitor, and the task runs outside
	               // it. The loop ends only when no task is ready.
	               synchronized(taskQueue) {
	                  task = taskQueue.nextTask();
	               }

	               if (task == null) {
	                  return;
	               }

	               TaskGroup queue = task.group;
	               kotlin.jvm.internal.Intrinsics.checkNotNull(queue);

	               // Timing and log lines are produced only when FINE logging is enabled;
	               // startNanos is -1 otherwise and is never read.
	               boolean loggable = TaskScheduler.logger.isLoggable(Level.FINE);
	               long startNanos;
	               if (loggable) {
	                  startNanos = System.nanoTime();
	                  ResultUtils.logTask(task, queue, "starting");
	               } else {
	                  startNanos = -1L;
	               }

	               try {
	                  TaskScheduler.runTask(taskQueue, task);
	               } catch (Throwable e) {
	                  try {
	                     // Hand the runner back to the executor before the failure propagates.
	                     ((ThreadPoolExecutor) taskQueue.backend.executor).execute(this);
	                     throw e;
	                  } finally {
	                     if (loggable) {
	                        String message = "failed a run in " + ResultUtils.formatDuration(System.nanoTime() - startNanos);
	                        ResultUtils.logTask(task, queue, message);
	                     }
	                  }
	               }

	               if (loggable) {
	                  String message = "finished run in " + ResultUtils.formatDuration(System.nanoTime() - startNanos);
	                  ResultUtils.logTask(task, queue, message);
	               }
	         }
	    }
		   
	    case 14: {
	    	FingerprintDialogFragment fdf = (FingerprintDialogFragment) target;
	        Context context1 = fdf.getContext();
	        // A detached fragment has no context, so the dialog is not reset and only a warning is
	        // logged.
	        if (context1 == null) {
	          Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
	        } else {
	          fdf.e1.h(1);
	          fdf.e1.g(
	              context1.getString(R.string.fingerprint_dialog_touch_sensor));
	        }
		   break;
	    }
	    case 15: {
	    	 CachedSocket target = (CachedSocket) ((ReconnectHandle) this.target).socket;
	         // reconnectSkipped is checked again after emitting reconnect_attempt, so a change
	         // made during that emit stops the attempt before the DeferredCall is queued on the
	         // event thread.
	         if (!target.reconnectSkipped) {
	        	 CachedSocket.logger.fine("attempting reconnect");
	        	 target.emit("reconnect_attempt", target.backoff.attempts);
	        	 if (!target.reconnectSkipped) {
	        		 ValueRef reconnection1 = new ValueRef(this);
	                 EventThread.exec(new DeferredCall(
	                	target, reconnection1 , 13, false));
	        	 }
	        	 
	         }
			     
		   break;
	    }
	    case 16: {
	    	AudioPlayer audioPlayer = ((AudioPlayer) target);
	          MediaPlayer mediaPlayer = (MediaPlayer) audioPlayer.mediaPlayer;
	          // Publishes the position and duration as a copy of the current state. While playback
	          // continues it polls again every 250 ms; once the player stops, polling ends.
	          if (mediaPlayer != null) {
	            MutableStateFlow flow = (MutableStateFlow) audioPlayer.state;

	            PlaybackState newState = PlaybackState.copy(
	            		(PlaybackState) flow.getValue(),
	                false, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), 3
	            );
	            flow.setValue(newState);

	            if (mediaPlayer.isPlaying()) {
	            	((Handler) audioPlayer.handler).postDelayed(this, 250L);
	            }
	          }
	        break;
	    }
	    case 17: {
	    	EngineSocket phbOrigin = ((PingMonitor)target).socket;
	        // The socket is closed with "ping timeout" unless its readyState is already 4.
	        if (phbOrigin.readyState != 4) {
	        	phbOrigin.onClose("ping timeout", null);
	        }
	        break;
	    }
	    case 18: {
	    	UpgradeProbe soPauseProbe =  (UpgradeProbe) (((PendingAction) target).action);
	         // The switch goes ahead only if the probe has not failed and the socket readyState is
	         // not 4. Cleanup runs first, then the socket adopts the probed transport, the upgrade
	         // packet is sent through a kind 20 DeferredCall on the event thread, and the upgrade
	         // event is emitted.
	         if (!soPauseProbe.failed[0]) {
	        	 if (4 != soPauseProbe.socket.readyState) {
	        	    EngineSocket.logger.fine("changing transport and sending upgrade packet");
	        		soPauseProbe.cleanup[0].run();
	        		EngineSocket.setTransport(soPauseProbe.socket, soPauseProbe.transport[0]);
	        		EnginePacket[] packets = { new EnginePacket(null, "upgrade") };
	        		
	        		EngineTransport transport = soPauseProbe.transport[0];
	        		
	        		DeferredCall call = new DeferredCall(transport, packets
	        				, 20, false); 
	        		EventThread.exec(call); 
	        		EngineSocket engine = soPauseProbe.socket;
	        		engine.emit( "upgrade", soPauseProbe.transport[0] );
	        		
	               
	                // The probe releases the transport, and upgrading is cleared before flush so
	                // the buffered packets go out on the new transport.
	                soPauseProbe.transport[0] = null;
	                EngineSocket owner = soPauseProbe.socket;
	                owner.upgrading = false;
	                owner.flush();
	               
	             }
	    	 } 
	        break;
	    }
	    
	    case 19: {
	    	BufferedTransport loLocker = (BufferedTransport) target;
	         // Marks the transport writable again before emitting drain, so listeners that write
	         // on drain are not held back.
	         loLocker.writable = true;
	         loLocker.emit("drain");
			break;
	    }
			
	    case 20: {
	    	TaskRunnable task1 = (TaskRunnable) (((PendingAction)target).action);
	      	// Runs the wrapped TaskRunnable synchronously on this thread.
	      	task1.run();
		   break;
	    }
	    case 21: {
	    	SocketTransport transport = (SocketTransport)(((ValueRef)target).value);
	         Logger logger = SocketTransport.logger;
	         // Sets state 3 before emitting close.
	         transport.state = 3;
	         transport.emit("close");
			break;
	    }
	    case 22: {
	         // target is the TaskRunnable built by kind 23, and that runnable's own target is the
	         // transport.
	         SocketTransport nu = (SocketTransport)(((TaskRunnable) target).target);
	         nu.writable = true;
	         nu.emit("drain");
		    break;
	    }
	    
	    case 23: {
	    	// For example, a kind 23 instance whose target is a SocketTransport wraps itself in a
	    	// kind 22 runnable. On the next event-thread tick that runnable marks the transport
	    	// writable and emits drain.
	    	TaskRunnable m = new TaskRunnable(22, this);
	   	 EventThread.nextTick(m);
	   	 break;
	    }
	   	case 24: {
	    	DismissibleDialog q = (DismissibleDialog) target;
	         // Forwards the dismissal to the stored listener along with its dialog.
	         q.dismissListener.onDismiss(q.dialog);
	   		  break; 
	   	}
	   	case 25: {
	   		BaseFragment baseFragment = (BaseFragment) target;
	   		 // requirePendingInfo is called only when pendingInfo is non-null.
	   		 if  ( baseFragment.pendingInfo != null ) {
	   			baseFragment.requirePendingInfo();
	          }
	   		break;
	   	}
	   	case 26: {
	   		CrmLinkClickListener listener = (CrmLinkClickListener)target;
	   		// Runs the listener's pending action, passing true.
	   		listener.executePending(true);
	            break;
	   	}
	   	case 27:
	   		((ClientSession) target).refresh();
	   		  break;
	   	case 28: {
	   		ApiClientBase tapLiAout = ((ClientSession) ((ValueRef) target).value).client;
	   		// The message names the runtime class of the client, so the log shows which
	   		// implementation was disconnected after sign-out.
	   		tapLiAout.disconnect(tapLiAout.getClass().getName() + " disconnecting because it was signed out.");
	   		 break;
	   	}
	   	default: {
	   		// Any kind without its own case lands here and reports a ConnectionStatus with code 4
	   		// to the listener.
	   		SignInExpired signInExpired = (SignInExpired)target;
	   		signInExpired.listener.onResult(new ConnectionStatus(4, null, null));
	   	}
	   }
	      
	       
	   }
   
}
