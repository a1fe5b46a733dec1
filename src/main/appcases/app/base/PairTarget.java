/*
 * Dispatches a single-argument invoke on kind, and only kind 22 has a body. Kind 22 takes a
 * WaAddressBookEntry, uses the stored receiver as a ContactsFragment, and builds, shows and
 * returns Unit for a bottom sheet to rename that contact. The sheet prefills the current display
 * name, titles itself from the best available identifier, and adds a remove-name row only when a
 * name exists. Typing, saving, removing and dismissal are handed to MultiTextWatcher, ClickHandler
 * and DismissClearListener. The fragment's renameDialog and renameBinding fields are set to the
 * open sheet. Every other kind throws IllegalArgumentException.
 */
package app.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.account2.AppHelpers;
import app.avatar.ChatUtilsKt;
import app.click.ClickBinder;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import app.workspace.ClickHandler;
import app.workspace.DismissClearListener;
import app.workspace.DismissClickListener;
import app.workspace.MultiTextWatcher;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The app's part of src/main/java/app/base/PairTarget.java that no built file holds: kind 22, the
 * address book's rename sheet (ContactsFragment's row edit). The original's other kinds are the
 * collectors of MainActivity, MainFragment, AboutFragment, the API key, broadcast, contacts and help
 * screens, which those screens start themselves (their observers; BroadcastClickHandler and
 * BroadcastComposeHandler through BroadcastFragmentBase and BroadcastComposeFragment); nothing
 * builds them, and they throw here. The original stays in the tree out of the build.
 */

