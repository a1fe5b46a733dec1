/*
 * Resume frame for InAppUpdateController.checkForUpdate. It carries the controller, the resume
 * value, a step label and two saved values.
 */
package app.base;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSuspendContinuation extends ContinuationImpl {

   public boolean Z$0;
   public AppUpdateManager L$0;
   public Object result;
   public int label;
   public final InAppUpdateController this$0;

   public StateSuspendContinuation(InAppUpdateController inAppUpdateController, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.this$0 = inAppUpdateController;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // Resuming re-enters checkForUpdate with false and returns its result directly, unlike the
      // MainActivity frames, which always report suspension.
      return this.this$0.checkForUpdate(false, this);
   }
}
