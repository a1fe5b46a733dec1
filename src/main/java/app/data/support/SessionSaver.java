/*
 * Edit block that saves a session. It first sends either an empty string or the fallback message
 * to repository.searchQuery, then stores or removes the token, always stores the user, and always
 * removes the media token. invoke and create copy the four values into a new instance bound to the
 * preferences, and the edit runs without suspending.
 */
package app.data.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionSaver extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object prefs;
   public final AppRepository repository;
   public final String token;
   public final String fallbackMessage;
   public final String user;

   /**
    * Parameter order is repository, token, fallbackMessage, user.
    */
   public SessionSaver(AppRepository authRepository, String str, String str2, String str3, Continuation continuation) {
      super(2, continuation);
      this.repository = authRepository;
      this.token = str;
      this.fallbackMessage = str2;
      this.user = str3;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
      Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
      SessionSaver sessionSaver = new SessionSaver(this.repository, this.token, this.fallbackMessage, this.user, continuation);
      sessionSaver.prefs = preferences;
      return sessionSaver.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      AppRepository authRepository = this.repository;
      String str = this.token;
      String str2 = this.fallbackMessage;
      String str3 = this.user;
      SessionSaver sessionSaver = new SessionSaver(authRepository, str, str2, str3, continuation);
      sessionSaver.prefs = obj;
      return sessionSaver;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      // fallbackMessage reaches searchQuery.setValue only when token is null; when a token is present, an
      // empty string is sent instead.
      this.repository.searchQuery.setValue(this.token == null ? this.fallbackMessage : "");
      androidx.datastore.preferences.core.Preferences.Key key = PrefKeys.tokenKey;
      String str = this.token;
      // A null token goes through remove rather than being passed to set.
      if (str != null) {
         preferences.set(key, str);
      } else {
         preferences.remove(key);
      }
      // Example: token "abc" with user "u" leaves searchQuery at "", the token at "abc", the user
      // at "u" and no media token; a null token instead removes the token and sets searchQuery to
      // the fallback message.
      preferences.set(PrefKeys.userKey, this.user);
      // A media token from an earlier session never outlives this save.
      preferences.remove(PrefKeys.mediaTokenKey);
      return Unit.INSTANCE;
   }

}
