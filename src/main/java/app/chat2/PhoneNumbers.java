/*
 * Normalises and compares the ids a contact can appear under: phone digits, "@c.us" phone JIDs and
 * "@lid" ids. candidateIds gathers every id linked to one input through a map between ids and the
 * group member list, and findMember and sameContact match against that set. The remaining helpers
 * strip or check single ids. The digit and JID helpers treat null as empty, while toPhoneNumber
 * and isLongNumber expect non-null input.
 */
package app.chat2;

import com.peltato.console.model.response.WaGroupMember;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PhoneNumbers {

    /**
     * Whitespace, '+', '-', '(', ')' and '.', the characters toPhoneNumber removes before
     * matching.
     */
    public static final Regex separatorPattern = new Regex("[\\s+\\-().]");

    /**
     * A first digit from 1 to 9 followed by 6 to 14 more digits, so 7 to 15 digits in all when
     * matched as a whole string.
     */
    public static final Regex phonePattern = new Regex("[1-9][0-9]{6,14}");

    /**
     * Keeps every Character.isDigit character in order and drops everything else, with null giving
     * "". Example: "+49 (151) 12" gives "4915112".
     */
    public static String digitsOnly(String str) {
        String str2;
        if (str != null) {
            str2 = str;
        } else {
            str2 = "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str2.length();
        int i = 0;
        while (i < length) {
            char charAt = str2.charAt(i);
            i++;
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    // Collects every id (phone digits and LIDs) known to belong to the same contact
    public static Set candidateIds(String str, List list, Map map) {
        String digitsOnly2 = digitsOnly(str);
        if (digitsOnly2.length() == 0) {
            return SetsKt.emptySet();
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(1));
        linkedHashSet.add(digitsOnly2);
        String str4 = (String) map.get(digitsOnly2);
        if (str4 != null) {
            linkedHashSet.add(str4);
        }
        for (Object obj : map.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            String str6 = (String) entry.getKey();
            if (Intrinsics.areEqual((String) entry.getValue(), digitsOnly2)) {
                linkedHashSet.add(str6);
            }
        }
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                WaGroupMember member = (WaGroupMember) it2.next();
                String[] strArr = {digitsOnly(member.getWaId()), digitsOnly(member.getLid()), memberPhone(member)};
                List<String> asList = CollectionsKt.listOf(strArr);
                ArrayList arrayList = new ArrayList();
                for (String str7 : asList) {
                    if (str7.length() > 0) {
                        arrayList.add(str7);
                    }
                }
                if (arrayList.isEmpty()) {
                    continue;
                }
                for (Object id : arrayList) {
                    if (linkedHashSet.contains((String) id)) {
                        CollectionsKt.addAll(linkedHashSet, arrayList);
                        break;
                    }
                }
            }
        }
        return linkedHashSet;
    }

    public static String normalizeJid(String str) {
        String str2;
        if (str != null) {
            str2 = str;
        } else {
            str2 = "";
        }
        String obj = StringsKt.trim(str2).toString();
        if (obj.length() == 0) {
            return "";
        }
        if (StringsKt.endsWith(obj, "@c.us", false)) {
            String removeSuffix = StringsKt.removeSuffix(obj, "@c.us");
            if (removeSuffix.length() >= 5) {
                boolean z = true;
                int i = 0;
                while (i < removeSuffix.length()) {
                    if (!Character.isDigit(removeSuffix.charAt(i))) {
                        z = false;
                        break;
                    }
                    i++;
                }
                if (z) {
                    return removeSuffix;
                }
            }
        }
        String removePrefix = StringsKt.removePrefix(obj, "+");
        if (removePrefix.length() >= 5) {
            boolean z2 = true;
            int i2 = 0;
            while (true) {
                if (i2 >= removePrefix.length()) {
                    break;
                } else if (!Character.isDigit(removePrefix.charAt(i2))) {
                    z2 = false;
                    break;
                } else {
                    i2++;
                }
            }
            if (z2) {
                return removePrefix;
            }
            return obj;
        }
        return obj;
    }

    public static boolean isLidJid(String str) {
        // Null counts as not a LID.
        return StringsKt.endsWith(str != null ? str : "", "@lid", false);
    }

    public static boolean isLongNumber(String str) {
        // Counts characters, not only digits. formatPhone uses it to leave strings of 14 or more
        // digits unformatted.
        return str.length() >= 14;
    }

    public static String toPhoneNumber(String str) {
        String removeSuffix = StringsKt.removeSuffix(StringsKt.trim(str).toString(), "@c.us");
        String replaced = separatorPattern.replace(removeSuffix, "");
        if (phonePattern.matches(replaced)) {
            return replaced;
        }
        return null;
    }

    public static String phoneFromJid(String str) {
        if (str != null && StringsKt.endsWith(str, "@c.us", false)) {
            String removeSuffix = StringsKt.removeSuffix(str, "@c.us");
            boolean z = 6 <= removeSuffix.length() && removeSuffix.length() < 16;
            if (z) {
                boolean z2 = true;
                int i = 0;
                while (true) {
                    if (i < removeSuffix.length()) {
                        if (!Character.isDigit(removeSuffix.charAt(i))) {
                            z2 = false;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (z2) {
                    return removeSuffix;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Prefers the digits of the member's number field. When that is empty or only repeats a LID,
     * it falls back to a phone waId through phoneFromJid, or to "" when there is none.
     */
    public static String memberPhone(WaGroupMember waGroupMember) {
        String digitsOnly = digitsOnly(waGroupMember.getNumber());
        // The number field may only repeat the member's LID, which is not a phone number
        boolean z = digitsOnly.length() > 0
                && (digitsOnly.equals(digitsOnly(waGroupMember.getLid()))
                || isLidJid(waGroupMember.getWaId()) && digitsOnly.equals(digitsOnly(waGroupMember.getWaId())));
        if (digitsOnly.length() > 0 && !z) {
            return digitsOnly;
        }
        String phoneFromJid = phoneFromJid(waGroupMember.getWaId());
        return phoneFromJid != null ? phoneFromJid : "";
    }

    /**
     * Returns the first member in list order whose waId digits, non-empty LID digits or non-empty
     * memberPhone is in the candidate set for str. It returns null when no member matches or when
     * str has no digits, and list must be non-null whenever str has digits.
     */
    public static WaGroupMember findMember(String str, List list, Map map) {
        Set candidateIds = candidateIds(str, list, map);
        if (candidateIds.isEmpty()) {
            return null;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            WaGroupMember waGroupMember = (WaGroupMember) next;
            if (!candidateIds.contains(digitsOnly(waGroupMember.getWaId()))) {
                String digitsOnly = digitsOnly(waGroupMember.getLid());
                if (digitsOnly.length() <= 0 || !candidateIds.contains(digitsOnly)) {
                    String memberPhone = memberPhone(waGroupMember);
                    if (memberPhone.length() > 0) {
                        if (candidateIds.contains(memberPhone)) {
                            return (WaGroupMember) next;
                        }
                    }
                } else {
                    return (WaGroupMember) next;
                }
            } else {
                return (WaGroupMember) next;
            }
        }
    }

    /**
     * True when the candidate sets of both ids share at least one entry, and false when either id
     * has no digits. The set for str2 is built first, and the one for str only if that set is
     * non-empty.
     */
    public static boolean sameContact(String str, String str2, List list, Map map) {
        Set candidateIds = candidateIds(str2, list, map);
        if (!candidateIds.isEmpty()) {
            Set candidateIds2 = candidateIds(str, list, map);
            if (!candidateIds2.isEmpty()) {
                for (Object obj : candidateIds2) {
                    if (candidateIds.contains((String) obj)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The bare id of a WhatsApp JID or phone, as [normalizeJid] gives it; null gives "". */
    public static String normalize(String str) {
        return normalizeJid(str);
    }

    /**
     * The canonical key a contact is stored under: the bare digits of a "@c.us" JID or "+" phone,
     * any other id trimmed (see [normalizeJid]).
     */
    public static String canonical(String str) {
        return normalizeJid(str);
    }

    /** {@link #normalizeJid} under the name the chat details screen reads. */
    public static String clean(String jid) {
        return normalizeJid(jid);
    }

    /** {@link #sameContact} under the name the chat details screen reads. */
    public static boolean sameParticipant(String first, String second, List members, Map lidMap) {
        return sameContact(first, second, members, lidMap);
    }

    /** The digits of a phone number or JID ({@link #digitsOnly}): "+49 151 12" gives "4915112". */
    public static String normalizePhone(String str) {
        return digitsOnly(str);
    }

    /**
     * Whether [digits] can't be a phone number (outside {@link #phonePattern}): a hidden participant
     * id such as a LID, which must not be shown as a number.
     */
    public static boolean isHiddenId(String digits) {
        // Example: "4915112345678" matches, so it is not hidden, while any 16-digit id is hidden.
        return !phonePattern.matches(digits);
    }

    /** Whether [jid] is a phone JID ("<6 to 15 digits>@c.us"; see {@link #phoneFromJid}). */
    public static boolean isPhoneJid(String jid) {
        return phoneFromJid(jid) != null;
    }
}
