/*
 * Edit block that writes one String preference, with the key chosen by variant: 0 stores the media
 * token, 1 stores or clears the ticket draft, 2 stores the user, and any other value stores the
 * workspace id. invoke and create copy the value and variant into a fresh instance bound to the
 * preferences, and invokeSuspend performs the single write without suspending.
 */
package app.data.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * The MutablePreferences for this edit, assigned by invoke or create before invokeSuspend casts
    * and writes to it.
    */
   public Object prefs;
   public final int variant;
   public final String value;

   /**
    * Takes the value before the variant, unlike HiddenAccountsWriter and SessionRestorer, which
    * take the variant last.
    */
   public StringPrefWriter(String str, int v, Continuation continuation) {
      super(2, continuation);
      this.variant = v;
      this.value = str;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 0, continuation);
            stringPrefWriter.prefs = preferences;
            return stringPrefWriter.invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 1, continuation);
            stringPrefWriter.prefs = preferences;
            return stringPrefWriter.invokeSuspend(Unit.INSTANCE);
         }
         case 2: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 2, continuation);
            stringPrefWriter.prefs = preferences;
            return stringPrefWriter.invokeSuspend(Unit.INSTANCE);
         }
         // Variants outside 0 to 2 are copied as 3; variant 7, for example, runs as 3 and still
         // writes the workspace id.
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 3, continuation);
            stringPrefWriter.prefs = preferences;
            return stringPrefWriter.invokeSuspend(Unit.INSTANCE);
         }
      }
   }
   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 0, continuation);
            stringPrefWriter.prefs = obj;
            return stringPrefWriter;
         }
         case 1: {
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 1, continuation);
            stringPrefWriter.prefs = obj;
            return stringPrefWriter;
         }
         case 2: {
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 2, continuation);
            stringPrefWriter.prefs = obj;
            return stringPrefWriter;
         }
         // As in invoke, every variant above 2, and every negative one, becomes 3 in the copy.
         default: {
            StringPrefWriter stringPrefWriter = new StringPrefWriter(this.value, 3, continuation);
            stringPrefWriter.prefs = obj;
            return stringPrefWriter;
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
            // Overwrites any earlier media token, which SessionSaver removes on each session save.
            preferences.set(PrefKeys.mediaTokenKey, this.value);
            return unit;
         }
         case 1: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // An empty draft removes the stored entry
            if (this.value.length() == 0) {
               preferences.remove(PrefKeys.ticketDraftKey);
            } else {
               preferences.set(PrefKeys.ticketDraftKey, this.value);
            }
            return unit;
         }
         case 2: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // Replaces only the user entry and leaves the token and media token as they are,
            // unlike SessionSaver, which changes all three.
            preferences.set(PrefKeys.userKey, this.value);
            return unit;
         }
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // Reached by every variant other than 0, 1 and 2.
            preferences.set(PrefKeys.workspaceIdKey, this.value);
            return unit;
         }
      }
   }

}
