/*
 * Turns a stored phone number or JID into display text using libphonenumber, whose PhoneNumberUtil
 * is created lazily on first use. LID JIDs, and inputs with no digits or with 14 or more digits,
 * come back trimmed but otherwise unchanged. Anything else is read as "+" plus its digits and
 * printed in international format when the library accepts it.
 */
package app.chat2;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import app.di.SupplierFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PhoneFormatter {

    public static final Lazy<PhoneNumberUtil> phoneUtilLazy = (Lazy) LazyKt.lazy(new SupplierFactory(4));

    public static final String formatPhone(String str) {
        String obj = StringsKt.trim(str).toString();
        if (StringsKt.endsWith(obj, "@lid", false)) {
            return obj;
        }
        Regex separatorPattern = PhoneNumbers.separatorPattern;
        String digitsOnly = PhoneNumbers.digitsOnly(StringsKt.removeSuffix(obj, "@c.us"));
        if (digitsOnly.length() == 0 || PhoneNumbers.isLongNumber(digitsOnly)) {
            return obj;
        }
        String str2 = "+".concat(digitsOnly);
        try {
            // No default region is passed, because the leading "+" carries the country code.
            Phonenumber.PhoneNumber parse = getPhoneUtil().parse(str2, null);
            String formatted;
            if (getPhoneUtil().getRegionCodeForNumber(parse) == null) {
                // Without a known region the number is only formatted when its length is possible
                PhoneNumberUtil.ValidationResult result = getPhoneUtil().isPossibleNumberWithReason(parse);
                if (result != PhoneNumberUtil.ValidationResult.IS_POSSIBLE
                        && result != PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY) {
                    formatted = str2;
                } else {
                    formatted = getPhoneUtil().format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                }
            } else {
                formatted = getPhoneUtil().format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }
            return formatted;
        } catch (NumberParseException unused) {
            return str2;
        }
    }

    /**
     * Every caller shares the one instance held by phoneUtilLazy.
     */
    public static PhoneNumberUtil getPhoneUtil() {
        Object value = phoneUtilLazy.getValue();
        return (PhoneNumberUtil) value;
    }

    /** Display form of a phone number or JID; see [formatPhone]. */
    public static final String format(String str) {
        return formatPhone(str);
    }
}
