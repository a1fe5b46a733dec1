package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountCommandEditFragment;

public abstract class AccountCommandEditFragmentBase extends AccountFragment implements oa.b_2 {
  public volatile ma.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ma.h_2 contextWrapper;

  public boolean disableGetContext = false;

  @Override
  public final void E(Activity activity) {
    s0 = true;
    ma.h_2 contextWrapper = this.contextWrapper;
    // A later attach must resolve to the same activity as the existing wrapper, as the message
    // states.
    sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The injected flag lets this block run once, whichever of E and F is called first.
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandEditFragment_GeneratedInjector injector = (AccountCommandEditFragment_GeneratedInjector) b();
      AccountCommandEditFragment fragment = (AccountCommandEditFragment) this;
    }
  }

  @Override
  public final void F(Context context) {
    super.F(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandEditFragment_GeneratedInjector injector = (AccountCommandEditFragment_GeneratedInjector) b();
      AccountCommandEditFragment fragment = (AccountCommandEditFragment) this;
    }
  }

  /**
   * The wrapper is built once. disableGetContext is computed only at that moment and is not
   * refreshed afterwards.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ma.h_2(super.p(), this);
      disableGetContext = d7.b_2.t(super.p());
    }
  }

  @Override
  public final Context p() {
    // This returns null only when there is no base context and disableGetContext is false.
    // Otherwise the cached wrapper is returned.
    if (super.p() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    // Each call wraps the inflater in a new wrapper rather than the cached one.
    return inflater.cloneInContext(new ma.h_2(inflater, this));
  }

  @Override
  public final Object b() {
    // Double-checked locking: the volatile field ensures other threads see a fully built manager,
    // created at most once.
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
  public final androidx.lifecycle.f1_2 e() {
    return e0.e_2.q(this, super.e());
  }
}
