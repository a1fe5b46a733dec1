package app.chat3;

public final class FlagSuspendLambda extends ib.i implements qb.p_2 {
  public boolean value;

  public final int selected;

  public FlagSuspendLambda(int arity, gb.c_2 completion, int selected) {
    super(arity, completion);
    this.selected = selected;
  }

  @Override
  public final Object h(Object p1, Object completion) {
    int selected = this.selected;
    Boolean flag = (Boolean) p1;
    flag.booleanValue();
    gb.c_2 continuation = (gb.c_2) completion;
    switch (selected) {
      case 0: {
        return ((FlagSuspendLambda) n(continuation, flag)).q(cb.l_2.a);
      }
      case 1: {
        return ((FlagSuspendLambda) n(continuation, flag)).q(cb.l_2.a);
      }
      case 2: {
        return ((FlagSuspendLambda) n(continuation, flag)).q(cb.l_2.a);
      }
      default: {
        return ((FlagSuspendLambda) n(continuation, flag)).q(cb.l_2.a);
      }
    }
  }

  @Override
  public final gb.c_2 n(gb.c_2 completion, Object value) {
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
  public final Object q(Object result) {
    switch (selected) {
      case 0: {
        boolean it = this.value;
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(result);
        return it;
      }
      case 1: {
        boolean it = this.value;
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(result);
        return !it;
      }
      case 2: {
        boolean it = this.value;
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(result);
        return !it;
      }
      default: {
        boolean it = this.value;
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(result);
        return !it;
      }
    }
  }
}
