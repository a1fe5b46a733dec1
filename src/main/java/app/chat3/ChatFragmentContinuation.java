/*
 * Keeps the resume state for ChatFragment.collectAudioState. invokeSuspend stores the result, sets
 * the top bit of label and calls collectAudioState again with this continuation, and it always
 * returns COROUTINE_SUSPENDED to its caller.
 */
package app.chat3;

import com.peltato.console.presentation.chat.ChatFragment;

public final class ChatFragmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;

  public int label;

  public final ChatFragment fragment;

  public ChatFragmentContinuation(ChatFragment fragment, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    ChatFragment.collectAudioState(this.fragment, this);
    return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
