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
import rb.Intrinsics;
import qb.Function1;
import cb.Pair;
import cb.Unit;
import ac.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

/**
 * One click handler shared by the You screen rows, where index picks the action. The argument is
 * cast to View, so a non-View argument throws ClassCastException.
 */
public final class YouMenuClickHandler implements Function1 {
    public final int index;
    public final YouFragment fragment;

    public YouMenuClickHandler(YouFragment youFragment, int i) {
        this.index = i;
        this.fragment = youFragment;
    }

    @Override // qb.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 to 15 each have their own case. Any other value falls through to default and
        // opens the API keys screen.
        switch (this.index) {
            case 0: {
                View view = (View) obj;
                Intrinsics.e(view, "it");
                YouFragment.navigate(this.fragment, R.id.profileFragment);
                return Unit.a;
            }
            case 1: {
                View view = (View) obj;
                Intrinsics.e(view, "it");
                YouFragment.navigate(this.fragment, R.id.apiDocsFragment);
                return Unit.a;
            }
            case 2: {
                View view = (View) obj;
                Intrinsics.e(view, "it");
                YouFragment.navigate(this.fragment, R.id.scanFragment);
                return Unit.a;
            }
            case 3:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.securityFragment);
                return Unit.a;
            case 4:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.helpFragment);
                return Unit.a;
            case 5: {
                Intrinsics.e((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.Y();
                a6.s_2 dialog = new a6.s_2(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View sheetView = inflater.inflate(R.layout.sheet_language, (ViewGroup) null, false);
                // id of the view being looked up, reported if it is missing
                int missingId = R.id.btnClose;
                // missingId is updated before each lookup, so the exception below names the first
                // view that came back null.
                ImageButton imageButton = (ImageButton) a.a_2.q(sheetView, R.id.btnClose);
                if (imageButton != null) {
                    missingId = R.id.etSearch;
                    EditText editText = (EditText) a.a_2.q(sheetView, R.id.etSearch);
                    if (editText != null) {
                        missingId = R.id.layoutLanguages;
                        LinearLayout linearLayout = (LinearLayout) a.a_2.q(sheetView, R.id.layoutLanguages);
                        if (linearLayout != null) {
                            missingId = R.id.tvEmpty;
                            TextView textView = (TextView) a.a_2.q(sheetView, R.id.tvEmpty);
                            if (textView != null) {
                                // The sheet layout's root must be a LinearLayout, or this cast
                                // throws.
                                LinearLayout root = (LinearLayout) sheetView;
                                ItemRowBinding itemRowBinding = new ItemRowBinding(root, imageButton, editText, linearLayout, textView, 0);
                                AppLanguage currentLanguage = LanguageSupport.getCurrentLanguage();
                                imageButton.setOnClickListener(new DismissClickListener(dialog, 16));
                                editText.addTextChangedListener(new SearchTextWatcher(itemRowBinding, context, inflater, currentLanguage, dialog, 2));
                                // This call runs once before any text change can reach the watcher
                                // added above, with the same context, inflater, language and
                                // dialog.
                                LanguageSupport.populateLanguageList(itemRowBinding, context, inflater, currentLanguage, dialog, "");
                                dialog.setContentView(root);
                                // The root was inflated without a parent, so it only gains one
                                // through setContentView. This lookup must stay after that call.
                                ViewParent parent = root.getParent();
                                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                if (viewGroup != null) {
                                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                                    if (layoutParams != null) {
                                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, which
                                        // stretches the sheet's container to full height. The step
                                        // is skipped if the parent is not a ViewGroup or has no
                                        // layout params.
                                        layoutParams.height = -1;
                                    }
                                }
                                // open the sheet fully expanded and skip the collapsed state
                                dialog.g().H(3);
                                dialog.g().J = true;
                                dialog.show();
                                return Unit.a;
                            }
                        }
                    }
                }
                // This is reached only when one of the four required views is null. The message
                // carries that view's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
            }
            case 6: {
                Intrinsics.e((View) obj, "it");
                // This list order is the order of the options in the sheet.
                List modes = db.m_2.B(new ThemeMode[]{ThemeMode.FOLLOW_SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK});
                YouFragment youFragment = this.fragment;
                dc.p0_2 themeState = (dc.p0_2) youFragment.getViewModel().B.N;
                ThemeMode themeMode = (ThemeMode) themeState.getValue();
                Context context = youFragment.Y();
                String title = youFragment.u(R.string.theme);
                Intrinsics.d(title, "getString(...)");
                List<ThemeMode> list = modes;
                ArrayList options = new ArrayList(db.n_2.G(list, 10));
                for (ThemeMode mode : list) {
                    // Labels are chosen by ordinal, not by constant, so they depend on ThemeMode's
                    // declaration order. Any ordinal above 2 throws NoWhenBranchMatchedException.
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
                    String label = youFragment.u(labelRes);
                    Intrinsics.d(label, "getString(...)");
                    // Only FOLLOW_SYSTEM gets a subtitle. An option is marked when it equals the
                    // current theme value, so at most one option is marked.
                    options.add(new SheetOption(label, mode == ThemeMode.FOLLOW_SYSTEM ? youFragment.u(R.string.theme_system_sub) : null, mode == themeMode));
                }
                // The same modes list goes to the callback, so the options must stay in the order
                // of modes.
                ViewUtils.showOptionsSheet(context, title, null, options, new ActionLambda(youFragment, 9, modes));
                return Unit.a;
            }
            case 7: {
                Intrinsics.e((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.Y();
                String title = youFragment.u(R.string.clear_cache_title);
                Intrinsics.d(title, "getString(...)");
                String message = youFragment.u(R.string.clear_cache_message);
                Intrinsics.d(message, "getString(...)");
                String confirmLabel = youFragment.u(R.string.clear_cache);
                Intrinsics.d(confirmLabel, "getString(...)");
                // Confirming runs YouClickAction with index 1, the cache-clearing branch.
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, youFragment.u(R.string.not_now), null, null, null, null, new YouClickAction(youFragment, 1), 960);
                return Unit.a;
            }
            case 8:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.aboutFragment);
                return Unit.a;
            case 9:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.notificationsFragment);
                return Unit.a;
            case 10: {
                Intrinsics.e((View) obj, "it");
                YouFragment youFragment = this.fragment;
                // When T yields null, the click does nothing.
                SignInAlert signInAlert = (SignInAlert) db.l_2.T((List) ((dc.p0_2) youFragment.createViewModel().o.N).getValue());
                if (signInAlert != null) {
                    String sessionId = signInAlert.getSessionId();
                    Intrinsics.e(sessionId, "sessionId");
                    // The detail screen receives the session id under the key "id".
                    Bundle args = d7.b_2.f(new Pair[]{new Pair("id", sessionId)});
                    e0.e_2.o(youFragment.W()).d(R.id.deviceDetailFragment, args, null);
                }
                return Unit.a;
            }
            case 11:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.signInHistoryFragment);
                return Unit.a;
            case 12: {
                Intrinsics.e((View) obj, "it");
                YouFragment youFragment = this.fragment;
                // When T yields null, nothing is removed and no coroutine is started.
                SignInAlert signInAlert = (SignInAlert) db.l_2.T((List) ((dc.p0_2) youFragment.createViewModel().o.N).getValue());
                if (signInAlert != null) {
                    YouViewModel youViewModel = youFragment.createViewModel();
                    String sessionId = signInAlert.getSessionId();
                    Intrinsics.e(sessionId, "sessionId");
                    dc.p0_2 alertsState = youViewModel.n;
                    boolean updated = false;
                    // remove the alert locally, retrying until the compare-and-set succeeds
                    while (!updated) {
                        Object value = alertsState.getValue();
                        Iterable iterable = (List) value;
                        ArrayList remaining = new ArrayList();
                        // Every alert with a matching session id is dropped, not only the first
                        // one.
                        for (Object alert : iterable) {
                            if (!Intrinsics.a(((SignInAlert) alert).getSessionId(), sessionId)) {
                                remaining.add(alert);
                            }
                        }
                        // Each retry filters the value it has just read, so an update made between
                        // the read and the write is kept.
                        updated = alertsState.h(value, remaining);
                    }
                    // The coroutine starts only after the local removal has succeeded, and it gets
                    // the same session id.
                    ac.z_2.p(androidx.lifecycle.w0_2.f(youViewModel), null, new CoroutineLambda(youViewModel, sessionId, null, 28), 3);
                }
                return Unit.a;
            }
            case 13:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.secureAccountFragment);
                return Unit.a;
            case 14: {
                Intrinsics.e((View) obj, "it");
                YouFragment youFragment = this.fragment;
                Context context = youFragment.Y();
                String title = youFragment.u(R.string.sign_out_title);
                Intrinsics.d(title, "getString(...)");
                String message = youFragment.u(R.string.sign_out_message);
                Intrinsics.d(message, "getString(...)");
                String confirmLabel = youFragment.u(R.string.log_out);
                Intrinsics.d(confirmLabel, "getString(...)");
                // Confirming runs YouClickAction with index 0, which calls q on the view model.
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, youFragment.u(R.string.not_now), null, null, null, null, new YouClickAction(youFragment, 0), 960);
                return Unit.a;
            }
            case 15:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.broadcastFragment);
                return Unit.a;
            default:
                Intrinsics.e((View) obj, "it");
                YouFragment.navigate(this.fragment, R.id.apiKeysFragment);
                return Unit.a;
        }
    }
}