// Function reference whose target is selected by kind.
public final class PairTarget extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the body in invoke; only 22 is handled.
     */
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl, which keeps receiver for invoke to
     * read.
     */
    public PairTarget(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * The argument must be a non-null WaAddressBookEntry for kind 22, and the result is always
     * Unit.
     */
    @Override
    public final Object invoke(Object continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (kind) {
            case 22:
                // Opens the bottom sheet for renaming a contact.
                WaAddressBookEntry waAddressBookEntry = (WaAddressBookEntry) continuation;
                Intrinsics.checkNotNullParameter(waAddressBookEntry, "p0");
                ContactsFragment contactsFragment = (ContactsFragment) receiver;
                contactsFragment.getClass();
                // A blank or null display name becomes "". This string is both the field's
                // starting text and the baseline passed to the watcher and to updateRenameState.
                String nonBlankOrNull = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
                if (nonBlankOrNull == null) {
                    nonBlankOrNull = "";
                }
                BottomSheetDialog dialog = new BottomSheetDialog(contactsFragment.requireContext());
                LayoutInflater layoutInflater = contactsFragment.getLayoutInflater();
                FieldSheetBinding from = FieldSheetBinding.inflate(layoutInflater);
                ViewGroup viewGroup = from.root;
                FieldRowBinding from2 = from.field;
                TextView textView = from.titleText;
                // The title uses the formatted number first, then the first non-blank of display
                // name, waName and pushname. For example, with no number, a blank display name and
                // a set waName, the title shows the waName.
                String formatContactNumber = AppHelpers.formatContactNumber(waAddressBookEntry);
                if (formatContactNumber == null) {
                    formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getDisplayName());
                    if (formatContactNumber == null) {
                        formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
                        if (formatContactNumber == null) {
                            formatContactNumber = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
                        }
                    }
                    // This sits inside the null-number branch, so unknown_contact is used only
                    // when the number and all three names are missing.
                    if (formatContactNumber == null) {
                        formatContactNumber = contactsFragment.getString(R.string.unknown_contact);
                        Intrinsics.checkNotNullExpressionValue(formatContactNumber, "getString(...)");
                    }
                }
                textView.setText(contactsFragment.getString(R.string.p4_contacts_rename_title, formatContactNumber));
                // name is null when there is no current workspace, which selects the plain
                // subtitle below.
                WorkspaceSummary value = contactsFragment.getMainViewModel().getCurrent().getValue();
                String name = value != null ? value.getName() : null;
                String nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getWaName());
                if (nonBlankOrNull2 == null) {
                    nonBlankOrNull2 = AppHelpers.nonBlankOrNull(waAddressBookEntry.getPushname());
                }
                // The subtitle joins the non-null parts with a single space, with no prefix,
                // postfix or limit. The first part is always present. The second part appears only
                // when waName or pushname is non-blank, so with neither set the text is just the
                // first part with no trailing space.
                from.subtitleText.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{name != null ? contactsFragment.getString(R.string.p4_contacts_rename_sub, name) : contactsFragment.getString(R.string.p4_contacts_rename_sub_plain), nonBlankOrNull2 != null ? contactsFragment.getString(R.string.p4_contacts_rename_wa_name, nonBlankOrNull2) : null}), " ", "", "", -1, "...", null));
                from2.labelText.setText(R.string.contacts_display_name);
                EditText editText = from2.input;
                // Input is capped at 64 characters. 8193 is TYPE_CLASS_TEXT (1) plus
                // TYPE_TEXT_FLAG_CAP_WORDS (8192).
                editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
                editText.setInputType(8193);
                editText.setText(nonBlankOrNull);
                // Places the cursor after the prefilled name.
                editText.setSelection(editText.getText().length());
                from2.counter.setVisibility(0);
                // The watcher keeps the starting name, so later edits can be compared with it.
                editText.addTextChangedListener(new MultiTextWatcher(from, contactsFragment, nonBlankOrNull, 3));
                // Runs once before any typing, so the sheet's initial state already matches the
                // prefilled text.
                ContactsFragment.updateRenameState(from, contactsFragment, nonBlankOrNull);
                // The remove-name row is offered only when there is a current name to remove.
                if (nonBlankOrNull.length() > 0) {
                    TextView textView2 = new TextView(contactsFragment.requireContext());
                    textView2.setText(R.string.p4_contacts_remove_name);
                    textView2.setTextColor(textView2.getContext().getColor(R.color.muted_foreground));
                    textView2.setTextSize(14.0f);
                    Context context = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Sets a 48dp minimum height. Gravity 16 is Gravity.CENTER_VERTICAL, which
                    // centres the text against the icon.
                    textView2.setMinHeight(ChatUtilsKt.dpToPx(context, 48));
                    textView2.setGravity(16);
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0);
                    Context context2 = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    textView2.setCompoundDrawablePadding(ChatUtilsKt.dpToPx(context2, 8));
                    textView2.setBackgroundResource(android.R.drawable.list_selector_background);
                    ClickBinder.bind(textView2, new ClickHandler(contactsFragment, waAddressBookEntry, dialog, 14));
                    textView2.setCompoundDrawableTintList(ColorStateList.valueOf(contactsFragment.requireContext().getColor(R.color.muted_foreground)));
                    // Inserts the remove-name row directly below the field row inside the sheet's
                    // root.
                    viewGroup.addView(textView2, viewGroup.indexOfChild(from2.root) + 1);
                }
                from.cancelButton.setOnClickListener(new DismissClickListener(dialog, 15));
                ClickBinder.bind(from.saveButton, new ClickHandler(from, contactsFragment, waAddressBookEntry, 15));
                // The content is set before the getBehavior() calls below.
                dialog.setContentView(viewGroup);
                // Opens the sheet fully expanded and skips the collapsed state on drag, the same
                // as the options sheet.
                dialog.getBehavior().setState(3);
                dialog.getBehavior().setSkipCollapsed(true);
                dialog.setOnDismissListener(new DismissClearListener(contactsFragment, dialog, 5));
                // The fragment keeps the open dialog and its binding, which lets other fragment
                // code reach the sheet while it is shown.
                contactsFragment.renameDialog = dialog;
                contactsFragment.renameBinding = from;
                dialog.show();
                // Focus is requested after show, when the field is in a window and can take it.
                from2.input.requestFocus();
                return unit;
            default:
                // Any kind other than 22 ends here, including kinds this class never defined.
                throw new IllegalArgumentException("PairTarget kind " + kind + " is a collector its screen starts itself");
        }
    }
}
