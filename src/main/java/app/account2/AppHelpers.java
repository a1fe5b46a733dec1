/*
 * Static helpers for account pages. They format an address-book entry's phone for display, decide
 * whether a list page may render yet, and add the send-test row for pages built on
 * FragmentLaunchHelper or BaseActionFragment. They also clamp numbers into ranges, build int
 * progressions, compute image scale factors and turn a FieldError into visible text. None of them
 * keeps state: showLoadError reads the current value of the account view model's sinks state flow
 * on each call, and formatContactNumber uses nonBlankOrNull to choose its phone source.
 */
package app.account2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.CallableDispatcher;
import app.avatar.CardRows;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import app.login.CodeMismatchError;
import app.login.FieldError;
import app.login.Message;
import app.login.OfflineError;
import app.login.TotpIncorrectError;
import app.support2.MultiActionHelper;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAddressBookEntry;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import coil.size.Scale;
import strings.StringConcat;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class AppHelpers {
    public static final int STABLE_FIRST = 0;
    public static final int STABLE_SECOND = 0;
    public static final int STABLE_THIRD = 0;

    /**
     * Uses the entry's own phone, and falls back to the number derived from its WA id when that
     * phone is null or blank. The remaining digits are then formatted. Null is returned when no
     * digits are left or when PhoneNumbers.isLongNumber accepts them.
     */
    public static final String formatContactNumber(WaAddressBookEntry entry) {
        Regex charsets2 = PhoneNumbers.separatorPattern;
        String phone = nonBlankOrNull(entry.getPhone());
        if (phone == null) {
            phone = PhoneNumbers.phoneFromJid(entry.getWaId());
        }
        String digitsOnly = PhoneNumbers.digitsOnly(phone);
        if (digitsOnly.length() <= 0 || PhoneNumbers.isLongNumber(digitsOnly)) {
            digitsOnly = null;
        }
        if (digitsOnly != null) {
            return PhoneFormatter.formatPhone(digitsOnly);
        }
        return null;
    }

    /**
     * Returns true while the caller must not render content. A failed load shows a warning whose
     * retry button runs CallableDispatcher(20, helper); otherwise skeleton placeholders are shown.
     * The loaded flag is checked first, so a loaded state returns false even if failed is also
     * set.
     */
    public static final boolean showLoadError(final FragmentLaunchHelper fragmentLaunchHelper) {
        SinksState sinksState = (SinksState) ((MutableStateFlow) fragmentLaunchHelper.getAccountViewModel().sinks.state).getValue();
        if (sinksState.loaded) {
            return false;
        }
        MultiActionHelper actionHelper = fragmentLaunchHelper.getActionHelper();
        if (sinksState.failed) {
            String title = fragmentLaunchHelper.getString(R.string.acct_sinks_failed);
            String body = fragmentLaunchHelper.getString(R.string.acct_list_failed_body);
            String retry = fragmentLaunchHelper.getString(R.string.retry);
            actionHelper.showWarning(title, body, retry, new CallableDispatcher(20, fragmentLaunchHelper));
        } else {
            actionHelper.showSkeleton(3);
        }
        return true;
    }

    public static final void bindSendTest(FragmentLaunchHelper fragmentLaunchHelper, LinearLayout card, boolean disabled, Function0 onTap) {
        CardRows cardRows = fragmentLaunchHelper.getCardRows();
        String title = fragmentLaunchHelper.getString(R.string.ws_send_test);
        // The row is added and given onTap either way; only its root view's enabled flag follows
        // the disabled argument.
        cardRows.addBrandRow(card, title, R.drawable.ic_send, fragmentLaunchHelper.getString(R.string.ws_send_test_sub), onTap).root.setEnabled(!disabled);
    }

    /**
     * Clamps into minimum..maximum: (7.5, 0, 5) gives 5 and (-1, 0, 5) gives 0. A NaN value fails
     * both comparisons and comes back as NaN.
     */
    public static final float coerceFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        } else if (value < minimum) {
            return minimum;
        } else {
            return value > maximum ? maximum : value;
        }
    }

    /**
     * Same clamp with the lower bound fixed at 0: (7, 5) gives 5, (-3, 5) gives 0, and a negative
     * maximum throws.
     */
    public static final int coerceInt(int value, int maximumValue) {
        if (maximumValue < 0) {
            throw new IllegalArgumentException(StringConcat.concat("Cannot coerce value to an empty range: maximum ", maximumValue, " is less than minimum 0."));
        } else if (value < 0) {
            return 0;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    /**
     * Equal bounds are accepted and any value then returns that bound.
     */
    public static final long coerceLong(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        } else if (value < minimum) {
            return minimum;
        } else {
            return value > maximum ? maximum : value;
        }
    }

    /**
     * Takes the width and height ratios and returns the larger for ordinal 0 and the smaller for
     * ordinal 1; any other ordinal throws. A 100x200 source into 50x50 gives ratios 0.5 and 0.25,
     * so 0.5 for ordinal 0 and 0.25 for ordinal 1. The division is done in double, so a zero
     * source side yields Infinity or NaN rather than an exception.
     */
    public static final double scaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        double d = (double) dstWidth / srcWidth;
        double d2 = (double) dstHeight / srcHeight;
        int ordinal = scale.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Math.min(d, d2);
            }
            throw new NoWhenBranchMatchedException();
        }
        return Math.max(d, d2);
    }

    public static final String nonBlankOrNull(String str) {
        // A whitespace-only string counts as blank and returns null, exactly like null input.
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        return str;
    }

    public static final void setStatusText(TextView tv, FieldError fieldError, Context context, int blankRes) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the view shows only while there is an error.
        tv.setVisibility(fieldError != null ? 0 : 8);
        String message = null;
        if (fieldError != null) {
            // A Message carries its own text, and each singleton error maps to a string resource;
            // CodeMismatchError uses the caller's blankRes. Any other FieldError subtype throws
            // NoWhenBranchMatchedException. A null error leaves the text null behind the hidden
            // view.
            if (fieldError instanceof Message) {
                message = ((Message) fieldError).text;
            } else if (fieldError.equals(CodeMismatchError.INSTANCE)) {
                message = context.getString(blankRes);
            } else if (fieldError.equals(TotpIncorrectError.INSTANCE)) {
                message = context.getString(R.string.login_totp_incorrect);
            } else if (fieldError.equals(OfflineError.INSTANCE)) {
                message = context.getString(R.string.error_offline_retry);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        tv.setText(message);
    }

    /**
     * Keeps the range's first and last values and swaps in the new step, signed like the range's
     * own step. For example, 1..10 with 3 yields 1, 4, 7, 10. Zero or a negative i throws.
     */
    public static final IntProgression withStep(IntRange range, int i) {
        boolean z = true;
        if (i <= 0) {
            z = false;
        }
        Integer valueOf = Integer.valueOf(i);
        if (z) {
            return new IntProgression(range.getFirst(), range.getLast(), range.getStep() > 0 ? i : -i);
        }
        throw new IllegalArgumentException(("Step must be positive, was: " + valueOf + '.').toString());
    }

    public static final IntRange reversedRange(int i, int i2) {
        // Builds i..i2-1, so i2 is excluded: (2, 5) gives 2, 3, 4. At Integer.MIN_VALUE, i2-1
        // would overflow, so the empty range is returned instead.
        return i2 > Integer.MIN_VALUE ? new IntRange(i, i2 - 1) : IntRange.Companion.getEMPTY();
    }

    /*
     * showLoadError and bindSendTest for every account action page (the endpoint pages extend
     * BaseActionFragment directly, not FragmentLaunchHelper); the same steps as above.
     */

    /** See {@link #showLoadError(FragmentLaunchHelper)}. */
    public static final boolean showLoadError(final BaseActionFragment page) {
        SinksState sinksState = (SinksState) ((MutableStateFlow) page.getAccountViewModel().sinks.state).getValue();
        if (sinksState.loaded) {
            return false;
        }
        MultiActionHelper actionHelper = page.getActionHelper();
        if (sinksState.failed) {
            actionHelper.showWarning(page.getString(R.string.acct_sinks_failed), page.getString(R.string.acct_list_failed_body),
                    page.getString(R.string.retry), new CallableDispatcher(20, page));
        } else {
            actionHelper.showSkeleton(3);
        }
        return true;
    }

    /** See {@link #bindSendTest(FragmentLaunchHelper, LinearLayout, boolean, Function0)}. */
    public static final void bindSendTest(BaseActionFragment page, LinearLayout card, boolean disabled, Function0 onTap) {
        page.getCardRows().addBrandRow(card, page.getString(R.string.ws_send_test), R.drawable.ic_send,
                page.getString(R.string.ws_send_test_sub), onTap).root.setEnabled(!disabled);
    }
}
