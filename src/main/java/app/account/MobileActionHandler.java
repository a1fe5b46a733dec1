/*
 * Runs the actions of MobileFragment's phone-number screen in one Function1, with step choosing
 * the action. Step 0 takes an entered code: while the screen is on the CODE step, the code is put
 * into the code boxes and verified. Step 1 takes a picked Country and makes it the fragment's
 * selectedCountry. Step 6 takes a String, and every other step takes the clicked View. Those steps
 * navigate to edit or remove, open the country sheet, turn the typed number into E.164 and send
 * it, close the screen, verify, resend, or go back from CODE to NUMBER. All state lives on the
 * fragment and its OtpViewModel.
 */
package app.account;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.account.MobileFragment;

import app.auth.ActionCoroutine;
import app.chat2.Countries;
import app.chat2.Country;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.login.Message;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import app.ui.binding.FactRowBinding;
import app.ui.binding.FragmentMobileBinding;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.workspace.ClickHandler;
import app.workspace.DismissClickListener;
import app.workspace.MultiTextWatcher;
import kotlin.collections.ArraysKt;
import androidx.core.os.BundleKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import picker.ClickBinder;
import routing.Navigator;
import kotlin.Pair;
import kotlin.Unit;
import strings.StringUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Locale;

public final class MobileActionHandler implements Function1 {
    public final MobileFragment fragment;
    /**
     * Picks the branch in invoke; 9 and above fall into the default.
     */
    public final int step;

