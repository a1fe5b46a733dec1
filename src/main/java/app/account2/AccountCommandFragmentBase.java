package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountCommandFragment;

public abstract class AccountCommandFragmentBase extends BaseActionFragment implements oa.b_2 {
  public volatile ma.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ma.h_2 contextWrapper;

  public boolean disableGetContext = false;

  @Override
  public final void E(Activity activity) {
    s0 = true;
    ma.h_2 contextWrapper = this.contextWrapper;
    // An attach after the wrapper exists must resolve to the same activity, per the message.
    sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The injected flag shared with F makes this block run only once per instance.
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandFragment_GeneratedInjector injector = (AccountCommandFragment_GeneratedInjector) b();
      AccountCommandFragment fragment = (AccountCommandFragment) this;
    }
  }

  @Override
  public final void F(Context context) {
    super.F(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandFragment_GeneratedInjector injector = (AccountCommandFragment_GeneratedInjector) b();
      AccountCommandFragment fragment = (AccountCommandFragment) this;
    }
  }

  /**
   * Built once; disableGetContext keeps the value from the first call.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ma.h_2(super.p(), this);
      disableGetContext = d7.b_2.t(super.p());
    }
  }

  @Override
  public final Context p() {
    // Null is returned only when the base context is null and disableGetContext is false.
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
    // A fresh wrapper is made per call, separate from the cached one.
    return inflater.cloneInContext(new ma.h_2(inflater, this));
  }

  @Override
  public final Object b() {
    // The volatile field with the lock ensures a single manager that is safely visible across
    // threads.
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
