/*
 * Acts as a DataStore edit block that rewrites one string-set preference through a caller-supplied
 * function. Variant 0 edits the dismissed sign-in alerts set and any other variant edits the
 * hidden accounts set. The stored set, or an empty set when none exists, is passed to transform,
 * and whatever it returns is written back under the same key. invoke and create copy the variant
 * and transform into a new instance that carries the preferences object, and invokeSuspend
 * performs the edit without ever suspending.
 */
package app.data.support;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HiddenAccountsWriter extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * The MutablePreferences being edited, set by invoke or create just before invokeSuspend reads
    * it; each edit gets its own copy of this object, so the template instance's field is never
    * filled.
    */
   public Object prefs;
   public final int variant;
   public final Function1<Set<String>, Set<String>> transform;

   /**
    * Passes arity 2 to SuspendLambda because the block takes the preferences and a continuation.
    */
   public HiddenAccountsWriter(Function1 function1, Continuation continuation, int v) {
      super(2, continuation);
      this.variant = v;
      this.transform = function1;
   }

   /**
    * Copies this lambda into a new instance for the given continuation so the preferences are
    * stored per call, then runs the edit at once and returns its Unit result.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            HiddenAccountsWriter hiddenAccountsWriter = new HiddenAccountsWriter(this.transform, continuation, 0);
            hiddenAccountsWriter.prefs = preferences;
            return hiddenAccountsWriter.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
            Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
            HiddenAccountsWriter hiddenAccountsWriter = new HiddenAccountsWriter(this.transform, continuation, 1);
            hiddenAccountsWriter.prefs = preferences;
            return hiddenAccountsWriter.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   /**
    * Builds the same kind of copy as invoke but does not run it; obj is stored untyped and only
    * cast when invokeSuspend runs, so a value that is not MutablePreferences fails there with
    * ClassCastException.
    */
   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            HiddenAccountsWriter hiddenAccountsWriter = new HiddenAccountsWriter(this.transform, continuation, 0);
            hiddenAccountsWriter.prefs = obj;
            return hiddenAccountsWriter;
         }
         default: {
            HiddenAccountsWriter hiddenAccountsWriter = new HiddenAccountsWriter(this.transform, continuation, 1);
            hiddenAccountsWriter.prefs = obj;
            return hiddenAccountsWriter;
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
            // Rethrows if the coroutine was resumed with a failure, before any preference is read
            // or written.
            ResultKt.throwOnFailure(obj);
            androidx.datastore.preferences.core.Preferences.Key key = PrefKeys.dismissedSignInAlertsKey;
            Set set = (Set) preferences.get(key);
            Set set2 = set;
            // A missing entry falls back to kotlin.collections.SetsKt.emptySet(), so transform never receives null.
            if (set == null) {
               set2 = kotlin.collections.SetsKt.emptySet();
            }
            // Example: if the set is absent and transform adds "x", the key now holds {"x"};
            // transform's result replaces the old set whole.
            preferences.set(key, this.transform.invoke(set2));
            return unit;
         }
         default: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
            ResultKt.throwOnFailure(obj);
            // Same read, transform and write as variant 0 but on the hidden accounts key, so
            // changes to one set never touch the other.
            androidx.datastore.preferences.core.Preferences.Key key = PrefKeys.hiddenAccountsKey;
            Set set = (Set) preferences.get(key);
            Set set2 = set;
            if (set == null) {
               set2 = kotlin.collections.SetsKt.emptySet();
            }
            preferences.set(key, this.transform.invoke(set2));
            return unit;
         }
      }
   }

}
