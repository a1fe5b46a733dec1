/*
 * Edit block that records a release check by writing the timestamp as a Long and the JSON text as
 * a String into the same MutablePreferences, so one edit commits both entries together. invoke and
 * create copy the two values into a fresh instance holding the preferences, and invokeSuspend
 * completes without suspending.
 */
package app.data.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReleaseCheckWriter extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object prefs;
   public final String json;
   public final long timestamp;

   /**
    * Takes the timestamp before the JSON string, the reverse of the field declaration order.
    */
   public ReleaseCheckWriter(long j, String str, Continuation continuation) {
      super(2, continuation);
      this.timestamp = j;
      this.json = str;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
      Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
      ReleaseCheckWriter releaseCheckWriter = new ReleaseCheckWriter(this.timestamp, this.json, continuation);
      releaseCheckWriter.prefs = preferences;
      return releaseCheckWriter.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      ReleaseCheckWriter releaseCheckWriter = new ReleaseCheckWriter(this.timestamp, this.json, continuation);
      releaseCheckWriter.prefs = obj;
      return releaseCheckWriter;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      // Long.valueOf boxes the timestamp, so releaseCheckAtKey holds a Long rather than an
      // Integer.
      preferences.set(PrefKeys.releaseCheckAtKey, Long.valueOf(this.timestamp));
      preferences.set(PrefKeys.releaseCheckJsonKey, this.json);
      return Unit.INSTANCE;
   }

}
