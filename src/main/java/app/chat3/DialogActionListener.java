/*
 * Handles clicks for several bottom-sheet buttons, using the action number to decide how the three
 * or four held objects are cast and used. The two constructors fill the same fields in different
 * orders: the first stores the dialog in owner, and the second takes owner first followed by two
 * strings. Branches report edited text through a callback, submit a location, emit an account
 * event, or pass edited text to a message menu handler. The text branches report an unchanged text
 * as empty.
 */
package app.chat3;

import android.location.Location;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.model.request.SendLocation;
import com.peltato.console.model.ui.ChatMessage;

import caps.SwitchCapability;
import app.ui.binding.ContentBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import textutil.StringUtils;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    /**
     * These fields are untyped and cast in each branch. Building the listener with an action that
     * does not match the objects passed fails with a ClassCastException on click.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * Stores the dialog as owner and the three objects in order.
     */
    public DialogActionListener(Object obj, Object obj2, Object obj3, BottomSheetDialog dialog, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.owner = dialog;
    }

    /**
     * Takes the owner first, then one object and two strings. The branches that compare texts
     * expect them in second and third.
     */
    public DialogActionListener(Object obj, Object obj2, String str, String str2, int i) {
        this.action = i;
        this.owner = obj;
        this.first = obj2;
        this.second = str;
        this.third = str2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BottomSheetDialog accountAccessDialog = (BottomSheetDialog) this.owner;
                TextCallback textCallback = (TextCallback) this.first;
                String text = (String) this.second;
                String original = (String) this.third;
                // The dialog is dismissed before the callback runs.
                accountAccessDialog.dismiss();
                // An unchanged text is reported as empty
                textCallback.accept(Intrinsics.areEqual(text, original) ? "" : text);
                return;
            case 1:
                Ref.ObjectRef locationRef = (Ref.ObjectRef) this.first;
                StampStore stampStore = (StampStore) this.second;
                ContentBinding contentBinding = (ContentBinding) this.third;
                BottomSheetDialog accountAccessDialog2 = (BottomSheetDialog) this.owner;
                // If no location has been obtained yet, the click does nothing and the dialog
                // stays open.
                Location location = (Location) locationRef.element;
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    String trimmedText = StringUtils.trimmedText((EditText) contentBinding.etName);
                    // Blank name and address fields are sent as null rather than as empty strings.
                    String name = trimmedText.length() <= 0 ? null : trimmedText;
                    String trimmedText2 = StringUtils.trimmedText((EditText) contentBinding.etAddress);
                    String address = trimmedText2.length() > 0 ? trimmedText2 : null;
                    stampStore.submit(new SendLocation(latitude, longitude, name, address));
                    accountAccessDialog2.dismiss();
                }
                return;
            case 2:
                AccountEvent accountEvent = (AccountEvent) this.first;
                ItemActionBinding itemActionBinding = (ItemActionBinding) this.second;
                SwitchCapability switchCapability = (SwitchCapability) this.third;
                BottomSheetDialog accountAccessDialog3 = (BottomSheetDialog) this.owner;
                String trimmedText3 = StringUtils.trimmedText((EditText) itemActionBinding.input);
                // The flag is true only when the capability is available and the switch is
                // checked. A blank input is emitted as null.
                accountEvent.emit(trimmedText3.length() <= 0 ? null : trimmedText3, switchCapability.isAvailable() && ((MaterialSwitch) itemActionBinding.control).isChecked());
                accountAccessDialog3.dismiss();
                return;
            default:
                ChatBottomSheet chatBottomSheet = (ChatBottomSheet) this.owner;
                ChatMessage chatMessage = (ChatMessage) this.first;
                String text2 = (String) this.second;
                String original2 = (String) this.third;
                // Applies the same unchanged-is-empty rule as the first branch, but this branch
                // does not dismiss anything.
                chatBottomSheet.menuHandler.handle(chatMessage, Intrinsics.areEqual(text2, original2) ? "" : text2);
                return;
        }
    }
}
