/*
 * Builds the view binding for the About screen. It inflates the about layout, then looks up each
 * required child view by ID in a fixed order, descending one level per view found. The header view
 * is wrapped in an ItemActionBinding and each row view in a ListItemBinding. When every view is
 * present it returns a SettingsBinding holding the root and all the parts. If any lookup fails,
 * control drops out of the nesting and a NullPointerException is thrown that names the missing
 * resource.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.SettingsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference that callers invoke with (inflater, parent, attach) to get the About screen
 * binding; the shared INSTANCE is the only object it needs.
 */
public final class AboutBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    /**
     * The leading 3 is the arity, matching the three arguments invoke takes; the class, name and
     * signature describe the referenced inflate function for reflection.
     */
    public static final AboutBindingInflater INSTANCE = new AboutBindingInflater(3, SettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentAboutBinding;", 0);

    public AboutBindingInflater(int i10, Class cls, String str, String str2, int i11) {
        super(i10, cls, str, str2, i11);
    }

    /**
     * Unboxes the three untyped arguments, inflates, resolves every required child and returns the
     * assembled binding as an Object.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean zBooleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflates with attachToRoot false so the returned view is always the layout's own root,
        // which the binding wraps; attaching to the parent is done separately just below.
        View view = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        if (zBooleanValue) {
            viewGroup.addView(view);
        }
        // i10 always holds the ID currently being looked up, so when a lookup returns null the
        // code falls through to the error with that ID still set; for example, a missing rowHelp
        // leaves i10 equal to R.id.rowHelp and the message names it.
        int i10 = R.id.btnCheckAgain;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnCheckAgain);
        if (textView != null) {
            i10 = R.id.btnSupportEmail;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btnSupportEmail);
            if (textView2 != null) {
                i10 = R.id.btnUpdate;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnUpdate);
                if (materialButton != null) {
                    i10 = R.id.header;
                    View viewQ = ViewBindings.findChildViewById(view, R.id.header);
                    if (viewQ != null) {
                        // The header uses the compact binding form, while every row below uses the
                        // plain ListItemBinding.bind.
                        ItemActionBinding itemActionBindingBindCompact = ItemActionBinding.bindCompact(viewQ);
                        i10 = R.id.rowAboutUs;
                        View viewQ2 = ViewBindings.findChildViewById(view, R.id.rowAboutUs);
                        if (viewQ2 != null) {
                            ListItemBinding listItemBindingBind = ListItemBinding.bind(viewQ2);
                            i10 = R.id.rowCheckUpdates;
                            View viewQ3 = ViewBindings.findChildViewById(view, R.id.rowCheckUpdates);
                            if (viewQ3 != null) {
                                ListItemBinding listItemBindingBind2 = ListItemBinding.bind(viewQ3);
                                i10 = R.id.rowDataDeletion;
                                View viewQ4 = ViewBindings.findChildViewById(view, R.id.rowDataDeletion);
                                if (viewQ4 != null) {
                                    ListItemBinding listItemBindingBind3 = ListItemBinding.bind(viewQ4);
                                    i10 = R.id.rowHelp;
                                    View viewQ5 = ViewBindings.findChildViewById(view, R.id.rowHelp);
                                    if (viewQ5 != null) {
                                        ListItemBinding listItemBindingBind4 = ListItemBinding.bind(viewQ5);
                                        i10 = R.id.rowPrivacy;
                                        View viewQ6 = ViewBindings.findChildViewById(view, R.id.rowPrivacy);
                                        if (viewQ6 != null) {
                                            ListItemBinding listItemBindingBind5 = ListItemBinding.bind(viewQ6);
                                            i10 = R.id.rowTerms;
                                            View viewQ7 = ViewBindings.findChildViewById(view, R.id.rowTerms);
                                            if (viewQ7 != null) {
                                                ListItemBinding listItemBindingBind6 = ListItemBinding.bind(viewQ7);
                                                i10 = R.id.tvLegalEntity;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLegalEntity);
                                                if (textView3 != null) {
                                                    i10 = R.id.tvUpdateStatus;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvUpdateStatus);
                                                    if (textView4 != null) {
                                                        i10 = R.id.tvVersion;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
                                                        if (textView5 != null) {
                                                            // Reached only when all eleven lookups succeed; the
                                                            // root is cast to LinearLayout, so the layout's top
                                                            // element must be one.
                                                            return new SettingsBinding((LinearLayout) view, textView, textView2, materialButton, itemActionBindingBindCompact, listItemBindingBind, listItemBindingBind2, listItemBindingBind3, listItemBindingBind4, listItemBindingBind5, listItemBindingBind6, textView3, textView4, textView5);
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
        // The resource name is resolved from the last ID attempted, which gives a readable name in
        // the exception instead of a bare integer.
        String resourceName = view.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
