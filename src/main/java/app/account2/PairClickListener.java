/*
 * One Function1 class that serves five click actions on the pairing screen, chosen by index. Index
 * 0 records the reconnect time, marks a "reconnect" operation as pending with a ConnectionProbe,
 * and refreshes the screen's state. Indexes 1 and 2 both navigate back. Index 3 sets the main view
 * model's selected tab with R.id.inboxFragment and pops the back stack to the main screen. Any
 * other index goes back if the current destination is already the account detail screen, and
 * otherwise navigates there.
 */
package app.account2;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.PairFragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PairClickListener implements Function1 {
    /**
     * Chooses the branch in invoke; every value above 3 takes the account-detail path.
     */
    public final int index;

    public PairClickListener(PairFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
  public final Object invoke(Object view) {
      if (index==0) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        PairFragment fragment1 = fragment;
        // The time is stored before the operation is marked pending, so updateState sees the new
        // reconnect time.
        fragment1.lastReconnectTime = System.currentTimeMillis();
        ChatAccountViewModel viewModel = this.fragment.createViewModel();
        // The probe is built around the same view model that receives the pending mark.
        viewModel.markPending("reconnect", null, new ConnectionProbe(viewModel, null, 0));
        this.fragment.updateState();
        return Unit.INSTANCE;
      } else if (index==1){
           Intrinsics.checkNotNullParameter((View) view, "it");
           fragment.navigateBack();
           return Unit.INSTANCE;
      } else if (index==2) {
          Intrinsics.checkNotNullParameter((View) view, "it");
          fragment.navigateBack();
          return Unit.INSTANCE;
            } else if (index==3) {
          Intrinsics.checkNotNullParameter((View) view, "it");
          PairFragment fragment = this.fragment;
          fragment.getViewModel().selectedTab.k(R.id.inboxFragment);
          // With inclusive false, the main destination stays on the stack and only the entries
          // above it are removed.
          e0.e_2.o(fragment.requireActivity()).popBackStack(R.id.mainFragment, false);
          return Unit.INSTANCE;
      }
      else {

          Intrinsics.checkNotNullParameter((View) view, "it");
          PairFragment fragment = this.fragment;
          int detailRoute = R.id.accountDetailFragment;

          NavBackStackEntry entry = e0.e_2.o(fragment.requireActivity()).getCurrentBackStackEntry();
          NavDestination destination;
          // Already on the account detail screen: go back to it instead of opening it again.
          if (entry != null && (destination = entry.getDestination()) != null && destination.getId() == detailRoute) {
              fragment.navigateBack();
          } else {
              AccountBaseFragment.navigate$default(fragment, detailRoute, null, 2);
          }
      }
      return Unit.INSTANCE;
  }

  /**
   * Set once in the constructor and used by every branch.
   */
  public final PairFragment fragment;
}
