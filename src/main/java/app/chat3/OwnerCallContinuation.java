/*
 * Keeps the resume state for ChatViewModel.recoverMediaUrl between suspensions: messageId, the
 * last result and label. invokeSuspend records the result, sets label's top bit and calls back in
 * with null, false and itself.
 */
package app.chat3;

public final class OwnerCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public String messageId;

  public Object result;

  public int label;

  public final ChatViewModel viewModel;

  public OwnerCallContinuation(ChatViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.recoverMediaUrl(null, false, this);
  }
}
