/*
 * Runs one click action chosen by kind, with the three Object fields holding that action's
 * collaborators, which onClick casts back by kind. Kind 1 turns typed text into a phone number and
 * shares it, kind 2 submits trimmed text to a MessageEditHandler, kind 4 reloads account activity
 * with another filter, and kind 5, like any other unmatched kind, switches the app language. The
 * two constructors differ only in which argument lands in which field, so a caller must pass
 * arguments in the order its kind's casts expect.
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
/**
 * The app's part of src/main/java/app/chat3/ActionClickListener.java: the kinds a file in the build
 * creates (1, the share-contact sheet's "send this number", ChatFragmentCallbacks; 2, the edit
 * dialog's save button, WorkspaceDialogAction; 4, an activity filter chip,
 * AccountActivityFragment; 5, a language row, LanguageSupport). The original's kinds 0 and 3
 * (chat options pick, template pick) call ChatFragmentCallbacks.onPick, which no file holds, and
 * nothing builds them; they throw here. The original stays in the tree out of the
 * build.
 */

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick; kinds 0 and 3 throw IllegalArgumentException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object extra;

    /**
     * The dialog argument is stored in extra, where kinds 1, 2 and the default branch cast it to
     * BottomSheetDialog and dismiss it.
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
            case 1:
                ItemActionBinding itemActionBinding = (ItemActionBinding) first;
                ContactShareFunction contactShareFunction = (ContactShareFunction) second;
                BottomSheetDialog accountAccessDialog2 = (BottomSheetDialog) extra;
                // toPhoneNumber gives null when the text yields no number; then nothing is shared
                // and the sheet stays open.
                String phoneNumber = PhoneNumbers.toPhoneNumber(((EditText) itemActionBinding.input).getText().toString());
                if (phoneNumber != null) {
                    // The number with "@c.us" appended goes as the first argument and its
                    // formatted form as the second; the sheet closes only after share returns.
                    contactShareFunction.share(phoneNumber.concat("@c.us"), PhoneFormatter.formatPhone(phoneNumber));
                    accountAccessDialog2.dismiss();
                    return;
                }
                return;
            case 2:
                MessageEditHandler messageEditHandler = (MessageEditHandler) first;
                ActionRowBinding actionRowBinding = (ActionRowBinding) second;
                BottomSheetDialog accountAccessDialog3 = (BottomSheetDialog) extra;
                // Only leading and trailing whitespace is removed, so an input of only spaces
                // reaches submit as an empty string.
                String text = kotlin.text.StringsKt.trim((CharSequence) ((EditText) actionRowBinding.input).getText().toString()).toString();
                messageEditHandler.submit(text);
                accountAccessDialog3.dismiss();
                return;
            case 4:
                // extra holds the filter to apply and first the one it is compared with, by
                // reference; when they are the same, no reload is made.
                ActivityFilter activityFilter = (ActivityFilter) extra;
                ActivityFilter activityFilter2 = (ActivityFilter) first;
                AccountActivityFragment accountActivityFragment = (AccountActivityFragment) second;
                if (activityFilter != activityFilter2) {
                    // ChatAccountViewModel names the activity reload setPolling (= loadActivity).
                    accountActivityFragment.getViewModel().setPolling(true, activityFilter);
                    return;
                }
                return;
            case 0:
            case 3:
                throw new IllegalArgumentException("ActionClickListener kind " + which + " needs ChatFragmentCallbacks.onPick, which no file holds");
            default:
                BottomSheetDialog accountAccessDialog5 = (BottomSheetDialog) extra;
                AppLanguage appLanguage = (AppLanguage) first;
                AppLanguage appLanguage2 = (AppLanguage) second;
                // The sheet is dismissed before the comparison, so picking the language already in
                // force still closes it.
                accountAccessDialog5.dismiss();
                // Languages are compared by tag; a null second counts as different unless the
                // picked tag is also null, and a null picked tag that differs throws at
                // checkNotNullParameter.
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
                    // Example: picking "th" applies "th-u-ca-gregory-nu-latn", while a tag such as
                    // "de" passes unchanged; AppCompat applies the list to the whole app.
                    androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tag));
                    return;
                }
                return;
        }
    }

    /**
     * Argument order extra, first, second; the casts in onClick require extra to be an
     * ActivityFilter for kind 4 and a BottomSheetDialog otherwise.
     */
    public ActionClickListener(Object extra, Object first, Object second, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.first = first;
        this.second = second;
    }
}
