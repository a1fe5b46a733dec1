/*
 * Edit block with two jobs chosen by variant: variant 0 runs AppRepository.addMigrations on the
 * preferences, and any other variant inspects the stored token. The inspection decrypts the token
 * through repository.mutex and branches on the type of the result. A legacy token is re-encrypted,
 * no session triggers addMigrations, an expired or sealed token leaves everything unchanged, and
 * any other result type throws. invoke and create copy the repository and variant into a new
 * instance holding the preferences.
 */
package app.data.support;

import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import session.ExpiredSession;
import session.LegacyToken;
import session.NoSession;
import session.SealedToken;
import session.SessionToken;

public final class SessionRestorer extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object prefs;
   public final int variant;
   /**
    * Supplies both the token cipher (mutex) and the searchQuery target used when re-encryption
    * yields null.
    */
   public final AppRepository repository;

   public SessionRestorer(AppRepository authRepository, Continuation continuation, int v) {
      super(2, continuation);
      this.variant = v;
      this.repository = authRepository;
   }

   /**
    * Any variant other than 0 is copied as 1, so variant 5, for example, runs as variant 1; both
    * take the same branch in invokeSuspend.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            SessionRestorer sessionRestorer = new SessionRestorer(this.repository, continuation, 0);
            sessionRestorer.prefs = preferences;
            return sessionRestorer.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            SessionRestorer sessionRestorer = new SessionRestorer(this.repository, continuation, 1);
            sessionRestorer.prefs = preferences;
            return sessionRestorer.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            SessionRestorer sessionRestorer = new SessionRestorer(this.repository, continuation, 0);
            sessionRestorer.prefs = obj;
            return sessionRestorer;
         }
         default: {
            SessionRestorer sessionRestorer = new SessionRestorer(this.repository, continuation, 1);
            sessionRestorer.prefs = obj;
            return sessionRestorer;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      Unit unit = Unit.INSTANCE;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.variant) {
         case 0: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // Variant 0 only delegates, so whatever addMigrations changes happens inside this same
            // edit.
            AppRepository.addMigrations(this.repository, preferences);
            return unit;
         }
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // preferences.get returns null when no token is stored, so decryptToken receives null
            // in that case.
            SessionToken sessionTokenDecryptToken = this.repository.mutex.decryptToken((String) preferences.get(PrefKeys.tokenKey));
            // A legacy token is re-encrypted with encryptToken, and a non-null result is handed back
            // under the same key through f.
            if (sessionTokenDecryptToken instanceof LegacyToken) {
                String bearer = ((LegacyToken) sessionTokenDecryptToken).token;
                String raw = this.repository.mutex.encryptToken(bearer);
                if (raw != null) {
                   preferences.set(PrefKeys.tokenKey, raw);
                } else {
                   // When encryptToken yields null, the bearer string goes to searchQuery.setValue and
                   // the token entry goes through d.
                   this.repository.searchQuery.setValue(bearer);
                   preferences.remove(PrefKeys.tokenKey);
                }
            } else if (sessionTokenDecryptToken.equals(NoSession.INSTANCE)) {
                AppRepository.addMigrations(this.repository, preferences);
            } else {
                // ExpiredSession and SealedToken fall through with no change; any other
                // SessionToken subtype throws NoWhenBranchMatchedException out of the edit.
                if (!sessionTokenDecryptToken.equals(ExpiredSession.INSTANCE) && !(sessionTokenDecryptToken instanceof SealedToken)) {
                   throw new NoWhenBranchMatchedException();
                }
            }
            return unit;
         }
      }
   }

}
