package app.chat3;

public final class OwnerCallContinuation extends ib.c_2 {
  public String messageId;

  public Object result;

  public int label;

  public final ChatViewModel viewModel;

  public OwnerCallContinuation(ChatViewModel viewModel, ib.c_2 completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object q(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.recoverMediaUrl(null, false, this);
  }
}
