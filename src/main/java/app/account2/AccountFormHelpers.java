package app.account2;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.action.ActionReference;
import app.avatar.ChatUtilsKt;
import app.avatar.DoneState;
import app.avatar.MessageState;
import app.avatar.PluralText2;
import app.avatar.ToastText;
import app.avatar.UiEvent;
import app.codec.Base64Tables;
import app.inbox.CreateGroupUi;
import app.inbox.GroupDraft;
import app.inbox.GroupSubmitter;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.CreateGroupBinding;
import app.view.ClickBinder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

/** Static helpers for query strings, Base64 output, one-shot events and the create group sheet. */
public abstract class AccountFormHelpers {

    /**
     * Pairs are joined with "&" in the map's own iteration order; an empty map gives an empty
     * string.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder queryBuilder = new StringBuilder();
        // Iterate over each key-value pair in the params map
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Append '&' if the query string is not empty to separate multiple key-value pairs
            if (queryBuilder.length() > 0) {
                queryBuilder.append("&");
            }

            // Encode the key and value
            String encodedKey = EndIconHelper.encodeUrl(entry.getKey());
            String encodedValue = EndIconHelper.encodeUrl(entry.getValue());

            // Append the encoded key-value pair to the query string
            queryBuilder.append(encodedKey).append("=").append(encodedValue);
        }
        // Return the completed query string
        return queryBuilder.toString();
    }

    /**
     * Encodes the bytes as Base64, ending every line of at most 76 characters with a newline.
     *
     * @param input The bytes to encode.
     * @return The encoded bytes; empty for empty input.
     */
    public static byte[] encodeBase64Chunked(final byte[] input) {

        // Constants for Base64 encoding
        final int LINESIZE = 76;
        final int MASK1 = 0xff;
        final int MASK2 = 0x3f;

        // Calculate the total length of the encoded output
        var encodedSize = (input.length / 3) * 4 + (input.length % 3 > 0 ? 4 : 0);
        // One newline for each started block of 57 input bytes, which fill one 76 character line;
        // 100 bytes add 99/57 + 1 = 2, for 138 in all. Empty input adds no newline.
        var encoded = new byte[input.length > 0 ? encodedSize + ((input.length - 1) / 57 + 1) : encodedSize];

        // Counts the four character groups still free on the current line; 19 groups make 76
        // characters.
        int linestate = 19;
        int i = 0;
        int p = 0;

        // Main loop for encoding
        while (i + 3 <= input.length) {
            // Java evaluates operands left to right, so the three increments read bytes i, i+1 and
            // i+2 in that order into one 24 bit value.
            int data = ((input[i++] & MASK1) << 16) | ((input[i++] & MASK1) << 8) | (input[i++] & MASK1);
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 18) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 12) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 6) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[data & MASK2];

            // A line that fills exactly gets its newline here and the count resets, so the closing
            // branch below adds no second one.
            if (--linestate == 0) {
                linestate = LINESIZE / 4;
                encoded[p++] = '\n';
            }
        }

        // Handle remaining bytes (1 or 2 bytes left)
        if (i == input.length - 1) { // 1 byte left
            // Shifting the last byte left by 4 pads it to 12 bits, which give two characters,
            // followed by two padding signs.
            int data = (input[i] & MASK1) << 4;
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 6) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[data & MASK2];
            encoded[p++] = '=';
            encoded[p++] = '=';
            encoded[p++] = '\n';
        } else if (i == input.length - 2) { // 2 bytes left
            // Two bytes padded to 18 bits give three characters and one padding sign; the first
            // byte is read before i moves on.
            int data = ((input[i++] & MASK1) << 10) | ((input[i] & MASK1) << 2);
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 12) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[(data >> 6) & MASK2];
            encoded[p++] = Base64Tables.ENCODE_TABLE[data & MASK2];
            encoded[p++] = '=';
            encoded[p++] = '\n';
        } else if (p > 0 && linestate != LINESIZE / 4) {
            // Ensure the output ends with a newline if necessary
            encoded[p++] = '\n';
        }

        return encoded;
    }

    /** Text for a one-shot event, or null for {@link DoneState}. */
    public static final String eventText(Fragment fragment, UiEvent effect) {
        if (effect instanceof ToastText) {
            ToastText message = (ToastText) effect;
            int resId = message.resId;
            Object[] args = message.args.toArray(new Object[0]);
            // The args list becomes the varargs array for the format string.
            return fragment.getString(resId, Arrays.copyOf(args, args.length));
        }
        if (effect instanceof MessageState) {
            return ((MessageState) effect).text;
        }
        if (effect instanceof PluralText2) {
            Resources resources = fragment.getResources();
            Object[] args = new Object[1];
            int count = ((PluralText2) effect).count;
            args[0] = count;
            // The count both picks the plural form and fills its placeholder.
            return resources.getQuantityString(R.plurals.devices_signed_out_toast, count, args);
        }
        // Any other event type, and a null event, throws instead of returning text.
        if (!(effect instanceof DoneState)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }

    /** Hides the error text and runs the close action once the state holds a result. */
    public static final void handleCreateState(CreateGroupBinding binding, kotlinx.coroutines.flow.StateFlow state, ActionReference close) {
        // The error is hidden on every state update, before checking for a result.
        ClickBinder.setVisible(binding.errorText, false);
        // The created group itself comes as a createGroupEvents event (SuspendBlock case 9), which
        // resets the state to closed; a closed state is the result here (hideCreateGroup closes too).
        if (!((CreateGroupUi) state.getValue()).open) {
            close.run();
        }
    }

    public static final void showError(CreateGroupBinding binding, String message) {
        binding.errorText.setText(message);
        ClickBinder.setVisible(binding.errorText, true);
    }

    /** Updates the selected account label, the empty text and the enabled state of the sheet. */
    public static final void renderForm(BottomSheetDialog dialog, Context context, CreateGroupBinding binding,
            Ref.BooleanRef loaded, Ref.BooleanRef creating, Ref.ObjectRef accounts, Ref.ObjectRef selectedId) {
        TextView accountText = binding.accountText;
        WaAccount account = null;
        // accounts must hold WaAccount items; a selectedId with no match leaves account null, and
        // the label shows the choose prompt.
        for (Object item : (Iterable) accounts.element) {
            if (Objects.equals(((WaAccount) item).getId(), selectedId.element)) {
                account = (WaAccount) item;
                break;
            }
        }
        MaterialButton createButton = (MaterialButton) binding.createButton;
        String label;
        if (account == null) {
            label = context.getString(R.string.create_group_choose_account);
        } else {
            // Name and phone, skipping a missing part
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{ChatUtilsKt.accountLabel(account, context), ChatUtilsKt.phoneLabel(account)}) {
                if (part != null) {
                    parts.add(part);
                }
            }
            label = String.join(" ", parts);
        }
        accountText.setText(label);
        // Hidden while the list is empty; the empty text shows only once loading has finished, not
        // while the list is still unloaded.
        ClickBinder.setVisible(accountText, !((Collection) accounts.element).isEmpty());
        ClickBinder.setVisible((TextView) binding.emptyText, loaded.element && ((List) accounts.element).isEmpty());
        // Creating needs a selected account and no request already in progress.
        createButton.setEnabled(!creating.element && selectedId.element != null);
        createButton.setText(creating.element ? R.string.creating : R.string.create_group);
        // While creating, the sheet cannot be dismissed and its action button is disabled.
        dialog.setCancelable(!creating.element);
        ((ActionRowBinding) binding.actionRow).actionButton.setEnabled(!creating.element);
    }

    public static final void submitGroup(GroupSubmitter submitter, Ref.ObjectRef selectedId, CreateGroupBinding binding) {
        submitter.submit(new GroupDraft((String) selectedId.element,
                ((EditText) binding.nameInput).getText().toString(),
                ((EditText) binding.descriptionInput).getText().toString()));
    }

    public static final int FLAG_ONE = 0;
    public static final int FLAG_TWO = 0;
    public static final int FLAG_THREE = 0;
    public static final int FLAG_FOUR = 0;

    public abstract List filterList(String query, List items);

    /*
     * The helpers above under the names their callers use.
     */

    /** Shows {@code message} as the create-group sheet's error; see {@link #showError}. */
    public static final void showTextView(CreateGroupBinding binding, String message) {
        showError(binding, message);
    }

    /** Text for a one-shot event; see {@link #eventText}. */
    public static final String renderEffectText(Fragment fragment, UiEvent effect) {
        return eventText(fragment, effect);
    }

    /** Text for a one-shot event; see {@link #eventText}. */
    public static final String errorText(Fragment fragment, UiEvent effect) {
        return eventText(fragment, effect);
    }

    /** An account's name as a picker shows it; see {@code ChatUtilsKt.accountLabel}. */
    public static final String displayName(WaAccount account, Context context) {
        return ChatUtilsKt.accountLabel(account, context);
    }

    /** An account's phone number as a picker shows it under the name; null when it has none. */
    public static final String detailText(WaAccount account) {
        return ChatUtilsKt.phoneLabel(account);
    }

    /**
     * Redraws the create-group sheet from its state (the app/inbox collectors' name); see
     * {@link #renderForm}: (dialog, context, binding, loaded, creating, accounts, selectedId).
     */
    public static final void updateCreateGroupUi(BottomSheetDialog dialog, Context context, CreateGroupBinding binding,
            Ref.BooleanRef loaded, Ref.BooleanRef creating, Ref.ObjectRef accounts, Ref.ObjectRef selectedId) {
        renderForm(dialog, context, binding, loaded, creating, accounts, selectedId);
    }

    /** Keeps the sheet's form as entered (the chosen account with it); see {@link #submitGroup}. */
    public static final void submitCreateGroup(GroupSubmitter submitter, Ref.ObjectRef selectedId, CreateGroupBinding binding) {
        submitGroup(submitter, selectedId, binding);
    }

    /** Before a create: hides the sheet's error, and closes it once the state is closed; see {@link #handleCreateState}. */
    public static final void updateResultVisibility(CreateGroupBinding binding, kotlinx.coroutines.flow.StateFlow state, ActionReference close) {
        handleCreateState(binding, state, close);
    }

    /** Whether the account is connected and ready to send. */
    public static final boolean isReady(WaAccount account) {
        return account.getAccountStatus() == com.peltato.console.model.response.WaAccountStatus.READY;
    }
}
