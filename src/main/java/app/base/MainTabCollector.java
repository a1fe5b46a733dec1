/*
 * Flow collector for MainFragment that applies emitted integers to the bottom navigation of the
 * fragment's main binding. Each emission reads the binding at that moment, which must be a
 * non-null FragmentMainBinding. Values must therefore arrive only while the view exists, or the
 * not-null check throws. emit never suspends and always returns Unit.
 */
package app.base;

import android.content.Context;
import android.util.SparseArray;

import app.ui.base.BaseFragment;

import com.peltato.console.R;
import com.peltato.console.databinding.FragmentMainBinding;
import com.peltato.console.presentation.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

// Type 0 shows the unread count as a badge on the inbox tab, any other type selects the emitted tab id.
public final class MainTabCollector implements FlowCollector {
   public final int type;
   public final MainFragment fragment;

   public MainTabCollector(MainFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      int type = this.type;
      Unit unit = Unit.INSTANCE;
      BaseFragment baseFragment = this.fragment;
      switch(type) {
      case 0: {
         int unreadCount = ((Number)value).intValue();
         // A positive count sets the badge number, creating the badge on first use. Zero or a
         // negative count removes it; for example, 3 shows 3, then 0 hides the badge.
         if (unreadCount > 0) {
            ViewBinding binding = baseFragment.binding;
            Intrinsics.checkNotNull(binding);
            BottomNavigationView bottomNavigation = ((FragmentMainBinding)binding).bottomNavigation;
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.inboxFragment);
            int number = Math.max(0, unreadCount);
            badge.setNumber(number);
         } else {
            ViewBinding binding = baseFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FragmentMainBinding)binding).bottomNavigation.removeBadge(R.id.inboxFragment);
         }

         return unit;
      }
      default: {
         // The value must be a menu item id of the bottom navigation. Selecting it switches tabs
         // just as a tap would.
         int itemId = ((Number)value).intValue();
         ViewBinding binding = baseFragment.binding;
         Intrinsics.checkNotNull(binding);
         ((FragmentMainBinding)binding).bottomNavigation.setSelectedItemId(itemId);
         return unit;
      }
      }
   }
}
