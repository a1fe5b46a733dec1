/*
 * Handles clicks on the items of YouFragment's menu: one Function1 class whose index picks one of
 * seventeen actions. Each action takes the clicked View, rejects null and otherwise ignores it.
 * Most actions navigate to a fixed destination through YouFragment.navigate. The rest build a
 * language sheet, a theme options sheet or a confirm sheet, open the detail page of the first
 * sign-in alert, or drop that alert locally and launch a coroutine on the view model. Actions that
 * call requireContext or requireView throw IllegalStateException if the fragment has no context or
 * view at click time.
 */
package app.chats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.SignInAlert;
import com.peltato.console.presentation.more.YouFragment;

import app.workspace.DismissClickListener;
import app.chat2.AppLanguage;
import app.ui.binding.ItemRowBinding;
import app.inbox.SearchTextWatcher;
import app.account2.LanguageSupport;
import app.account2.ActionLambda;
import app.account2.ViewUtils;
import app.ui.base.ThemeMode;
import app.avatar.ConfirmSheets;
import app.chatdetails.CoroutineLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

public final class YouMenuClickHandler implements Function1 {
    /**
     * Picks the action; any value outside 0 to 15, negatives included, falls to the default
     * branch, which opens the API keys page.
     */
    public final int index;
    public final YouFragment fragment;