    public MobileActionHandler(MobileFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only step 5 uses these two. trimmedNumber stays empty when the digits are all zeros, and
        // e164 stays null unless parsing succeeds.
        CharSequence trimmedNumber = "";
        String e164 = null;
        Unit unit = Unit.INSTANCE;
        MobileFragment fragment = this.fragment;
        switch (step) {
            case 0:
                String code = (String) obj;
                Intrinsics.checkNotNullParameter(code, "code");
                // A code that arrives while the screen is not on the CODE step is ignored.
                if (fragment.getScreenViewModel().step.getValue() == VerificationStep.CODE) {
                    FragmentMobileBinding codeBinding = (FragmentMobileBinding) fragment.binding;
                    Intrinsics.checkNotNull(codeBinding);
                    CodeBoxesView codeBoxesView = codeBinding.codeBoxes;
                    // Clears any earlier error before the new code is shown.
                    codeBoxesView.errorState = false;
                    codeBoxesView.errorMessage = "";
                    EditText editText = codeBoxesView.inputField;
                    editText.setText(code);
                    // Puts the cursor at the end of the inserted code.
                    editText.setSelection(editText.getText().length());
                    OtpViewModel codeViewModel = fragment.getScreenViewModel();
                    FragmentMobileBinding codeBinding2 = (FragmentMobileBinding) fragment.binding;
                    Intrinsics.checkNotNull(codeBinding2);
                    // Verifies the code read back from the boxes rather than the raw argument, so
                    // the code sent is the one the boxes hold.
                    codeViewModel.verifyCode(codeBinding2.codeBoxes.getCode());
                }
                return unit;
            case 1:
                Country country = (Country) obj;
                Intrinsics.checkNotNullParameter(country, "it");
                fragment.selectedCountry = country;
                FragmentMobileBinding dialCodeBinding = (FragmentMobileBinding) fragment.binding;
                Intrinsics.checkNotNull(dialCodeBinding);
                // Shows the new flag and dial code through the dial_code_format string.
                dialCodeBinding.dialCode.setText(fragment.getString(R.string.dial_code_format, fragment.selectedCountry.flag, fragment.selectedCountry.dialCode));
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Reopens the mobile screen with action "edit"; step 3 does the same with
                // "remove".
                Navigator.navigate(NavHostFragment.findNavController(fragment), R.string.security_mobile, R.id.mobileFragment, BundleKt.bundleOf(new Pair("action", "edit")), null, R.id.mobileFragment, 48);
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Navigator.navigate(NavHostFragment.findNavController(fragment), R.string.security_mobile, R.id.mobileFragment, BundleKt.bundleOf(new Pair("action", "remove")), null, R.id.mobileFragment, 48);
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Context context = fragment.requireContext();
                Country currentCountry = fragment.selectedCountry;
                // The sheet reports the picked country back through step 1 of a fresh handler on
                // the same fragment.
                MobileActionHandler mobileActionHandler = new MobileActionHandler(fragment, 1);
                Intrinsics.checkNotNullParameter(currentCountry, "current");
                BottomSheetDialog accountAccessDialog = new BottomSheetDialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View inflated = inflater.inflate(R.layout.sheet_country, (ViewGroup) null, false);
                // missingId always names the view being looked up, so the exception at the end
                // reports the first view missing from sheet_country.
                int missingId = R.id.btnClose;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.btnClose);
                if (imageButton != null) {
                    missingId = R.id.etSearch;
                    EditText searchText = (EditText) ViewBindings.findChildViewById(inflated, R.id.etSearch);
                    if (searchText != null) {
                        missingId = R.id.listCountries;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflated, R.id.listCountries);
                        if (recyclerView != null) {
                            missingId = R.id.tvEmpty;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvEmpty);
                            if (textView != null) {
                                LinearLayout layout = (LinearLayout) inflated;
                                FactRowBinding factRowBinding = new FactRowBinding(layout, imageButton, searchText, recyclerView, textView);
                                // The configuration's first locale goes to both the adapter and
                                // the search watcher.
                                Locale locale = context.getResources().getConfiguration().getLocales().get(0);
                                Intrinsics.checkNotNull(locale);
                                ClickHandler clickHandler = new ClickHandler(accountAccessDialog, currentCountry, mobileActionHandler, 6);
                                CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(inflater, locale, currentCountry, clickHandler);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(countryCodeAdapter);
                                imageButton.setOnClickListener(new DismissClickListener(accountAccessDialog, 5));
                                searchText.addTextChangedListener(new MultiTextWatcher(locale, countryCodeAdapter, factRowBinding, 1));
                                // Runs the filter once with an empty query, so the list is filled
                                // before the user types.
                                ClickBinder.filterCountries(locale, countryCodeAdapter, factRowBinding, "");
                                accountAccessDialog.setContentView(layout);
                                ViewParent parent = layout.getParent();
                                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                // Sets the sheet's parent to match_parent height (-1), so the
                                // sheet can fill the screen.
                                if (viewGroup != null) {
                                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.height = -1;
                                    }
                                }
                                // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set,
                                // dragging down dismisses the sheet instead of stopping at the
                                // collapsed height.
                                accountAccessDialog.getBehavior().setState(3);
                                accountAccessDialog.getBehavior().setSkipCollapsed(true);
                                accountAccessDialog.show();
                                return unit;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
            // Builds an E.164 number from the selected dial code and the typed text. Example with
            // dial code +44: "+44 7700 900123" keeps the digits 447700900123 and loses 44, leaving
            // 7700900123. "0044 7700 900123" first drops its 00. "07700 900123" has no prefix and
            // drops its leading zero. Each becomes 447700900123, twelve digits, so e164 is
            // +447700900123.
            case 5:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ArrayList allCountries = Countries.ALL;
                String dialCode = fragment.selectedCountry.dialCode;
                FragmentMobileBinding phoneBinding = (FragmentMobileBinding) fragment.binding;
                Intrinsics.checkNotNull(phoneBinding);
                Editable text = phoneBinding.phoneInput.getText();
                String input;
                if (text == null || (input = text.toString()) == null) {
                    input = "";
                }
                StringBuilder dialDigitsBuilder = new StringBuilder();
                int length = dialCode.length();
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = dialCode.charAt(i2);
                    if (Character.isDigit(charAt)) {
                        dialDigitsBuilder.append(charAt);
                    }
                }
                String dialDigits = dialDigitsBuilder.toString();
                parse: {
                    // A dial code with no digits leaves e164 null, and the number is then reported
                    // invalid.
                    if (dialDigits.length() != 0) {
                        String trimmedInput = StringsKt.trim(input).toString();
                        StringBuilder numberBuilder = new StringBuilder();
                        int length2 = trimmedInput.length();
                        for (int i3 = 0; i3 < length2; i3++) {
                            char charAt2 = trimmedInput.charAt(i3);
                            if (Character.isDigit(charAt2)) {
                                numberBuilder.append(charAt2);
                            }
                        }
                        String number = numberBuilder.toString();
                        // A + or 00 prefix marks the text as international. For 00, the two zeros
                        // are removed from the digits before the dial code is checked.
                        if (StringsKt.startsWith(trimmedInput, "+", false) || StringsKt.startsWith(trimmedInput, "00", false)) {
                            number = StringsKt.startsWith(trimmedInput, "00", false) ? StringsKt.removePrefix(number, "00") : number;
                            // an international number must carry the selected country's dial code
                            if (!StringsKt.startsWith(number, dialDigits, false)) {
                                // Leaves the whole parse block with e164 still null.
                                break parse;
                            }
                            number = StringsKt.removePrefix(number, dialDigits);
                        }
                        // drop leading zeros of the national number
                        char[] leadingZeros = {'0'};
                        int length3 = number.length();
                        for (int i4 = 0; i4 < length3; i4++) {
                            if (!ArraysKt.contains(leadingZeros, number.charAt(i4))) {
                                trimmedNumber = number.subSequence(i4, number.length());
                                break;
                            }
                        }
                        // If every digit is zero, the loop above never assigns, so the national
                        // number stays empty and is rejected here.
                        String nationalNumber = trimmedNumber.toString();
                        String fullNumber = StringUtils.concat(dialDigits, nationalNumber);
                        if (nationalNumber.length() != 0) {
                            int fullLength = fullNumber.length();
                            // Accepts 8 to 15 digits in total, dial code included; 15 is the E.164
                            // maximum.
                            if (8 <= fullLength && fullLength < 16) {
                                e164 = "+".concat(fullNumber);
                            }
                        }
                    }
                }
                // Invalid input only shows the mobile_invalid message; nothing is sent.
                if (e164 == null) {
                    OtpViewModel invalidViewModel = fragment.getScreenViewModel();
                    String invalidMessage = fragment.getString(R.string.mobile_invalid);
                    Intrinsics.checkNotNullExpressionValue(invalidMessage, "getString(...)");
                    invalidViewModel.messages.tryEmit(new Message(invalidMessage));
                } else {
                    // A number different from the view model's phoneNumber clears the code boxes,
                    // so a code typed for the old number is not kept.
                    if (!e164.equals(fragment.getScreenViewModel().phoneNumber)) {
                        FragmentMobileBinding clearBinding = (FragmentMobileBinding) fragment.binding;
                        Intrinsics.checkNotNull(clearBinding);
                        clearBinding.codeBoxes.clear();
                    }
                    OtpViewModel sendViewModel = fragment.getScreenViewModel();
                    String requestId = sendViewModel.requestId;
                    // Without a requestId the send is skipped silently. ActionCoroutine gets false
                    // here and true in the resend of step 8.
                    if (requestId != null) {
                        sendViewModel.runAction("send", new ActionCoroutine(false, sendViewModel, requestId, e164, null));
                    }
                }
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Emits null as the pending result before the screen finishes.
                fragment.getScreenViewModel().pendingResult.tryEmit(null);
                fragment.finish();
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                OtpViewModel verifyViewModel = fragment.getScreenViewModel();
                FragmentMobileBinding verifyBinding = (FragmentMobileBinding) fragment.binding;
                Intrinsics.checkNotNull(verifyBinding);
                verifyViewModel.verifyCode(verifyBinding.codeBoxes.getCode());
                return unit;
            case 8:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // The countdown starts before the request, even when requestId is null and nothing
                // is sent.
                fragment.resendCountdown.start();
                OtpViewModel resendViewModel = fragment.getScreenViewModel();
                String phoneNumber = fragment.getScreenViewModel().phoneNumber;
                // Throws NullPointerException if the view model holds no phone number.
                Intrinsics.checkNotNullParameter(phoneNumber, "e164");
                String resendRequestId = resendViewModel.requestId;
                if (resendRequestId != null) {
                    resendViewModel.runAction("send", new ActionCoroutine(true, resendViewModel, resendRequestId, phoneNumber, null));
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Moves back only from CODE to NUMBER; on any other step the click does nothing.
                MutableStateFlow mutableStateFlow = fragment.getScreenViewModel().stepFlow;
                if (mutableStateFlow.getValue() == VerificationStep.CODE) {
                    mutableStateFlow.setValue(VerificationStep.NUMBER);
                }
                return unit;
        }
    }
}
