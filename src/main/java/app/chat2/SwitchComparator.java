/*
 * Packs several comparators into one class, chosen by which: countries by localized name, device
 * sessions, ratios by closeness to a target, group members by priority or admin role, and
 * conversations. Cases 1 and 4 and the default case first defer to the captured comparator and
 * break ties only when it returns 0. Tie-breaks compare the second argument against the first,
 * which reverses natural order so larger, true or later values come first.
 */
package app.chat2;

import android.util.Rational;

import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator whose ordering is picked by {@code which}; {@code captured} holds the value it
 * closes over (a locale, a base comparator, a target ratio or a fragment).
 */
public final class SwitchComparator implements Comparator {
    public final int which;
    public final Object captured;

    public SwitchComparator(int which, Object captured) {
        this.which = which;
        this.captured = captured;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.which;
        Object obj3 = this.captured;
        switch (i) {
            // Sorts ascending by display name, lowercased in the captured locale, so letter case
            // does not split otherwise equal names.
            case 0: {
                Country country = (Country) obj;
                Locale locale = (Locale) obj3;
                String lowerCase = country.displayName(locale).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = ((Country) obj2).displayName(locale).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return kotlin.comparisons.ComparisonsKt.compareValues(lowerCase, lowerCase2);
            }
            case 1: {
                Long fallback = Long.MIN_VALUE;
                int compare = ((DeviceSessionComparator) obj3).compare(obj, obj2);
                if (compare == 0) {
                    DeviceSession s2 = (DeviceSession) obj2;
                    DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                    // A null from parseInstant counts as Long.MIN_VALUE and so sorts after any
                    // parsed time; e.g. times 1000 for obj and 2000 for obj2 give
                    // compareValues(2000, 1000) > 0, placing obj2 first.
                    Instant l = DateFormats.parseInstant(s2.getLastSeenAt());
                    Long valueOf = l != null ? Long.valueOf(l.toEpochMilli()) : fallback;
                    Instant l2 = DateFormats.parseInstant(((DeviceSession) obj).getLastSeenAt());
                    compare = kotlin.comparisons.ComparisonsKt.compareValues(valueOf, l2 != null ? Long.valueOf(l2.toEpochMilli()) : fallback);
                }
                return compare;
            }
            case 2: {
                Rational rational = (Rational) obj;
                Rational rational2 = (Rational) obj2;
                Rational rational3 = (Rational) obj3;
                float floatValue = rational.floatValue();
                float target = rational3.floatValue();
                // Closeness is the smaller of value and target divided by the larger; against a
                // 16/9 target, 4/3 scores 0.75 and 16/9 itself scores 1.
                float ratio = floatValue > target ? target / floatValue : floatValue / target;
                float floatValue2 = rational2.floatValue();
                float target2 = rational3.floatValue();
                // Comparing obj2's score with obj's puts the closest ratio first.
                return Float.compare(floatValue2 > target2 ? target2 / floatValue2 : floatValue2 / target2, ratio);
            }
            case 3: {
                WaGroupMember a = (WaGroupMember) obj2;
                ChatDetailsFragment fragment = (ChatDetailsFragment) obj3;
                // The view model is fetched for each member; compareValues sorts null before false
                // before true, so with the arguments reversed, prioritized members come first and
                // null ones last.
                Boolean u = fragment.createViewModel().isPrioritized(a);
                WaGroupMember b = (WaGroupMember) obj;
                return kotlin.comparisons.ComparisonsKt.compareValues(u, fragment.createViewModel().isPrioritized(b));
            }
            case 4: {
                int compare2 = ((SwitchComparator) obj3).compare(obj, obj2);
                if (compare2 == 0) {
                    WaGroupMember a2 = (WaGroupMember) obj2;
                    Boolean isTrue = Boolean.TRUE;
                    // A member counts as an admin when isSuperAdmin or isAdmin is exactly TRUE; a
                    // null flag counts as false.
                    Boolean isAdmin = Intrinsics.areEqual(a2.isSuperAdmin(), isTrue) || Intrinsics.areEqual(a2.isAdmin(), isTrue);
                    WaGroupMember b2 = (WaGroupMember) obj;
                    compare2 = kotlin.comparisons.ComparisonsKt.compareValues(isAdmin,
                            Intrinsics.areEqual(b2.isSuperAdmin(), isTrue) || Intrinsics.areEqual(b2.isAdmin(), isTrue));
                }
                return compare2;
            }
            default: {
                int compare3 = ((java.util.Comparator) obj3).compare(obj, obj2);
                if (compare3 == 0) {
                    // Conversations that are still tied fall back to id, highest first.
                    return kotlin.comparisons.ComparisonsKt.compareValues(((Conversation) obj2).getId(), ((Conversation) obj).getId());
                }
                return compare3;
            }
        }
    }
}
