package app.account2;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.ConnectionsFragment;

import app.avatar.ChatUtilsKt;
import app.ui.base.BaseFragment;

public final class ConnectionsClickListener2 implements qb.l_2 {
  public final int index;
  public final ConnectionsFragment fragment;

  public ConnectionsClickListener2(ConnectionsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
  }

  @Override
  public final Object k(Object inputValue) {
    // Indices 0 and 1 take a View. Any other index expects an AccountRow, so passing a View there
    // throws ClassCastException.
    if (index==0) {
        rb.k_2.e((View) inputValue, "it");
        BaseFragment baseFragment = fragment;
        ChatUtilsKt.showWorkspaceSwitcher(baseFragment, baseFragment.getViewModel());
        return cb.l_2.a;
    } else if(index==1) {
        rb.k_2.e((View) inputValue, "it");
      // A null id is passed for the create-account route.
      fragment.showMessage(null, R.id.createAccountFragment);
      return cb.l_2.a;
    } else {
      ConnectionsFragment fragment = this.fragment;
      AccountRow row = (AccountRow) inputValue;
      rb.k_2.e(row, "row");
      String id = row.account.getId();
      fragment.showMessage(id, R.id.accountDetailFragment);
      return cb.l_2.a;
    }
  }
}
