package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peltato.console.presentation.workspace.MemberDetailFragment;

/**
 * Base for MemberDetailFragment: wraps the attached context, builds its component lazily, and runs
 * the entry-point block at most once per instance.
 */
public abstract class MemberDetailFragmentBase extends WorkspaceBaseFragment2 implements oa.b_2 {

    public ma.h_2 contextWrapper;

    public boolean disableGetContext;

    public final Object componentLock;

    public boolean injected;

    public MemberDetailFragmentBase() {
        disableGetContext = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the call as handled so the fragment framework's check that super ran passes
        // without running the base overload.
        mCalled = true;
        ma.h_2 componentContextWrapper = contextWrapper;
        // A wrapper kept from an earlier attach must resolve to this same activity. Otherwise the
        // check is given false, with the message about retained fragments.
        sc.d_2.h(componentContextWrapper == null || ma.f_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both overloads share this flag, so the block runs once however many attach calls arrive.
        if (!injected) {
            injected = true;
            ObservePropertyReference componentManager_FragmentContextWrapperEntryPoint = (ObservePropertyReference) b();
            MemberDetailFragment memberDetailFragment = (MemberDetailFragment) this;
            componentManager_FragmentContextWrapperEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ObservePropertyReference componentManager_FragmentContextWrapperEntryPoint = (ObservePropertyReference) b();
            MemberDetailFragment memberDetailFragment = (MemberDetailFragment) this;
            componentManager_FragmentContextWrapperEntryPoint.getClass();
        }
    }

    // Creates the component context wrapper on first use.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ma.h_2(context, this);
            // Read once, when the wrapper is created; later context changes do not update it.
            disableGetContext = d7.b_2.t(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return parentLayoutInflater.cloneInContext(new ma.h_2(parentLayoutInflater, this));
    }
    
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ma.f_2 componentManager;

    @Override
    public final Object b() {
        // Checked again under the lock so two racing threads create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ma.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Unattached fragments report null unless the flag is set; otherwise this always returns
        // the shared wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
