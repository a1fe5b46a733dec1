/*
 * Holds the suspended state of ContactsFragment.syncContacts. On resumption invokeSuspend records
 * the delivered result, sets the resumed bit in label and re-enters syncContacts with this
 * continuation, so the function picks up from the step stored in label.
 */
package app.chats;

import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsSyncContinuation extends ContinuationImpl {
    /**
     * Result passed in when the coroutine resumes, for syncContacts to read.
     */
    public Object result;
    /**
     * Resume step for syncContacts; its sign bit is set on each resume.
     */
    public int label;
    public final ContactsFragment fragment;

    public ContactsSyncContinuation(ContactsFragment contactsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = contactsFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        ContactsFragment.syncContacts(this.fragment, this);
        // The returned value is always the suspended marker.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
