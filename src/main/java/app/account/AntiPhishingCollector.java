/*
 * Applies values from several AntiPhishingFragment flows to its views, one collector per flow,
 * with kind choosing how each value is read: a field error for the code input, a UI effect, a set
 * or User that only triggers a refresh, or a screen state that switches between form and summary.
 * Every branch reads the fragment's view binding, so a value that arrives while that binding is
 * null throws. Each branch returns Unit without suspending.
 */
package app.account;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.avatar.ConfirmSheets;
import app.common.AntiPhishingConnectionUtilsKt;
import app.forms.FieldErrorViews;
import app.login.FieldError;
import app.navigation.StepUpNavigator;
import app.references.ActionReference;
import app.ui.binding.AntiPhishingBinding;
import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.AntiPhishingFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Set;

public final class AntiPhishingCollector implements FlowCollector {
    /**
     * Fixed at construction. Values 0 to 3 pick a branch in emit, and any other value falls to the
     * User branch.
     */
    public final int kind;
    public final AntiPhishingFragment fragment;

    public AntiPhishingCollector(AntiPhishingFragment antiPhishingFragment, int kind) {
        this.kind = kind;
        this.fragment = antiPhishingFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                FieldError error = (FieldError) obj;
                TextView tvCodeError = AntiPhishingFragment.requireBinding(this.fragment).tvCodeError;
                // How the text is chosen from the error and the R.string.ap_invalid resource is
                // left to FieldErrorViews.setStatusText.
                FieldErrorViews.setStatusText(tvCodeError, error, this.fragment.requireContext(), R.string.ap_invalid);
                return Unit.INSTANCE;
            case 1:
                UiEvent uiEvent = (UiEvent) obj;
                AntiPhishingFragment antiPhishingFragment = this.fragment;
                // handleEffect turns the event into an effect name, or null when there is nothing
                // to do. Only save, remove and expired are acted on, and any other name is
                // ignored.
                String handleEffect = ChatUtilsKt.handleEffect(antiPhishingFragment, uiEvent);
                if (handleEffect != null) {
                    // Branches first on the name's hash and then confirms with equals, so a name
                    // that merely shares a hash with a known one does nothing.
                    int iHashCode = handleEffect.hashCode();
                    if (iHashCode != -1309235419) {
                        if (iHashCode != -934610812) {
                            if (iHashCode == 3522941 && handleEffect.equals("save")) {
                                // Saving hides the soft keyboard, empties the code input and shows
                                // the progress view before the save work is launched.
                                Window window = antiPhishingFragment.requireActivity().getWindow();
                                Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
                                View decorView = window.getDecorView();
                                new androidx.core.view.WindowInsetsControllerCompat(window, decorView).hide(androidx.core.view.WindowInsetsCompat.Type.ime());
                                ViewBinding binding2 = antiPhishingFragment.binding;
                                Intrinsics.checkNotNull(binding2);
                                ((AntiPhishingBinding) binding2).codeInput.setText(null);
                                ViewBinding binding3 = antiPhishingFragment.binding;
                                Intrinsics.checkNotNull(binding3);
                                ((AntiPhishingBinding) binding3).progressView.setVisibility(0);
                                // Launched in the view lifecycle's scope, so the work is cancelled
                                // if the fragment's view is destroyed before it finishes.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(antiPhishingFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AntiPhishingConnectionUtilsKt(6, null, antiPhishingFragment));
                            }
                        } else if (handleEffect.equals("remove")) {
                            androidx.navigation.fragment.NavHostFragment.findNavController(antiPhishingFragment).navigateUp();
                        }
                    } else if (handleEffect.equals("expired")) {
                        Context context = antiPhishingFragment.requireContext();
                        String string = antiPhishingFragment.getString(R.string.stepup_expired);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ChatUtilsKt.showToast(context, string);
                        androidx.navigation.NavController navControllerFindNavController = androidx.navigation.fragment.NavHostFragment.findNavController(antiPhishingFragment);
                        Bundle arguments = antiPhishingFragment.getArguments();
                        // Falls back to edit when there are no arguments or no action key. For
                        // example, a screen opened with action remove re-enters step-up with
                        // remove.
                        String string2 = arguments != null ? arguments.getString("action") : null;
                        if (string2 == null) {
                            string2 = "edit";
                        }
                        StepUpNavigator.navigateTo(navControllerFindNavController, string2);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // The set's contents are not read; each emission only recomputes the button
                // states.
                Set set = (Set) obj;
                AntiPhishingFragment.updateButtonStates(this.fragment);
                return Unit.INSTANCE;
            case 3:
                ScreenState screenState = (ScreenState) obj;
                if (screenState != null) {
                    AntiPhishingFragment antiPhishingFragment2 = this.fragment;
                    // Visibility 0 is VISIBLE and 8 is GONE, so FORM shows only the form and
                    // SUMMARY only the summary, while any other state hides both.
                    AntiPhishingFragment.requireBinding(antiPhishingFragment2).formContainer.setVisibility(screenState == ScreenState.FORM ? 0 : 8);
                    ViewBinding binding4 = antiPhishingFragment2.binding;
                    Intrinsics.checkNotNull(binding4);
                    ((AntiPhishingBinding) binding4).summaryContainer.setVisibility(screenState == ScreenState.SUMMARY ? 0 : 8);
                    ViewBinding binding5 = antiPhishingFragment2.binding;
                    Intrinsics.checkNotNull(binding5);
                    ((AntiPhishingBinding) binding5).scrollView.scrollTo(0, 0);
                    AntiPhishingFragment.updateButtonStates(antiPhishingFragment2);
                    if (screenState == ScreenState.SUMMARY) {
                        Bundle arguments2 = antiPhishingFragment2.getArguments();
                        // The removal sheet opens only on the summary, when the screen was opened
                        // with action remove, an email is known and no sheet was opened yet.
                        if (Intrinsics.areEqual(arguments2 != null ? arguments2.getString("action") : null, "remove") && antiPhishingFragment2.getViewModel().email != null && !antiPhishingFragment2.pendingReveal) {
                            // Set before the sheet is shown and not cleared here, so later SUMMARY
                            // emissions do not open a second sheet.
                            antiPhishingFragment2.pendingReveal = true;
                            Context contextRequireContext = antiPhishingFragment2.requireContext();
                            String string3 = antiPhishingFragment2.getString(R.string.ap_remove_title);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            String string4 = antiPhishingFragment2.getString(R.string.ap_remove_sub);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            String string5 = antiPhishingFragment2.getString(R.string.remove);
                            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                            // The confirm action is a reference to the view model's remove()
                            // method, so choosing it calls remove on that view model.
                            ConfirmSheets.showConfirmSheet$default(contextRequireContext, string3, string4, string5, true, null, null, null, null, null, new ActionReference(0, antiPhishingFragment2.getViewModel(), StateHolderViewModel.class, "remove", "remove()V", 0, 0, 2), 992);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // The User is cast but not read; its arrival only triggers updateCodeDisplay, and
                // a value of another type throws ClassCastException here.
                User user = (User) obj;
                this.fragment.updateCodeDisplay();
                return Unit.INSTANCE;
        }
    }
}
