package app.base;

import android.content.Context;
import android.util.SparseArray;

import app.ui.base.BaseFragment;

import com.peltato.console.R;
import com.peltato.console.databinding.FragmentMainBinding;
import com.peltato.console.presentation.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Type 0 shows the unread count as a badge on the inbox tab, any other type selects the emitted tab id.
public final class MainTabCollector implements dc.h_2 {
   public final int type;
   public final MainFragment fragment;

   public MainTabCollector(MainFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object g(Object value, gb.c_2 continuation) {
      int type = this.type;
      Unit unit = Unit.INSTANCE;
      BaseFragment baseFragment = this.fragment;
      switch(type) {
      case 0: {
         int unreadCount = ((Number)value).intValue();
         if (unreadCount > 0) {
            u3.a_2 binding = baseFragment.binding;
            Intrinsics.checkNotNull(binding);
            z5.b_2 menuView = ((FragmentMainBinding)binding).bottomNavigation.O;
            menuView.getClass();
            int[] states = q6.i.M0;
            SparseArray badges = menuView.l0;
            w5.a_2 badge = (w5.a_2)badges.get(R.id.inboxFragment);
            if (badge == null) {
               Context context = menuView.getContext();
               badge = new w5.a_2(context, null);
               badges.put(R.id.inboxFragment, badge);
            }

            q6.e_2 itemView = menuView.f();
            if (itemView != null) {
               itemView.setBadge(badge);
            }

            int number = Math.max(0, unreadCount);
            w5.c_2 badgeState = badge.R;
            w5.b_2 currentState = badgeState.b;
            if (currentState.X != number) {
               badgeState.a.X = number;
               currentState.X = number;
               if (!badgeState.a()) {
                  badge.P.e = true;
                  badge.h();
                  badge.j();
                  badge.invalidateSelf();
               }
            }
         } else {
            u3.a_2 binding = baseFragment.binding;
            Intrinsics.checkNotNull(binding);
            q6.i menuView = ((FragmentMainBinding)binding).bottomNavigation.O;
            menuView.getClass();
            int[] states = q6.i.M0;
            q6.e_2 itemView = menuView.f();
            if (itemView != null) {
               itemView.j(itemView.j0);
            }

            menuView.l0.put(R.id.inboxFragment, null);
         }

         return unit;
      }
      default: {
         int itemId = ((Number)value).intValue();
         u3.a_2 binding = baseFragment.binding;
         Intrinsics.checkNotNull(binding);
         ((FragmentMainBinding)binding).bottomNavigation.setSelectedItemId(itemId);
         return unit;
      }
      }
   }
}
