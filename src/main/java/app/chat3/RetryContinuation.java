/*
 * Keeps the resume state for ChatViewModel.removeDeletedMessage: messageId, the last result and
 * label. invokeSuspend saves the result, sets label's top bit and calls back into
 * removeDeletedMessage with a null id and itself.
 */
package app.chat3;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public String messageId;

  public Object result;

  public int label;

  public final ChatViewModel viewModel;

  public RetryContinuation(ChatViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ChatViewModel.removeDeletedMessage(this.viewModel, null, this);
  }
}