    public YouMenuClickHandler(YouFragment youFragment, int i) {
        this.index = i;
        this.fragment = youFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                View view = (View) obj;
                // Throws NullPointerException if the click delivers a null view; the view is not
                // used afterwards.
                Intrinsics.checkNotNullParameter(view, "it");
                // Each navigate-only branch passes one fixed destination id to
                // YouFragment.navigate; index 10 instead navigates directly with arguments.
                YouFragment.navigate(this.fragment, R.id.profileFragment);
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                YouFragment.navigate(this.fragment, R.id.apiDocsFragment);
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                YouFragment.navigate(this.fragment, R.id.scanFragment);
                return Unit.INSTANCE;
            }
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.securityFragment);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.helpFragment);
                return Unit.INSTANCE;
            case 5: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.requireContext();
                // A new dialog, view tree and set of listeners are built on every click, so
                // nothing from an earlier language sheet is reused.
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent, so the root gets its layout params only when
                // setContentView places it into the dialog.
                View sheetView = inflater.inflate(R.layout.sheet_language, (ViewGroup) null, false);
                // id of the view being looked up, reported if it is missing
                int missingId = R.id.btnClose;
                ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.btnClose);
                if (imageButton != null) {
                    // The lookups are nested, so when the throw below runs, missingId names the
                    // first absent view: with btnClose present and etSearch missing, it holds
                    // etSearch.
                    missingId = R.id.etSearch;
                    EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.etSearch);
                    if (editText != null) {
                        missingId = R.id.layoutLanguages;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.layoutLanguages);
                        if (linearLayout != null) {
                            missingId = R.id.tvEmpty;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, R.id.tvEmpty);
                            if (textView != null) {
                                // The root of sheet_language must be a LinearLayout; any other
                                // root type fails this cast.
                                LinearLayout root = (LinearLayout) sheetView;
                                ItemRowBinding itemRowBinding = new ItemRowBinding(root, imageButton, editText, linearLayout, textView, 0);
                                AppLanguage currentLanguage = LanguageSupport.getCurrentLanguage();
                                imageButton.setOnClickListener(new DismissClickListener(dialog, 16));
                                // The watcher gets the same binding, context, inflater, current
                                // language and dialog as the first fill of the list just below.
                                editText.addTextChangedListener(new SearchTextWatcher(itemRowBinding, context, inflater, currentLanguage, dialog, 2));
                                LanguageSupport.populateLanguageList(itemRowBinding, context, inflater, currentLanguage, dialog, "");
                                dialog.setContentView(root);
                                // setContentView has put the root inside the sheet's container.
                                // Setting that parent's height to -1, MATCH_PARENT, lets the sheet
                                // take the full height; if the parent is not a ViewGroup or has no
                                // params, its height is left unchanged.
                                ViewParent parent = root.getParent();
                                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                if (viewGroup != null) {
                                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.height = -1;
                                    }
                                }
                                // open the sheet fully expanded and skip the collapsed state
                                dialog.getBehavior().setState(3);
                                dialog.getBehavior().setSkipCollapsed(true);
                                dialog.show();
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
                // Reached only when one of the four findChildViewById calls returns null;
                // getResourceName turns missingId into its readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
            }
            case 6: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Options are built in the order of this list, and the same list goes to
                // ActionLambda, so option i and modes.get(i) always refer to the same mode.
                List modes = kotlin.collections.CollectionsKt.listOf(new ThemeMode[]{ThemeMode.FOLLOW_SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK});
                YouFragment youFragment = this.fragment;
                // The current theme is read once here, when the sheet is built.
                kotlinx.coroutines.flow.StateFlow themeState = (kotlinx.coroutines.flow.StateFlow) youFragment.getViewModel().B;
                ThemeMode themeMode = (ThemeMode) themeState.getValue();
                Context context = youFragment.requireContext();
                String title = youFragment.getString(R.string.theme);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                List<ThemeMode> list = modes;
                // The initial capacity comes from the list's size, three here.
                ArrayList options = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ThemeMode mode : list) {
                    // The label follows the enum's ordinal, its declaration order, not the
                    // position in modes. The constant declared first gets theme_light, the second
                    // theme_dark and the third theme_system; any further constant throws
                    // NoWhenBranchMatchedException.
                    int ordinal = mode.ordinal();
                    int labelRes;
                    if (ordinal == 0) {
                        labelRes = R.string.theme_light;
                    } else if (ordinal == 1) {
                        labelRes = R.string.theme_dark;
                    } else if (ordinal == 2) {
                        labelRes = R.string.theme_system;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    String label = youFragment.getString(labelRes);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    // Only FOLLOW_SYSTEM gets the theme_system_sub line. An option is marked
                    // selected only when it equals the current theme, so a null current value
                    // marks none.
                    options.add(new SheetOption(label, mode == ThemeMode.FOLLOW_SYSTEM ? youFragment.getString(R.string.theme_system_sub) : null, mode == themeMode));
                }
                ViewUtils.showOptionsSheet(context, title, null, options, new ActionLambda(youFragment, 9, modes));
                return Unit.INSTANCE;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.requireContext();
                String title = youFragment.getString(R.string.clear_cache_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = youFragment.getString(R.string.clear_cache_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String confirmLabel = youFragment.getString(R.string.clear_cache);
                Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                // The last action handed to the sheet is YouClickAction with index 1, the branch
                // that calls k with "cache".
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, youFragment.getString(R.string.not_now), null, null, null, null, new YouClickAction(youFragment, 1), 960);
                return Unit.INSTANCE;
            }
            case 8:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.aboutFragment);
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.notificationsFragment);
                return Unit.INSTANCE;
            case 10: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment youFragment = this.fragment;
                // Takes the first alert of createViewModel().o; an empty list gives null, and the
                // click then does nothing.
                SignInAlert signInAlert = (SignInAlert) kotlin.collections.CollectionsKt.firstOrNull((List) ((kotlinx.coroutines.flow.StateFlow) youFragment.createViewModel().o).getValue());
                if (signInAlert != null) {
                    String sessionId = signInAlert.getSessionId();
                    // Throws NullPointerException if the alert has a null session id.
                    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                    // The session id travels under the key "id"; requireView throws
                    // IllegalStateException if the fragment has no view at click time.
                    Bundle args = androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("id", sessionId)});
                    androidx.navigation.Navigation.findNavController(youFragment.requireView()).navigate(R.id.deviceDetailFragment, args, null);
                }
                return Unit.INSTANCE;
            }
            case 11:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.signInHistoryFragment);
                return Unit.INSTANCE;
            case 12: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment youFragment = this.fragment;
                // Same first-alert rule as index 10: with no alert, nothing happens.
                SignInAlert signInAlert = (SignInAlert) kotlin.collections.CollectionsKt.firstOrNull((List) ((kotlinx.coroutines.flow.StateFlow) youFragment.createViewModel().o).getValue());
                if (signInAlert != null) {
                    YouViewModel youViewModel = youFragment.createViewModel();
                    String sessionId = signInAlert.getSessionId();
                    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                    kotlinx.coroutines.flow.MutableStateFlow alertsState = youViewModel.n;
                    boolean updated = false;
                    // remove the alert locally, retrying until the compare-and-set succeeds
                    while (!updated) {
                        Object value = alertsState.getValue();
                        Iterable iterable = (List) value;
                        // Each pass rebuilds the list from the value just read and keeps every
                        // alert whose session id differs. For example, alerts with ids s1, s2, s1
                        // and sessionId s1 leave only s2. If another writer changed the state in
                        // the meantime, compareAndSet returns false and the loop repeats with the
                        // newer list.
                        ArrayList remaining = new ArrayList();
                        for (Object alert : iterable) {
                            if (!Intrinsics.areEqual(((SignInAlert) alert).getSessionId(), sessionId)) {
                                remaining.add(alert);
                            }
                        }
                        updated = alertsState.compareAndSet(value, remaining);
                    }
                    // The coroutine starts only after the local removal, in viewModelScope, so it
                    // is cancelled when the view model is cleared; it receives the view model and
                    // the session id.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(youViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineLambda(youViewModel, sessionId, null, 28));
                }
                return Unit.INSTANCE;
            }
            case 13:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.secureAccountFragment);
                return Unit.INSTANCE;
            case 14: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.requireContext();
                String title = youFragment.getString(R.string.sign_out_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = youFragment.getString(R.string.sign_out_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String confirmLabel = youFragment.getString(R.string.log_out);
                Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                // Same confirm sheet as index 7, with sign-out strings; the last action is
                // YouClickAction with index 0, which calls q on getViewModel().
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, youFragment.getString(R.string.not_now), null, null, null, null, new YouClickAction(youFragment, 0), 960);
                return Unit.INSTANCE;
            }
            case 15:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.broadcastFragment);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.apiKeysFragment);
                return Unit.INSTANCE;
        }
    }
}
