package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.peltato.console.presentation.chat.QuickReplyEditFragment;

public abstract class QuickReplyEditFragmentBase<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
  public ma.h_2 componentContext;

  public volatile ma.f_2 componentManager;

  public boolean hasSuperContext = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void E(Activity activity) {
    s0 = true;
    ma.h_2 fragmentContext = this.componentContext;
    sc.d_2.h(fragmentContext == null || ma.f_2.c(fragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!(this.injected)) {
      this.injected = true;
      QuickReplyEditEntryPoint entryPoint = (QuickReplyEditEntryPoint) this.b();
      QuickReplyEditFragment fragment = (QuickReplyEditFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void F(Context context) {
    super.F(context);
    ensureComponentContext();
    if (!(this.injected)) {
      this.injected = true;
      QuickReplyEditEntryPoint entryPoint = (QuickReplyEditEntryPoint) this.b();
      QuickReplyEditFragment fragment = (QuickReplyEditFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    return inflater.cloneInContext(new ma.h_2(inflater, this));
  }

  // Creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object b() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ma.f_2(this);
        }
      }
    }
    return this.componentManager.b();
  }

  @Override
  public final androidx.lifecycle.f1_2 e() {
    return e0.e_2.q(this, super.e());
  }

  public final void ensureComponentContext() {
    if (this.componentContext == null) {
      Context context = super.p();
      this.componentContext = new ma.h_2(context, this);
      this.hasSuperContext = d7.b_2.t(super.p());
    }
  }

  @Override
  public final Context p() {
    if (super.p() == null && !this.hasSuperContext) {
      return null;
    }
    ensureComponentContext();
    return this.componentContext;
  }
}
