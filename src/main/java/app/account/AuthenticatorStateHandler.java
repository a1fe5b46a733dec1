/*
 * Reacts to three flows of the authenticator screen, picking its behaviour from the kind number
 * given at construction. Kind 0 handles one-off UI events, kind 1 refreshes the fragment's button
 * states, and any other kind redraws the screen from a (enabled, setup result, status) triple. The
 * redraw path reads the fragment's kit of card rows and its view binding, clears the rows and
 * rebuilds them, so each emission replaces what the previous one drew. emit does all its work
 * inline and returns Unit, so the fragment's binding and kit must already exist whenever a value
 * arrives.
 */
package app.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.x0_2;

import com.peltato.console.R;
import com.peltato.console.model.response.TotpSetupResult;
import com.peltato.console.presentation.account.AuthenticatorFragment;

import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.UiEvent;
import app.ui.binding.AccountBinding;
import app.ui.binding.ChatInputBinding;
import app.util.BundleUtils;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * One class serves several collectors; the fragment creates one instance per flow, each with its
 * own kind, and every instance shares that fragment's views.
 */
public final class AuthenticatorStateHandler implements FlowCollector {
    public final int kind;
    public final AuthenticatorFragment fragment;

    public AuthenticatorStateHandler(AuthenticatorFragment authenticatorFragment, int i) {
        this.kind = i;
        this.fragment = authenticatorFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 and kind 1 are exact matches; every other int, negative ones included, falls to
        // the redraw branch.
        switch (this.kind) {
            case 0:
                UiEvent event = (UiEvent) obj;
                // handleEffect gets both the fragment and the event and returns a string; only the
                // "totp" result triggers extra work here, and any other result, null included,
                // leaves the input as typed.
                String strHandleEffect = ChatUtilsKt.handleEffect(this.fragment, event);
                if (Intrinsics.areEqual(strHandleEffect, "totp")) {
                    ChatInputBinding chatInputBinding = (ChatInputBinding) this.fragment.binding;
                    Intrinsics.checkNotNull(chatInputBinding);
                    // Passing null clears the field, so the code typed for this effect does not
                    // stay on screen.
                    chatInputBinding.inputField.setText(null);
                }
                return Unit.INSTANCE;
            case 1:
                AuthenticatorFragment authenticatorFragment = this.fragment;
                // The emitted value is ignored; every emission, whatever it carries, makes the
                // fragment recompute its buttons.
                AuthenticatorFragment.updateButtonStates(authenticatorFragment);
                return Unit.INSTANCE;
            default:
                // The first element is unboxed directly, so a triple whose first item is null
                // throws NullPointerException before anything is drawn.
                Triple state = (Triple) obj;
                boolean zBooleanValue = ((Boolean) state.getFirst()).booleanValue();
                TotpSetupResult totpSetupResult = (TotpSetupResult) state.getSecond();
                String str = (String) state.getThird();
                AuthenticatorFragment authenticatorFragment2 = this.fragment;
                CardRows cardRows = authenticatorFragment2.kit;
                // kit is a late-initialised property: each read below repeats this check and
                // throws UninitializedPropertyAccessException naming "kit" if it was never set.
                if (cardRows == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("kit");
                    throw null;
                }
                // Clearing first is what makes the redraw idempotent; without it every emission
                // would append another set of cards below the old ones.
                cardRows.clear();
                // The success notice appears only when the status string is exactly
                // "authenticator_off" and the enabled flag is false; for example, (true, null,
                // "authenticator_off") shows no notice.
                if (Intrinsics.areEqual(str, "authenticator_off") && !zBooleanValue) {
                    CardRows cardRows2 = authenticatorFragment2.kit;
                    if (cardRows2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU = authenticatorFragment2.getString(R.string.p4_auth_off_notice);
                    Intrinsics.checkNotNullExpressionValue(strU, "getString(...)");
                    CardRows.addInlineNotice(cardRows2, new Notice(BannerLevel.SUCCESS, strU, null, null, 12), null, 6);
                    CardRows cardRows3 = authenticatorFragment2.kit;
                    if (cardRows3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    // The spacer keeps the notice apart from whatever follows; it is only added
                    // together with the notice.
                    cardRows3.addSpacer(12);
                }
                ChatInputBinding chatInputBinding2 = (ChatInputBinding) authenticatorFragment2.binding;
                Intrinsics.checkNotNull(chatInputBinding2);
                // The three visibility lines form one table, where 0 is VISIBLE and 8 is GONE. For
                // (false, null) the input bar and suggestion panel show and the status panel
                // hides. For (false, result) the input bar and status panel show and the
                // suggestion panel hides. When enabled, all three hide.
                chatInputBinding2.inputBar.setVisibility(!zBooleanValue ? 0 : 8);
                ChatInputBinding chatInputBinding3 = (ChatInputBinding) authenticatorFragment2.binding;
                Intrinsics.checkNotNull(chatInputBinding3);
                chatInputBinding3.statusPanel.setVisibility((!zBooleanValue && totpSetupResult != null) ? 0 : 8);
                ChatInputBinding chatInputBinding4 = (ChatInputBinding) authenticatorFragment2.binding;
                Intrinsics.checkNotNull(chatInputBinding4);
                chatInputBinding4.suggestionPanel.setVisibility((zBooleanValue || totpSetupResult != null) ? 8 : 0);
                // The QR and secret are shown only while setup is pending, meaning not enabled and
                // a setup result is present.
                if (zBooleanValue || totpSetupResult == null) {
                    ChatInputBinding chatInputBinding5 = (ChatInputBinding) authenticatorFragment2.binding;
                    Intrinsics.checkNotNull(chatInputBinding5);
                    // Dropping the image here stops a QR from an earlier setup staying visible
                    // after the state moves on.
                    chatInputBinding5.attachmentPreview.setImageDrawable(null);
                } else {
                    ChatInputBinding chatInputBinding6 = (ChatInputBinding) authenticatorFragment2.binding;
                    Intrinsics.checkNotNull(chatInputBinding6);
                    // The secret is written out as text beside the QR code.
                    chatInputBinding6.statusText.setText(totpSetupResult.getSecret());
                    ChatInputBinding chatInputBinding7 = (ChatInputBinding) authenticatorFragment2.binding;
                    Intrinsics.checkNotNull(chatInputBinding7);
                    // The QR encodes getOtpauthUrl, and its size comes from ChatUtilsKt.dpToPx
                    // applied to 164 with the fragment's context.
                    chatInputBinding7.attachmentPreview.setImageBitmap(BundleUtils.createQrBitmap(totpSetupResult.getOtpauthUrl(), ChatUtilsKt.dpToPx(authenticatorFragment2.requireContext(), 164)));
                }
                // Only the enabled state gets the head card and the two sections below it; when
                // disabled, the rows hold at most the notice.
                if (zBooleanValue) {
                    // requireContext throws if the fragment is not attached, so this branch relies
                    // on the fragment being attached while it collects.
                    Context contextY = authenticatorFragment2.requireContext();
                    CardRows cardRows4 = authenticatorFragment2.kit;
                    if (cardRows4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    // addHeadCard returns a binding whose icon, title, subtitle, pill and actions
                    // views are cast to their concrete types before use.
                    AccountBinding accountBindingAddHeadCard = cardRows4.addHeadCard();
                    TextView textView = (TextView) accountBindingAddHeadCard.icon;
                    // The icon text is cleared so that only the foreground drawable set below
                    // shows in it.
                    textView.setText((CharSequence) null);
                    textView.setBackgroundTintList(ColorStateList.valueOf(contextY.getColor(R.color.success_soft)));
                    Drawable drawable = contextY.getDrawable(R.drawable.ic_shield_check);
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other views that load the same resource.
                        drawable = drawable.mutate();
                        if (drawable != null) {
                            drawable.setTint(contextY.getColor(R.color.success));
                        }
                    }
                    // If the resource could not be loaded, a null foreground is set and the icon
                    // stays empty apart from its tinted background.
                    textView.setForeground(drawable);
                    // 17 is Gravity.CENTER, which centres the shield inside the icon view.
                    textView.setForegroundGravity(17);
                    ((TextView) accountBindingAddHeadCard.title).setText(R.string.security_authenticator);
                    ((TextView) accountBindingAddHeadCard.subtitle).setText(R.string.p4_auth_on_sub);
                    TextView textView2 = (TextView) accountBindingAddHeadCard.pill;
                    String strU2 = authenticatorFragment2.getString(R.string.p4_auth_on_pill);
                    Intrinsics.checkNotNullExpressionValue(strU2, "getString(...)");
                    // The pill uses the success colour pair, the same pair used for the icon
                    // background and tint above.
                    ChatUtilsKt.stylePill(textView2, strU2, R.color.success, R.color.success_soft);
                    ((LinearLayout) accountBindingAddHeadCard.actions).setVisibility(8);
                    CardRows cardRows5 = authenticatorFragment2.kit;
                    if (cardRows5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU3 = authenticatorFragment2.getString(R.string.p4_auth_protects);
                    Intrinsics.checkNotNullExpressionValue(strU3, "getString(...)");
                    cardRows5.addSectionTitle(strU3);
                    CardRows cardRows6 = authenticatorFragment2.kit;
                    if (cardRows6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    // addCard returns the LinearLayout container that the next two info rows are
                    // added into, grouping them in one card.
                    LinearLayout linearLayoutC = CardRows.addCard(cardRows6);
                    CardRows cardRows7 = authenticatorFragment2.kit;
                    if (cardRows7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU4 = authenticatorFragment2.getString(R.string.p4_auth_protects_signin);
                    Intrinsics.checkNotNullExpressionValue(strU4, "getString(...)");
                    String strU5 = authenticatorFragment2.getString(R.string.p4_auth_protects_signin_value);
                    Intrinsics.checkNotNullExpressionValue(strU5, "getString(...)");
                    // The trailing null is passed as the info row's last argument; both rows
                    // follow the same label-plus-value pattern.
                    cardRows7.addInfoRow(linearLayoutC, strU4, strU5, null);
                    CardRows cardRows8 = authenticatorFragment2.kit;
                    if (cardRows8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU6 = authenticatorFragment2.getString(R.string.p4_auth_protects_changes);
                    Intrinsics.checkNotNullExpressionValue(strU6, "getString(...)");
                    String strU7 = authenticatorFragment2.getString(R.string.p4_auth_protects_changes_value);
                    Intrinsics.checkNotNullExpressionValue(strU7, "getString(...)");
                    cardRows8.addInfoRow(linearLayoutC, strU6, strU7, null);
                    CardRows cardRows9 = authenticatorFragment2.kit;
                    if (cardRows9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU8 = authenticatorFragment2.getString(R.string.p4_auth_manage);
                    Intrinsics.checkNotNullExpressionValue(strU8, "getString(...)");
                    cardRows9.addSectionTitle(strU8);
                    CardRows cardRows10 = authenticatorFragment2.kit;
                    if (cardRows10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    // A second card is created so the turn-off action sits apart from the
                    // informational rows.
                    LinearLayout linearLayoutC2 = CardRows.addCard(cardRows10);
                    CardRows cardRows11 = authenticatorFragment2.kit;
                    if (cardRows11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU9 = authenticatorFragment2.getString(R.string.p4_auth_turn_off);
                    Intrinsics.checkNotNullExpressionValue(strU9, "getString(...)");
                    // Only the label, the card and an x0_2 built over the fragment are supplied;
                    // the other slots are null, with 60 as the last argument.
                    CardRows.addActionRow(cardRows11, linearLayoutC2, strU9, null, null, null, null, new x0_2(14, authenticatorFragment2), 60);
                    CardRows cardRows12 = authenticatorFragment2.kit;
                    if (cardRows12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("kit");
                        throw null;
                    }
                    String strU10 = authenticatorFragment2.getString(R.string.p4_auth_turn_off_footnote);
                    Intrinsics.checkNotNullExpressionValue(strU10, "getString(...)");
                    // The footnote is added after the action card, so it ends the list of rows.
                    CardRows.addFootnote(cardRows12, strU10);
                }
                return Unit.INSTANCE;
        }
    }
}
