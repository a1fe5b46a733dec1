/*
 * Shows address book entries as rows in a RecyclerView. onCreateViewHolder inflates item_contact
 * and checks its six child views into an AccountBinding. onBindViewHolder fills a row from the
 * entry at a position: either initials or an unknown icon, a title chosen by a fallback chain, and
 * a meta line. Row taps go to the ContactsClickHandler and edit taps to the handler function, both
 * through ContactClickListener.
 */
package app.chats;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAddressBookEntry;

import app.account2.AppHelpers;
import app.avatar.ChatUtilsKt;
import app.base.ActionContinuation;
import app.support.ListItemDiffCallback;
import app.ui.binding.AccountBinding;

public final class ContactsAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * A single callback, built with argument 4, is shared by every adapter instance for list
     * diffing.
     */
    public static final ListItemDiffCallback DIFF_CALLBACK = new ListItemDiffCallback(4);
    public final kotlin.jvm.functions.Function1 handler;
    public final ContactsClickHandler listener;

    /**
     * ActionContinuation is stored as the Function1 handler, so it is invoked with the entry when
     * the edit button is tapped.
     */
    public ContactsAdapter(ContactsClickHandler contactsClickHandler, ActionContinuation actionContinuation) {
        super(DIFF_CALLBACK);
        this.listener = contactsClickHandler;
        this.handler = actionContinuation;
    }

    /** As above, with the edit taps going to [onEdit] (a Kotlin screen's `::showRename`). */
    public ContactsAdapter(ContactsClickHandler contactsClickHandler,
            kotlin.jvm.functions.Function1<? super WaAddressBookEntry, kotlin.Unit> onEdit) {
        super(DIFF_CALLBACK);
        this.listener = contactsClickHandler;
        this.handler = onEdit;
    }

    // Binds a contact row.
    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        String string;
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        WaAddressBookEntry waAddressBookEntry = (WaAddressBookEntry) getItem(i);
        Context context = contactViewHolder.itemView.getContext();
        AccountBinding accountBinding = contactViewHolder.binding;
        String formatContactNumber = AppHelpers.formatContactNumber(waAddressBookEntry);
        // Name fallback: getDisplayName, then getWaName, then getPushname; the first non-blank one
        // wins, otherwise the name stays null.
        String nonBlankOrNull = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
        if (nonBlankOrNull == null && (nonBlankOrNull = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName())) == null) {
            nonBlankOrNull = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
        }
        // z marks an entry with neither a name nor a formatted number; such rows show the unknown
        // icon instead of the initials circle.
        boolean z = nonBlankOrNull == null && formatContactNumber == null;
        TextView textView = (TextView) accountBinding.tvAvatar;
        boolean z2 = !z;
        textView.setVisibility(z2 ? 0 : 8);
        ImageView imageView = (ImageView) accountBinding.ivUnknown;
        imageView.setVisibility(z2 ? 8 : 0);
        if (z2) {
            // Initials come from the name, or else from the number with a leading "+" removed,
            // e.g. "+123" gives initials of "123".
            textView.setText(ChatUtilsKt.initials(nonBlankOrNull == null ? kotlin.text.StringsKt.removePrefix(formatContactNumber == null ? "" : formatContactNumber, "+") : nonBlankOrNull));
            // The tint comes from hashColorIndex of the entry's wa id, so the same entry gets the
            // same colour on every bind.
            textView.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(waAddressBookEntry.getWaId())));
        }
        TextView textView2 = (TextView) accountBinding.tvName;
        if (nonBlankOrNull == null) {
            // Title fallback: name, then formatted number, then the unknown_contact string.
            nonBlankOrNull = formatContactNumber != null ? formatContactNumber : context.getString(R.string.unknown_contact);
        }
        textView2.setText(nonBlankOrNull);
        // The secondary name ignores the display name and considers only getWaName, then
        // getPushname.
        String nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
        if (nonBlankOrNull2 == null) {
            nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
        }
        TextView textView3 = (TextView) accountBinding.tvMeta;
        String[] strArr = new String[2];
        if (formatContactNumber == null) {
            // The first meta part is the formatted number, or the number-hidden text when there is
            // none.
            strArr[0] = context.getString(R.string.p4_contacts_number_hidden);
        } else {
            strArr[0] = formatContactNumber;
        }
        // The second part depends on the names. With a display name and a secondary name, the
        // secondary name shows through p4_contacts_wa_name; e.g. display name "Ann" with wa name
        // "Annie" shows "Annie". With no names at all but a number, p4_contacts_no_name is used;
        // otherwise the part is null.
        if (nonBlankOrNull2 != null && AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName()) != null) {
            string = context.getString(R.string.p4_contacts_wa_name, nonBlankOrNull2);
        } else if (AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName()) == null && nonBlankOrNull2 == null && formatContactNumber != null) {
            string = context.getString(R.string.p4_contacts_no_name);
        } else {
            string = null;
        }
        strArr[1] = string;
        // Null parts are filtered out before joining with " · ", so a row with only the
        // number-hidden text shows just that.
        textView3.setText(kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(strArr), " · ", "", "", -1, "...", null));
        ((LinearLayout) accountBinding.layoutRow).setOnClickListener(new ContactClickListener(this, waAddressBookEntry, 0));
        View textView4 = accountBinding.btnEdit;
        // Uses the title already set on tvName, so it must run after that setText.
        textView4.setContentDescription(context.getString(R.string.p4_contacts_edit_for, textView2.getText()));
        textView4.setOnClickListener(new ContactClickListener(this, waAddressBookEntry, 1));
    }

    // Inflates a contact row and its view binding.
    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        // Not attached to the parent here; the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false);
        // i3 tracks the id being checked, so the exception below can name the first missing child
        // view.
        int i3 = R.id.btnEdit;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnEdit);
        if (textView != null) {
            i3 = R.id.ivUnknown;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivUnknown);
            if (imageView != null) {
                i3 = R.id.layoutRow;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutRow);
                if (linearLayout != null) {
                    i3 = R.id.tvAvatar;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvAvatar);
                    if (textView2 != null) {
                        i3 = R.id.tvMeta;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvMeta);
                        if (textView3 != null) {
                            i3 = R.id.tvName;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvName);
                            if (textView4 != null) {
                                return new ContactViewHolder(new AccountBinding((LinearLayout) inflate, textView, imageView, linearLayout, textView2, textView3, textView4));
                            }
                        }
                    }
                }
            }
        }
        i2 = i3;
        // Reached only when one of the required lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
