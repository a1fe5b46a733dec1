/*
 * One Function1 class that serves three callbacks on the connections screen, chosen by index.
 * Index 0 opens the workspace switcher with the fragment's main view model, index 1 calls
 * showMessage with R.id.createAccountFragment, and any other index treats the input as an account
 * row and calls showMessage with R.id.accountDetailFragment and that account's id.
 */
package app.account2;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.ConnectionsFragment;

import app.avatar.ChatUtilsKt;
import app.ui.base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionsClickListener2 implements Function1 {
  /**
   * Only 0 and 1 expect a View; every other value casts the input to AccountRow, so passing a View
   * there throws ClassCastException.
   */
  public final int index;
  public final ConnectionsFragment fragment;

  public ConnectionsClickListener2(ConnectionsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object inputValue) {
    if (index==0) {
        Intrinsics.checkNotNullParameter((View) inputValue, "it");
        BaseFragment baseFragment = fragment;
        ChatUtilsKt.showWorkspaceSwitcher(baseFragment, baseFragment.getMainViewModel());
        return Unit.INSTANCE;
    } else if(index==1) {
        Intrinsics.checkNotNullParameter((View) inputValue, "it");
      // Passes null where the row branch passes an account id.
      fragment.showMessage(null, R.id.createAccountFragment);
      return Unit.INSTANCE;
    } else {
      ConnectionsFragment fragment = this.fragment;
      AccountRow row = (AccountRow) inputValue;
      Intrinsics.checkNotNullParameter(row, "row");
      String id = row.account.getId();
      fragment.showMessage(id, R.id.accountDetailFragment);
      return Unit.INSTANCE;
    }
  }
}
