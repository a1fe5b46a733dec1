/*
 * Inflates the anti-phishing fragment layout and wraps its views in an AntiPhishingBinding, as a
 * three-argument function object that can be passed wherever a (LayoutInflater, ViewGroup,
 * Boolean) function is expected. The shared INSTANCE holds the metadata of a reference to
 * AntiPhishingBinding.inflate, and invoke does the work. It inflates the layout, attaches it to
 * the parent if asked, then looks up each required child by id in a fixed order. The header and
 * the two list rows go through their own binding helpers before everything is passed to the
 * AntiPhishingBinding constructor.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.AntiPhishingBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to AntiPhishingBinding.inflate; fails when a required child view is missing.
public final class AntiPhishingBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared instance. Its arguments give arity 3, the owning class, the referenced method
     * name, its JVM signature and flags 0, which FunctionReferenceImpl uses for the reference's
     * name, signature and equality; invoke below never reads them.
     */
    public static final AntiPhishingBindingInflater INSTANCE = new AntiPhishingBindingInflater(3, AntiPhishingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentAntiPhishingBinding;", 0);

    public AntiPhishingBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Holds the id of the view currently being looked up, so that when a lookup fails the
        // exception at the end can name exactly that view.
        int i;
        // Arguments arrive untyped: obj must be a LayoutInflater, obj2 the parent ViewGroup and
        // obj3 a Boolean, or the casts throw ClassCastException; a null obj3 throws
        // NullPointerException when unboxed.
        LayoutInflater layoutInflater2 = (LayoutInflater) obj;
        ViewGroup viewGroup2 = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Inflates with attachToRoot false, so the parent only supplies layout params here and
        // attaching happens separately below; when obj3 is true the parent must be non-null, since
        // addView is called on it.
        View view = layoutInflater2.inflate(R.layout.fragment_anti_phishing, viewGroup2, false);
        if (booleanValue) {
            viewGroup2.addView(view);
        }
        // Lookups run in this order and stop at the first miss; for example, if btnReveal and
        // btnSave exist but etCode is absent, i is left at R.id.etCode and the message names that
        // id.
        i = R.id.btnReveal;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnReveal);
        if (imageButton != null) {
            i = R.id.btnSave;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSave);
            if (materialButton != null) {
                i = R.id.etCode;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etCode);
                if (textInputEditText != null) {
                    i = R.id.header;
                    View viewQ = ViewBindings.findChildViewById(view, R.id.header);
                    if (viewQ != null) {
                        // The header is wrapped by ItemActionBinding.bindCompact instead of being
                        // cast to a widget type, and the constructor receives that wrapper, not
                        // the raw view.
                        ItemActionBinding itemActionBindingBindCompact = ItemActionBinding.bindCompact(viewQ);
                        i = R.id.rowChange;
                        View viewQ2 = ViewBindings.findChildViewById(view, R.id.rowChange);
                        if (viewQ2 != null) {
                            // rowChange and rowRemove are each bound separately with
                            // ListItemBinding.bind, giving two independent ListItemBinding
                            // instances for the constructor.
                            ListItemBinding listItemBindingBind = ListItemBinding.bind(viewQ2);
                            i = R.id.rowRemove;
                            View viewQ3 = ViewBindings.findChildViewById(view, R.id.rowRemove);
                            if (viewQ3 != null) {
                                ListItemBinding listItemBindingBind2 = ListItemBinding.bind(viewQ3);
                                i = R.id.scroll;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                if (nestedScrollView != null) {
                                    i = R.id.stepForm;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepForm);
                                    if (linearLayout != null) {
                                        i = R.id.stepSummary;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepSummary);
                                        if (linearLayout2 != null) {
                                            i = R.id.tvCode;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCode);
                                            if (textView != null) {
                                                i = R.id.tvCodeError;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeError);
                                                if (textView2 != null) {
                                                    i = R.id.tvPill;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPill);
                                                    if (textView3 != null) {
                                                        i = R.id.tvPreviewLine;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPreviewLine);
                                                        if (textView4 != null) {
                                                            i = R.id.tvSaved;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSaved);
                                                            if (textView5 != null) {
                                                                // All fifteen references are non-null here. The root
                                                                // cast requires the layout's root element to be a
                                                                // LinearLayout, and the argument order must match
                                                                // AntiPhishingBinding's constructor parameter order.
                                                                return new AntiPhishingBinding((LinearLayout) view, imageButton, materialButton, textInputEditText, itemActionBindingBindCompact, listItemBindingBind, listItemBindingBind2, nestedScrollView, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5);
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
        // Reached only when some lookup returned null. getResourceName turns the saved id into its
        // package:type/entry name for the message, and if obj3 was true the inflated view has
        // already been added to the parent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
