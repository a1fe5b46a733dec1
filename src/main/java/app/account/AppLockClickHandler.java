/*
 * Builds the click actions of the app lock screen, and the index fixed at construction picks the
 * branch that each invoke runs. The auto-lock branch reads the current minutes from the fragment's
 * view model and turns every entry of AutoLockOptions.VALUES into a labelled sheet option, marking
 * the current one. It then hands that list, together with the same options, to the sheet helper.
 * The other branch launches the system security settings.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peltato.console.R;
import com.peltato.console.presentation.account.AppLockFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.account2.ViewUtils;
import app.chat2.AutoLockOptions;
import app.chats.SheetOption;
import kotlin.ResultKt;
import app.ui.handlers.ActionLambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppLockClickHandler implements Function1 {
    // 0 opens the auto-lock sheet, any other value opens the system security settings.
    public final int index;
    public final AppLockFragment fragment;

    public AppLockClickHandler(AppLockFragment appLockFragment, int index) {
        this.index = index;
        this.fragment = appLockFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Iterable options = AutoLockOptions.VALUES;
                AppLockFragment appLockFragment = this.fragment;
                // Read once before the loop, so every option is compared against the same setting
                // value.
                int selectedMinutes = ((Number) appLockFragment.getViewModel().settings.getValue()).intValue();
                Context context = appLockFragment.requireContext();
                String title = appLockFragment.getString(R.string.auto_lock);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String subtitle = appLockFragment.getString(R.string.auto_lock_sheet_sub);
                // Sized to the option count when the iterable is a collection and to 10 otherwise;
                // one option is added per value, in order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator iterator = options.iterator();
                while (iterator.hasNext()) {
                    int minutes = ((Number) iterator.next()).intValue();
                    Context itemContext = appLockFragment.requireContext();
                    String label;
                    // Zero or negative minutes show the immediate label, exactly 60 shows the hour
                    // label, and any other count uses the plural string; for example, 5 picks the
                    // plural form for 5 and formats 5 into it.
                    if (minutes <= 0) {
                        String immediately = itemContext.getString(R.string.auto_lock_immediately);
                        Intrinsics.checkNotNullExpressionValue(immediately, "getString(...)");
                        label = immediately;
                    } else if (minutes == 60) {
                        String hour = itemContext.getString(R.string.auto_lock_hour);
                        Intrinsics.checkNotNullExpressionValue(hour, "getString(...)");
                        label = hour;
                    } else {
                        String quantityString = itemContext.getResources().getQuantityString(R.plurals.auto_lock_minutes, minutes, Integer.valueOf(minutes));
                        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                        label = quantityString;
                    }
                    // Only options whose minutes equal the stored setting are marked selected, so
                    // if the values held duplicates, each equal one would be marked.
                    arrayList.add(new SheetOption(label, null, minutes == selectedMinutes));
                }
                ViewUtils.showOptionsSheet(context, title, subtitle, arrayList, new ActionLambda(appLockFragment, 15, options));
                return Unit.INSTANCE;
            default:
                Fragment hostFragment = this.fragment;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                try {
                    hostFragment.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
        }
    }
}
