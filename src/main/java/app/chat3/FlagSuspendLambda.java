/*
 * A one-argument suspend lambda over a Boolean, where selected chooses what it returns. Selector 0
 * returns the flag unchanged, and selectors 1, 2 and every other value return its negation. invoke
 * builds a fresh instance through create and runs invokeSuspend on it right away, so each call has
 * its own value field.
 */
package app.chat3;

public final class FlagSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public boolean value;

  public final int selected;

  public FlagSuspendLambda(int arity, kotlin.coroutines.Continuation completion, int selected) {
    super(arity, completion);
    this.selected = selected;
  }

  @Override
  public final Object invoke(Object p1, Object completion) {
    int selected = this.selected;
    Boolean flag = (Boolean) p1;
    // Unboxing here makes a null flag fail at once, before any instance is created.
    flag.booleanValue();
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
    // All branches do the same thing; the difference between selectors is only in invokeSuspend.
    switch (selected) {
      case 0: {
        return ((FlagSuspendLambda) create(flag, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      }
      case 1: {
        return ((FlagSuspendLambda) create(flag, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      }
      case 2: {
        return ((FlagSuspendLambda) create(flag, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      }
      default: {
        return ((FlagSuspendLambda) create(flag, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
      }
    }
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    // Every copy gets arity 2. Any selector outside 0 to 2 becomes 3, which invokeSuspend treats
    // like 1 and 2.
    switch (selected) {
      case 0: {
        FlagSuspendLambda continuation = new FlagSuspendLambda(2, completion, 0);
        continuation.value = (Boolean) value;
        return continuation;
      }
      case 1: {
        FlagSuspendLambda continuation = new FlagSuspendLambda(2, completion, 1);
        continuation.value = (Boolean) value;
        return continuation;
      }
      case 2: {
        FlagSuspendLambda continuation = new FlagSuspendLambda(2, completion, 2);
        continuation.value = (Boolean) value;
        return continuation;
      }
      default: {
        FlagSuspendLambda continuation = new FlagSuspendLambda(2, completion, 3);
        continuation.value = (Boolean) value;
        return continuation;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // throwOnFailure rethrows a failed result before the flag is read, and the boolean that comes
    // back is boxed as the lambda's value.
    switch (selected) {
      case 0: {
        boolean it = this.value;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return it;
      }
      case 1: {
        boolean it = this.value;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return !it;
      }
      case 2: {
        boolean it = this.value;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return !it;
      }
      default: {
        boolean it = this.value;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return !it;
      }
    }
  }
}
