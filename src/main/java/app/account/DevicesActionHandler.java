/*
 * Kotlin function that takes a clicked View and returns Unit, serving the devices screen for
 * whichever action its index selects. Index 0 passes the fragment's session id to the view model's
 * requestCode. Any other index reads the current device list state. When other sessions exist, it
 * builds a pluralized title and a message that names them in a locale-formatted list, then shows a
 * confirmation sheet whose action is bound to the fragment.
 */
package app.account;

import android.content.Context;
import android.icu.text.ListFormatter;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.presentation.account.DevicesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.avatar.ConfirmSheets;
import app.chat2.DeviceList;
import app.device.DeviceUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by two actions, chosen by index. Index 0 (retry) loads the list again at
 * once, and any other index asks for confirmation first.
 */
public final class DevicesActionHandler implements Function1 {
    /**
     * 0 selects the requestCode branch; every other value selects the sign-out confirmation.
     */
    public final int index;
    public final DevicesFragment fragment;

    public DevicesActionHandler(DevicesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                View view = (View) obj;
                // Throws if the clicked View is null.
                Intrinsics.checkNotNullParameter(view, "it");
                DevicesFragment devicesFragment = this.fragment;
                devicesFragment.createViewModel().requestCode(DevicesFragment.sessionId(devicesFragment));
                break;
            default:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                DevicesFragment devicesFragment2 = this.fragment;
                DeviceList deviceList = ((ViewModelUiState) devicesFragment2.createViewModel().state.getValue()).list;
                // A missing device list and a missing others field both become an empty list.
                List list = deviceList != null ? deviceList.others : null;
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                // With no other sessions there is nothing to confirm, so no sheet is shown.
                if (!list.isEmpty()) {
                    Context contextRequireContext = devicesFragment2.requireContext();
                    // The locale formatter joins the labels, so three labels A, B and C become "A,
                    // B, and C" under an English locale.
                    ListFormatter listFormatterGetInstance = ListFormatter.getInstance(Locale.getDefault());
                    // Sized to the list's size, because collectionSizeOrDefault falls back to 10
                    // only for non-collections.
                    ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // Each session gets a readable label from DeviceUtils, using the
                        // fragment's context.
                        labels.add(DeviceUtils.sessionLabel((DeviceSession) iterator.next(), contextRequireContext));
                    }
                    Object[] objArr = {listFormatterGetInstance.format(labels)};
                    // The count both picks the plural form and fills its placeholder: two other
                    // sessions select the "other" form with 2 inserted.
                    String quantityString = devicesFragment2.getResources().getQuantityString(R.plurals.devices_sign_out_others_title, list.size(), Integer.valueOf(list.size()));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    String string = devicesFragment2.getString(R.string.devices_sign_out_others_message, objArr);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = devicesFragment2.getString(R.string.continue_action);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The confirmation is built from the pluralized title, the message listing the
                    // sessions and the continue label.
                    ConfirmSheets.showConfirmSheet(contextRequireContext, quantityString, string, string2, false, null, null, null, null, null, new androidx.lifecycle.x0_2(17, devicesFragment2), 992);
                }
                break;
        }

        // Both branches return Unit, as Function1 requires.
        return Unit.INSTANCE;
    }
}
