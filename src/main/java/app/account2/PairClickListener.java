package app.account2;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.PairFragment;

public final class PairClickListener implements qb.l_2 {
    public final int index;

    public PairClickListener(PairFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
  public final Object k(Object view) {
      // index picks the action. Any value above 3 or below 0 falls through to the last branch.
      if (index==0) {
        rb.k_2.e((View) view, "it");
        PairFragment fragment1 = fragment;
        // The reconnect time is recorded before the view model is asked to mark the reconnect
        // pending and before updateState runs.
        fragment1.lastReconnectTime = System.currentTimeMillis();
        ChatAccountViewModel viewModel = this.fragment.createViewModel();
        viewModel.markPending("reconnect", null, new ConnectionProbe(viewModel, null, 0));
        this.fragment.updateState();
        return cb.l_2.a;
      } else if (index==1){
           rb.k_2.e((View) view, "it");
           fragment.navigateBack();
           return cb.l_2.a;
      } else if (index==2) {
          rb.k_2.e((View) view, "it");
          fragment.navigateBack();
          return cb.l_2.a;
            } else if (index==3) {
          rb.k_2.e((View) view, "it");
          PairFragment fragment = this.fragment;
          // The inbox tab is selected before the navigation call.
          fragment.getViewModel().selectedTab.k(R.id.inboxFragment);
          e0.e_2.o(fragment.W()).f(R.id.mainFragment, false);
          return cb.l_2.a;
      }
      else {

          rb.k_2.e((View) view, "it");
          PairFragment fragment = this.fragment;
          int detailRoute = R.id.accountDetailFragment;

          d3.h_2 entry = e0.e_2.o(fragment.W()).c();
          d3.v_2 destination;
          // Already on the account detail screen: go back to it instead of opening it again.
          if (entry != null && (destination = entry.O) != null && destination.O.b == detailRoute) {
              fragment.navigateBack();
          } else {
              AccountBaseFragment.navigate$default(fragment, detailRoute, null, 2);
          }
      }
      return cb.l_2.a;
  }

  public final PairFragment fragment;
}
