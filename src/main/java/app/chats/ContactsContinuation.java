/*
 * Suspension frame for ContactsFragment.collectEffects: it keeps the resumed value in result and
 * the step number in label, and resuming it calls collectEffects again with this same frame.
 */
package app.chats;

import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContactsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContactsFragment fragment;

    public ContactsContinuation(ContactsFragment contactsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = contactsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label, the step
        // number, are unchanged when collectEffects reads this frame.
        this.label |= Integer.MIN_VALUE;
        ContactsFragment.collectEffects(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
