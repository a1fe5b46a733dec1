package app.chat3;

public final class RetryContinuation extends ib.c_2 {
  public String messageId;

  public Object result;

  public int label;

  public final ChatViewModel viewModel;

  public RetryContinuation(ChatViewModel viewModel, ib.c_2 completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object q(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ChatViewModel.removeDeletedMessage(this.viewModel, null, this);
  }
}
