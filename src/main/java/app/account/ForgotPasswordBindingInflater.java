/*
 * Inflates the forgot-password layout and binds its views into a FragmentForgotPasswordBinding. It
 * is exposed as a three-argument Kotlin function reference taking an inflater, a parent and an
 * attach flag, shared through INSTANCE. invoke inflates without attaching and adds the root to the
 * parent only when asked. It then looks up every required child by id in a fixed order, and one
 * failure point at the end reports whichever id was last attempted.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

import app.ui.binding.FragmentForgotPasswordBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * The single shared reference. Arity 3 matches invoke. The owner class, name and JVM signature
     * describe the static inflate method it refers to, for reflection and toString; flags are 0.
     */
    public static final ForgotPasswordBindingInflater INSTANCE = new ForgotPasswordBindingInflater(3, FragmentForgotPasswordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentForgotPasswordBinding;", 0);

    /**
     * Passes all reference metadata straight to FunctionReferenceImpl.
     */
    public ForgotPasswordBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater p0 = (LayoutInflater) o;
        ViewGroup p1 = (ViewGroup) o1;
        // Unboxing throws NullPointerException if the attach flag is null.
        boolean p2 = (Boolean) o2;
        // Only the inflater is checked. The parent may be null as long as the flag is false,
        // because addView is reached only when the flag is true.
        Intrinsics.checkNotNullParameter(p0, "p0");

        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root, while leaving the attach to the step below.
        View viewInflate = p0.inflate(R.layout.fragment_forgot_password, p1, false);
        // The view is added by hand here, so a true flag attaches it before any lookup runs; it
        // stays attached even if a lookup later fails.
        if (p2) {
            p1.addView(viewInflate);
        }

        // id is always set to the id about to be looked up, so when that lookup returns null the
        // fall-through at the end names it.
        int id = R.id.btnCodeNext;
        // findChildViewById searches the inflated root's descendants and returns null when no view
        // has that id.
        MaterialButton btnCodeNext = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnCodeNext);
        if (btnCodeNext != null) {
            id = R.id.btnDone;
            MaterialButton btnDone = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnDone);
            if (btnDone != null) {
                id = R.id.btnEmailNext;
                MaterialButton btnEmailNext = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnEmailNext);
                if (btnEmailNext != null) {
                    id = R.id.btnResend;
                    // btnResend is looked up as a TextView, not a MaterialButton; each cast must
                    // match the layout's actual class, or a ClassCastException is thrown instead
                    // of the missing-view error.
                    TextView btnResend = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.btnResend);
                    if (btnResend != null) {
                        id = R.id.btnSavePassword;
                        MaterialButton btnSavePassword = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnSavePassword);
                        if (btnSavePassword != null) {
                            id = R.id.codeBoxes;
                            // The code entry field is the app's own CodeBoxesView, cast like the
                            // standard widgets.
                            CodeBoxesView codeBoxes = (CodeBoxesView) ViewBindings.findChildViewById(viewInflate, R.id.codeBoxes);
                            if (codeBoxes != null) {
                                id = R.id.etConfirmPassword;
                                // The three text inputs follow in order: confirm password, email,
                                // then new password.
                                TextInputEditText etConfirmPassword = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etConfirmPassword);
                                if (etConfirmPassword != null) {
                                    id = R.id.etEmail;
                                    TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etEmail);
                                    if (etEmail != null) {
                                        id = R.id.etNewPassword;
                                        TextInputEditText etNewPassword = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etNewPassword);
                                        if (etNewPassword != null) {
                                            id = R.id.header;
                                            // The header is found as a plain View because it is an
                                            // included layout, bound separately just below.
                                            View header = ViewBindings.findChildViewById(viewInflate, R.id.header);
                                            if (header != null) {
                                                // bindCompact turns the included header into its own
                                                // nested binding, which the result stores instead of
                                                // the raw view.
                                                ItemActionBinding headerBinding = ItemActionBinding.bindCompact(header);
                                                id = R.id.scroll;
                                                // The scroll container is a NestedScrollView from
                                                // androidx.core.
                                                NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(viewInflate, R.id.scroll);
                                                if (scroll != null) {
                                                    id = R.id.stepCode;
                                                    // Four step containers are looked up in order —
                                                    // code, done, email and password — each as a
                                                    // LinearLayout.
                                                    LinearLayout stepCode = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.stepCode);
                                                    if (stepCode != null) {
                                                        id = R.id.stepDone;
                                                        LinearLayout stepDone = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.stepDone);
                                                        if (stepDone != null) {
                                                            id = R.id.stepEmail;
                                                            LinearLayout stepEmail = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.stepEmail);
                                                            if (stepEmail != null) {
                                                                id = R.id.stepPassword;
                                                                LinearLayout stepPassword = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.stepPassword);
                                                                if (stepPassword != null) {
                                                                    id = R.id.tvCodeError;
                                                                    // Next come the text views: the code error, code
                                                                    // subtitle, done title, email error, password error,
                                                                    // "password for" label, resend-in timer and step
                                                                    // label.
                                                                    TextView tvCodeError = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvCodeError);
                                                                    if (tvCodeError != null) {
                                                                        id = R.id.tvCodeSub;
                                                                        TextView tvCodeSub = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvCodeSub);
                                                                        if (tvCodeSub != null) {
                                                                            id = R.id.tvDoneTitle;
                                                                            TextView tvDoneTitle = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvDoneTitle);
                                                                            if (tvDoneTitle != null) {
                                                                                id = R.id.tvEmailError;
                                                                                TextView tvEmailError = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvEmailError);
                                                                                if (tvEmailError != null) {
                                                                                    id = R.id.tvPasswordError;
                                                                                    TextView tvPasswordError = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvPasswordError);
                                                                                    if (tvPasswordError != null) {
                                                                                        id = R.id.tvPasswordFor;
                                                                                        TextView tvPasswordFor = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvPasswordFor);
                                                                                        if (tvPasswordFor != null) {
                                                                                            id = R.id.tvResendIn;
                                                                                            TextView tvResendIn = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvResendIn);
                                                                                            if (tvResendIn != null) {
                                                                                                id = R.id.tvStep;
                                                                                                TextView tvStep = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvStep);
                                                                                                if (tvStep != null) {
                                                                                                    // Reached only when all 23 children were found. The
                                                                                                    // root is cast to LinearLayout and passed first,
                                                                                                    // followed by the children in constructor order.
                                                                                                    return new FragmentForgotPasswordBinding((LinearLayout) viewInflate, btnCodeNext, btnDone, btnEmailNext, btnResend, btnSavePassword, codeBoxes, etConfirmPassword, etEmail, etNewPassword, headerBinding, scroll, stepCode, stepDone, stepEmail, stepPassword, tvCodeError, tvCodeSub, tvDoneTitle, tvEmailError, tvPasswordError, tvPasswordFor, tvResendIn, tvStep);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, if btnDone is missing, id was set to
        // R.id.btnDone just before that lookup, so getResourceName yields its full resource name
        // for the message.
        String strValueOf = viewInflate.getResources().getResourceName(id);
        // Thrown as NullPointerException, with the missing view's resource name added to the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
