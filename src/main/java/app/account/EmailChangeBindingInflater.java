/*
 * Inflates the email change fragment layout and gathers its buttons, code boxes, input, header,
 * scroll container, three step panels and text views into an EmailChangeBinding. It is a
 * three-argument function object whose INSTANCE names EmailChangeBinding.inflate. invoke inflates
 * against the parent without attaching, attaches only when its Boolean argument is true, then
 * resolves nineteen child views by id in a fixed order. The first missing view stops the chain and
 * is reported by resource name; otherwise the root and all children go to the binding's
 * constructor.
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

import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmailChangeBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to EmailChangeBinding.inflate; fails when a required child view is missing.
public final class EmailChangeBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance carrying arity 3, the owner class, the method name and the JVM signature
     * that FunctionReferenceImpl uses for the reference's reflection and equality; invoke below
     * does not read them.
     */
    public static final EmailChangeBindingInflater INSTANCE = new EmailChangeBindingInflater(3, EmailChangeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEmailChangeBinding;", 0);

    /**
     * Forwards the metadata unchanged to FunctionReferenceImpl.
     */
    public EmailChangeBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    /**
     * Expects a LayoutInflater, a parent ViewGroup and a Boolean; arguments of other types fail
     * the casts with ClassCastException, and a null Boolean fails when unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Id of the view currently being looked up; it is read only by the exception at the end.
        int i;
        LayoutInflater layoutInflater2 = (LayoutInflater) obj;
        ViewGroup viewGroup2 = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // attachToRoot is false, so the parent only supplies layout params here; when the flag is
        // true the parent must be non-null, because addView is called on it next.
        View view = layoutInflater2.inflate(R.layout.fragment_email_change, viewGroup2, false);
        if (booleanValue) {
            viewGroup2.addView(view);
        }
        i = R.id.btnConfirm;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (materialButton != null) {
            i = R.id.btnDone;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnDone);
            if (materialButton2 != null) {
                // btnResend is cast to TextView rather than MaterialButton, so any TextView
                // subclass under that id is accepted.
                i = R.id.btnResend;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnResend);
                if (textView != null) {
                    i = R.id.btnSend;
                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSend);
                    if (materialButton3 != null) {
                        i = R.id.codeBoxes;
                        // The cast to CodeBoxesView throws ClassCastException if the id belongs to
                        // a view of another type; only a missing view yields null and reaches the
                        // exception below.
                        CodeBoxesView codeBoxesView = (CodeBoxesView) ViewBindings.findChildViewById(view, R.id.codeBoxes);
                        if (codeBoxesView != null) {
                            i = R.id.etEmail;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etEmail);
                            if (textInputEditText != null) {
                                i = R.id.header;
                                View viewQ = ViewBindings.findChildViewById(view, R.id.header);
                                if (viewQ != null) {
                                    // The header is wrapped with ItemActionBinding.bindCompact
                                    // rather than cast, and the constructor receives the wrapper,
                                    // not the raw view.
                                    ItemActionBinding itemActionBindingBindCompact = ItemActionBinding.bindCompact(viewQ);
                                    i = R.id.scroll;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                    if (nestedScrollView != null) {
                                        // stepCode, stepDone and stepEmail are each required; a
                                        // layout lacking any one of them stops the chain at that
                                        // panel.
                                        i = R.id.stepCode;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepCode);
                                        if (linearLayout != null) {
                                            i = R.id.stepDone;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepDone);
                                            if (linearLayout2 != null) {
                                                i = R.id.stepEmail;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepEmail);
                                                if (linearLayout3 != null) {
                                                    // For instance, if every view up to stepEmail is
                                                    // found but tvCodeError is absent, i still holds
                                                    // R.id.tvCodeError and the message names that entry.
                                                    i = R.id.tvCodeError;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeError);
                                                    if (textView2 != null) {
                                                        i = R.id.tvCodeSub;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeSub);
                                                        if (textView3 != null) {
                                                            i = R.id.tvDoneMessage;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDoneMessage);
                                                            if (textView4 != null) {
                                                                i = R.id.tvDoneNotice;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDoneNotice);
                                                                if (textView5 != null) {
                                                                    i = R.id.tvEmailError;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmailError);
                                                                    if (textView6 != null) {
                                                                        i = R.id.tvEmailNote;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmailNote);
                                                                        if (textView7 != null) {
                                                                            i = R.id.tvResendIn;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvResendIn);
                                                                            if (textView8 != null) {
                                                                                i = R.id.tvStep;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep);
                                                                                if (textView9 != null) {
                                                                                    // Reached only when all nineteen children are
                                                                                    // non-null. The root must be a LinearLayout, and the
                                                                                    // argument order must match EmailChangeBinding's
                                                                                    // constructor: btnResend, a TextView, is the fourth
                                                                                    // argument, between the btnDone and btnSend
                                                                                    // MaterialButtons.
                                                                                    return new EmailChangeBinding((LinearLayout) view, materialButton, materialButton2, textView, materialButton3, codeBoxesView, textInputEditText, itemActionBindingBindCompact, nestedScrollView, linearLayout, linearLayout2, linearLayout3, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // This is thrown after inflation, so when the flag was true the inflated layout is already
        // in the parent. getResourceName renders the recorded id as package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
