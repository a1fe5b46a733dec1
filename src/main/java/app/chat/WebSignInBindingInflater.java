/*
 * Builds the web sign-in view binding from its layout. invoke inflates the layout and attaches it
 * to the parent only if asked, then looks up every required child by id in a fixed order and
 * passes them all to the binding's constructor. The lookups are nested, so the first missing view
 * stops the chain, and the id variable holds the id being looked up, so the thrown error names
 * exactly that view. The header child is not stored as a plain view but wrapped in its own nested
 * binding through bindCompact.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;
import app.ui.binding.FragmentWebSignInBinding;
import app.ui.binding.ItemActionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WebSignInBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared function reference of arity 3, matching invoke's inflater, parent and attach
     * arguments, so it can be passed wherever a three-argument binding factory is expected.
     */
    public static final WebSignInBindingInflater INSTANCE = new WebSignInBindingInflater(3, FragmentWebSignInBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentWebSignInBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped through Function3, so each is cast: an inflater, a parent and a
        // boxed attach flag; only the inflater gets a null check.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; the view is then added by hand only when the flag asks for it.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_sign_in, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // Id of the view currently looked up, reported if it is missing
        int i = R.id.btnCancel;
        // Each lookup searches the inflated tree for one id; a null result skips every remaining
        // branch and falls through to the throw below.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
        if (materialButton != null) {
            i = R.id.btnConfirm;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnConfirm);
            if (materialButton2 != null) {
                i = R.id.btnResult;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnResult);
                if (materialButton3 != null) {
                    i = R.id.header;
                    View find = ViewBindings.findChildViewById(inflate, R.id.header);
                    if (find != null) {
                        // The header view is bound as a compact item-action binding rather than
                        // kept as a plain view.
                        ItemActionBinding bind = ItemActionBinding.bindCompact(find);
                        i = R.id.ivResult;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivResult);
                        if (imageView != null) {
                            i = R.id.layoutDetails;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutDetails);
                            if (linearLayout != null) {
                                i = R.id.paneConfirm;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.paneConfirm);
                                if (linearLayout2 != null) {
                                    i = R.id.paneResult;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.paneResult);
                                    if (linearLayout3 != null) {
                                        i = R.id.progress;
                                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progress);
                                        if (circularProgressIndicator != null) {
                                            i = R.id.tvAsEmail;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAsEmail);
                                            if (textView != null) {
                                                i = R.id.tvAsName;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAsName);
                                                if (textView2 != null) {
                                                    i = R.id.tvResultMessage;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvResultMessage);
                                                    if (textView3 != null) {
                                                        i = R.id.tvResultNote;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvResultNote);
                                                        if (textView4 != null) {
                                                            i = R.id.tvResultTitle;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvResultTitle);
                                                            if (textView5 != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root is cast to LinearLayout, so the layout's
                                                                // top element must be one.
                                                                return new FragmentWebSignInBinding((LinearLayout) inflate, materialButton, materialButton2, materialButton3, bind, imageView, linearLayout, linearLayout2, linearLayout3, circularProgressIndicator, textView, textView2, textView3, textView4, textView5);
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
        // For example, if btnResult is absent, i still holds R.id.btnResult here, and that id's
        // resource name goes into the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes arity, owner class, method name, signature and flags straight to
     * FunctionReferenceImpl.
     */
    public WebSignInBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
