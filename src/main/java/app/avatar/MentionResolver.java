/*
 * Turns numeric @mentions in message text into display names. replaceMentions finds each "@"
 * followed by five or more digits and asks resolveName for a label. resolveName works only in
 * group chats and tries these in order: the own-account word when the mention shares a candidate
 * id with ownNumber, a contact name, a roster member's name or phone, a phone that lidPhones gives
 * for the digits, and finally the generic member word. Labels are built as small types first and
 * turned into strings at the end. A null result keeps the original mention text.
 */
package app.avatar;

import android.content.Context;

import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;

import com.peltato.console.R;
import com.peltato.console.model.response.WaGroupMember;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class MentionResolver {
    /**
     * Looked up by normalized id first, then by raw id. Values are trimmed, and blank names are
     * skipped.
     */
    public final Map contacts;
    public final boolean isGroup;
    /**
     * Used both to build candidate ids and for the last phone fallback, which looks up the mention
     * digits directly.
     */
    public final Map lidPhones;
    public final String ownNumber;
    public final List roster;
    // Matches an "@" followed by at least five digits.
    public static final Regex MENTION_PATTERN = new Regex("@(\\d{5,})");

    public MentionResolver(Map contacts, List roster, String ownNumber, boolean isGroup, Map lidPhones) {
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(roster, "roster");
        Intrinsics.checkNotNullParameter(lidPhones, "lidPhones");
        this.contacts = contacts;
        this.roster = roster;
        this.ownNumber = ownNumber;
        this.isGroup = isGroup;
        this.lidPhones = lidPhones;
    }

    public final String resolveName(Context context, String digits) {
        String resolved;
        Intrinsics.checkNotNullParameter(digits, "digits");
        FallbackLabel fallbackLabel = FallbackLabel.INSTANCE;
        AccountRow accountRow = AccountRow.YOU;
        MentionLabel nameLabel = null;
        // Outside a group, or for empty digits, nameLabel stays null and the method returns null,
        // so replaceMentions keeps the raw mention.
        if (this.isGroup && digits.length() != 0) {
            List roster = this.roster;
            Map lidPhones = this.lidPhones;
            Set mentionedIds = PhoneNumbers.candidateIds(digits, roster, lidPhones);
            Set ownIds = PhoneNumbers.candidateIds(this.ownNumber, roster, lidPhones);
            // Any id shared by both sets marks the mention as the own account, which beats every
            // contact or roster name.
            if (!ownIds.isEmpty()) {
                Iterator it = ownIds.iterator();
                while (it.hasNext()) {
                    if (mentionedIds.contains((String) it.next())) {
                        nameLabel = accountRow;
                        break;
                    }
                }
            }
            if (nameLabel == null) {
                Iterator idIterator = mentionedIds.iterator();
                while (true) {
                    boolean hasNext = idIterator.hasNext();
                    // resolved is reset to null on every pass, so after the loop it is non-null
                    // only if the break on a non-blank name fired.
                    resolved = null;
                    if (!hasNext) {
                        break;
                    }
                    String id = (String) idIterator.next();
                    Map contacts = this.contacts;
                    // The normalized id is tried before the raw id; the first id in set order with
                    // a non-blank trimmed name wins.
                    String contactName = (String) contacts.get(PhoneNumbers.normalizeJid(id));
                    if (contactName == null) {
                        contactName = (String) contacts.get(id);
                    }
                    if (contactName != null) {
                        resolved = StringsKt.trim(contactName).toString();
                    }
                    if (resolved != null) {
                        if (resolved.length() <= 0) {
                            resolved = null;
                        }
                        if (resolved != null) {
                            break;
                        }
                    }
                }
                if (resolved != null) {
                    nameLabel = new NameLabel(resolved);
                } else {
                    // The roster member found for the digits supplies a trimmed non-blank name.
                    // Failing that, its phone is used, unless the phone is empty or isLongNumber
                    // returns true for it.
                    WaGroupMember member = PhoneNumbers.findMember(digits, roster, lidPhones);
                    if (member != null) {
                        String name = member.getName();
                        if (name != null) {
                            String trim = StringsKt.trim(name).toString();
                            if (trim != null) {
                                if (trim.length() <= 0) {
                                    trim = null;
                                }
                                if (trim != null) {
                                    nameLabel = new NameLabel(trim);
                                }
                            }
                        }
                        if (nameLabel == null) {
                            String memberPhone = PhoneNumbers.memberPhone(member);
                            if (memberPhone.length() <= 0) {
                                memberPhone = null;
                            } else if (PhoneNumbers.isLongNumber(memberPhone)) {
                                memberPhone = null;
                            }
                            if (memberPhone != null) {
                                nameLabel = new PhoneLabel(memberPhone);
                            }
                        }
                    }
                    if (nameLabel == null) {
                        // Last phone fallback: a candidate id that differs from the digits, for
                        // which isLongNumber returns false, and that equals lidPhones.get(digits).
                        // For example, if lidPhones maps 1234567 to 4915112345 and that value is
                        // among the candidate ids, it becomes the phone label.
                        Iterator phoneIterator = mentionedIds.iterator();
                        while (true) {
                            if (phoneIterator.hasNext()) {
                                Object next = phoneIterator.next();
                                String candidate = (String) next;
                                if (!Intrinsics.areEqual(candidate, digits) && !PhoneNumbers.isLongNumber(candidate) && Intrinsics.areEqual(lidPhones.get(digits), candidate)) {
                                    resolved = candidate;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        String phone = resolved;
                        if (phone != null) {
                            nameLabel = new PhoneLabel(phone);
                        } else if (member != null || PhoneNumbers.isLongNumber(digits)) {
                            nameLabel = fallbackLabel;
                        }
                    }
                }
            }
        }
        if (nameLabel == null) {
            return null;
        }
        if (nameLabel.equals(accountRow)) {
            return context.getString(R.string.you);
        }
        if (nameLabel instanceof NameLabel) {
            return ((NameLabel) nameLabel).text;
        }
        if (nameLabel instanceof PhoneLabel) {
            Lazy lazy = PhoneFormatter.phoneUtilLazy;
            // Phones are shown through PhoneFormatter.formatPhone rather than as raw digits.
            return PhoneFormatter.formatPhone(((PhoneLabel) nameLabel).digits);
        }
        if (nameLabel.equals(fallbackLabel)) {
            return context.getString(R.string.member);
        }
        // Reached only for a MentionLabel type that none of the branches above create.
        throw new NoWhenBranchMatchedException();
    }

    public final String replaceMentions(Context context, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        Regex pattern = MENTION_PATTERN;
        pattern.getClass();
        MatchResult find = pattern.find(body, 0);
        // With no match the body is returned as is, and resolveName is never called.
        if (find == null) {
            return body.toString();
        }
        int length = body.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        do {
            // Text between the end of the previous match and the start of this one is copied
            // unchanged.
            sb.append(body, i, find.getRange().getFirst());
            // Group 1 holds the digits without the "@". A resolved name gets "@" added back in
            // front; a null result keeps the full matched text.
            String mention = (String) ((List) find.getGroupValues()).get(1);
            String resolveName = resolveName(context, mention);
            if (resolveName != null) {
                mention = "@".concat(resolveName);
            } else {
                String group = find.getValue();
                Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                mention = group;
            }
            sb.append((CharSequence) mention);
            // getLast is inclusive, so adding 1 points just past the match. For example, "hi
            // @12345" matches 3..8, so i becomes 9, which equals the length and ends the loop.
            i = find.getRange().getLast() + 1;
            find = find.next();
            if (i >= length) {
                break;
            }
        } while (find != null);
        // Copies whatever text follows the final match.
        if (i < length) {
            sb.append(body, i, length);
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
