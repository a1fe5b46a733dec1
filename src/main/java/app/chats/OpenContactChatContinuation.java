/*
 * Holds the suspended state of CollectAdapter.collect. On resume it stores the result, sets the
 * sign bit of label, and calls collect again with a null collector and this object as the
 * continuation.
 */
package app.chats;

import app.inbox.CollectAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContactChatContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final CollectAdapter receiver;

   public OpenContactChatContinuation(CollectAdapter receiver, Continuation continuation) {
      super(continuation);
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.receiver.collect(null, this);
   }
}
