package app.chat3;

import com.peltato.console.presentation.chat.ChatFragment;

public final class ChatFragmentContinuation extends ib.c_2 {
  public Object result;

  public int label;

  public final ChatFragment fragment;

  public ChatFragmentContinuation(ChatFragment fragment, gb.c_2 completion) {
    super(completion);
    this.fragment = fragment;
  }

  @Override
  public final Object q(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    ChatFragment.collectAudioState(this.fragment, this);
    return hb.a_2.COROUTINE_SUSPENDED;
  }
}
