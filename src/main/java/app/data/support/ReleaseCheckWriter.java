package app.data.support;

import app.dispatch2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Records one release check: the check time as a boxed Long under release_check_at, and the
 * response text under release_check_json.
 */
public final class ReleaseCheckWriter extends SuspendLambda implements Function2 {

   public Object prefs;
   public final String json;
   public final long timestamp;

   public ReleaseCheckWriter(long j, String str, Continuation continuation) {
      super(2, continuation);
      this.timestamp = j;
      this.json = str;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      o2.b_2 preferences = (o2.b_2) obj;
      Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
      ReleaseCheckWriter releaseCheckWriter = new ReleaseCheckWriter(this.timestamp, this.json, continuation);
      releaseCheckWriter.prefs = preferences;
      return releaseCheckWriter.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation continuation, Object obj) {
      ReleaseCheckWriter releaseCheckWriter = new ReleaseCheckWriter(this.timestamp, this.json, continuation);
      releaseCheckWriter.prefs = obj;
      return releaseCheckWriter;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      o2.b_2 preferences = (o2.b_2) this.prefs;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(obj);
      // The timestamp goes first, and both entries reach the same preferences object in a single
      // run.
      preferences.e(PrefKeys.releaseCheckAtKey, Long.valueOf(this.timestamp));
      preferences.e(PrefKeys.releaseCheckJsonKey, this.json);
      return Unit.INSTANCE;
   }

}
