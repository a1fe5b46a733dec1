/*
 * Serves as one click handler for several chat and account actions. kind picks a branch, and each
 * branch casts the three Object slots to the types it expects, so pairing a kind with the wrong
 * objects fails with a ClassCastException only when the view is clicked. Kinds 0, 1, 2, 3 and the
 * default close a BottomSheetDialog kept in extra. Kinds 0 and 3 close it before handing the
 * picked item on, kind 2 after submitting, and kind 1 only when the input parses as a phone
 * number. Kind 4 has no dialog and reloads the account activity list.
 */
package app.chat3;

import android.view.View;
import android.widget.EditText;

import app.account2.ActivityFilter;
import app.chat2.AppLanguage;
import app.chat2.AppLanguages;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.ItemActionBinding;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.presentation.connections.AccountActivityFragment;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object extra;

    /**
     * Puts the dialog in extra and keeps first and second in the order passed; the dialog branches
     * read it back from extra.
     */
    public ActionClickListener(Object first, Object second, BottomSheetDialog accountAccessDialog, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = accountAccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object extra = this.extra;
        switch (which) {
            case 0:
                BottomSheetDialog accountAccessDialog = (BottomSheetDialog) extra;
                ChatFragmentCallbacks chatFragmentCallbacks = (ChatFragmentCallbacks) first;
                ChatMenuOption option = (ChatMenuOption) second;
                accountAccessDialog.dismiss();
                chatFragmentCallbacks.onPick(option);
                return;
            case 1:
                ItemActionBinding itemActionBinding = (ItemActionBinding) first;
                ContactShareFunction contactShareFunction = (ContactShareFunction) second;
                BottomSheetDialog accountAccessDialog2 = (BottomSheetDialog) extra;
                kotlin.text.Regex pattern = PhoneNumbers.PATTERN;
                // An input that toPhoneNumber rejects yields null; the sheet then stays open and
                // nothing is shared.
                String phoneNumber = PhoneNumbers.toPhoneNumber(((EditText) itemActionBinding.input).getText().toString());
                if (phoneNumber != null) {
                    // The chat id is the number with "@c.us" appended, paired with the formatted
                    // number for display.
                    contactShareFunction.share(phoneNumber.concat("@c.us"), PhoneFormatter.formatPhone(phoneNumber));
                    accountAccessDialog2.dismiss();
                    return;
                }
                return;
            case 2:
                MessageEditHandler messageEditHandler = (MessageEditHandler) first;
                ActionRowBinding actionRowBinding = (ActionRowBinding) second;
                BottomSheetDialog accountAccessDialog3 = (BottomSheetDialog) extra;
                // Surrounding whitespace is trimmed first; an all-blank input still reaches submit
                // as an empty string.
                String text = kotlin.text.StringsKt.trim((CharSequence) ((EditText) actionRowBinding.input).getText().toString()).toString();
                messageEditHandler.submit(text);
                accountAccessDialog3.dismiss();
                return;
            case 3:
                BottomSheetDialog accountAccessDialog4 = (BottomSheetDialog) extra;
                ChatFragmentCallbacks chatFragmentCallbacks2 = (ChatFragmentCallbacks) first;
                WaTemplate waTemplate = (WaTemplate) second;
                accountAccessDialog4.dismiss();
                chatFragmentCallbacks2.onPick(waTemplate);
                return;
            case 4:
                ActivityFilter activityFilter = (ActivityFilter) extra;
                ActivityFilter activityFilter2 = (ActivityFilter) first;
                AccountActivityFragment accountActivityFragment = (AccountActivityFragment) second;
                // extra holds the newly chosen filter and first the current one; the list reloads
                // only when they are not the same object.
                if (activityFilter != activityFilter2) {
                    accountActivityFragment.getViewModel().load(true, activityFilter);
                    return;
                }
                return;
            default:
                BottomSheetDialog accountAccessDialog5 = (BottomSheetDialog) extra;
                AppLanguage appLanguage = (AppLanguage) first;
                AppLanguage appLanguage2 = (AppLanguage) second;
                accountAccessDialog5.dismiss();
                // The locale changes only when the picked tag differs from the current one. A null
                // current language always counts as different, and picking the current language
                // just closes the sheet.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(appLanguage.tag, appLanguage2 != null ? appLanguage2.tag : null)) {
                    List languages = AppLanguages.ALL;
                    String tag = appLanguage.tag;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
                    // Arabic and Thai keep Latin digits (Thai also the Gregorian calendar)
                    if (tag.equals("ar")) {
                        tag = "ar-u-nu-latn";
                    } else if (tag.equals("th")) {
                        tag = "th-u-ca-gregory-nu-latn";
                    }
                    // Applies the adjusted tag as the app-wide locale list through
                    // AppCompatDelegate.
                    androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tag));
                    return;
                }
                return;
        }
    }

    /**
     * Takes extra first, then first and second; the kind 4 branch reads extra as the newly chosen
     * filter.
     */
    public ActionClickListener(Object extra, Object first, Object second, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.first = first;
        this.second = second;
    }
}
