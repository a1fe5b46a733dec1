/*
 * DiffUtil item callback that serves five item types, chosen by the kind passed at construction: 0
 * ListItem, 1 PlaceholderMarker, 2 KeyedItem, 3 Conversation, and any other value
 * WaAddressBookEntry. areItemsTheSame decides identity by key, id or subtype rule, and
 * areContentsTheSame uses equals. Items that do not match the kind's type fail with a
 * ClassCastException.
 */
package app.support;

import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.model.ui.Conversation;

import app.account.CalendarDay;
import app.account.FooterItem;
import app.account.PlaceholderMarker;
import app.account.SignInEntryItem;
import app.chat3.KeyedItem;

public final class ListItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    public final int kind;

    public ListItemDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Content sameness is plain equals for every kind, so each item class's equals decides whether
     * a matched row is rebound.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return ((ListItem) oldItem).equals((ListItem) newItem);
            case 1:
                return ((PlaceholderMarker) oldItem).equals((PlaceholderMarker) newItem);
            case 2:
                return ((KeyedItem) oldItem).equals((KeyedItem) newItem);
            case 3:
                return ((Conversation) oldItem).equals((Conversation) newItem);
            default:
                return ((WaAddressBookEntry) oldItem).equals((WaAddressBookEntry) newItem);
        }
    }

    /**
     * Identity is decided by keys for ListItem, KeyedItem and address book entries, and by ids for
     * Conversation.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0: {
                ListItem listItem = (ListItem) oldItem;
                ListItem listItem2 = (ListItem) newItem;
                return kotlin.jvm.internal.Intrinsics.areEqual(listItem.getKey(), listItem2.getKey());
            }
            // Two CalendarDay items match on date, two SignInEntryItem items match on entry id,
            // and any two FooterItem items count as the same row. Mixed subtypes, or subtypes
            // other than these three, return false. Example: a CalendarDay against a FooterItem
            // returns false.
            case 1: {
                PlaceholderMarker placeholderMarker = (PlaceholderMarker) oldItem;
                PlaceholderMarker placeholderMarker2 = (PlaceholderMarker) newItem;
                if ((placeholderMarker instanceof CalendarDay) && (placeholderMarker2 instanceof CalendarDay)) {
                    return ((CalendarDay) placeholderMarker).date.equals(((CalendarDay) placeholderMarker2).date);
                }
                if ((placeholderMarker instanceof SignInEntryItem) && (placeholderMarker2 instanceof SignInEntryItem)) {
                    return kotlin.jvm.internal.Intrinsics.areEqual(((SignInEntryItem) placeholderMarker).entry.getId(), ((SignInEntryItem) placeholderMarker2).entry.getId());
                }
                return (placeholderMarker instanceof FooterItem) && (placeholderMarker2 instanceof FooterItem);
            }
            case 2: {
                KeyedItem keyedItem = (KeyedItem) oldItem;
                KeyedItem keyedItem2 = (KeyedItem) newItem;
                return kotlin.jvm.internal.Intrinsics.areEqual(keyedItem.key, keyedItem2.key);
            }
            case 3: {
                Conversation conversation = (Conversation) oldItem;
                Conversation conversation2 = (Conversation) newItem;
                return kotlin.jvm.internal.Intrinsics.areEqual(conversation.getId(), conversation2.getId());
            }
            default: {
                WaAddressBookEntry waAddressBookEntry = (WaAddressBookEntry) oldItem;
                WaAddressBookEntry waAddressBookEntry2 = (WaAddressBookEntry) newItem;
                return kotlin.jvm.internal.Intrinsics.areEqual(waAddressBookEntry.getKey(), waAddressBookEntry2.getKey());
            }
        }
    }
}
