/*
 * Inflates the item_account layout and wraps it in an ItemAccountBinding. The class is a function
 * reference taking the same three arguments as ItemAccountBinding.inflate, and its single INSTANCE
 * is what AccountListAdapter hands its base class as the row inflater. Each required child view is
 * looked up by id in a fixed order. The first one missing stops the build with a
 * NullPointerException naming that id, so a layout edit that drops or renames a view fails as soon
 * as a row is inflated.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemAccountBinding;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountItemInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches invoke's three arguments; the owner class, name and signature strings
     * describe the referenced inflate method.
     */
    public static final AccountItemInflater INSTANCE = new AccountItemInflater(3, ItemAccountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/ItemAccountBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false so the parent only supplies layout parameters; attaching is done
        // separately just below.
        View inflate = layoutInflater.inflate(R.layout.item_account, viewGroup, false);
        // When the third argument is true the row is added to the parent, so viewGroup must not be
        // null in that case; only the inflater is null-checked.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i holds the id being looked up and is set just before each lookup, so the failure
        // message at the end names the first view that was missing.
        int i = R.id.btnAction;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnAction);
        if (materialButton != null) {
            i = R.id.layoutPills;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutPills);
            if (linearLayout != null) {
                i = R.id.rowMain;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rowMain);
                if (linearLayout2 != null) {
                    i = R.id.tvHidden;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvHidden);
                    if (textView != null) {
                        i = R.id.tvLabel;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLabel);
                        if (textView2 != null) {
                            i = R.id.tvLine;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLine);
                            if (textView3 != null) {
                                i = R.id.tvPhone;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPhone);
                                if (textView4 != null) {
                                    i = R.id.tvStatus;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvStatus);
                                    if (textView5 != null) {
                                        i = R.id.tvTile;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTile);
                                        if (textView6 != null) {
                                            i = R.id.tvUnsent;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvUnsent);
                                            if (textView7 != null) {
                                                // The root view is cast to LinearLayout, so the
                                                // layout's root element must be a LinearLayout.
                                                return new ItemAccountBinding((LinearLayout) inflate, materialButton, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // For example, if tvPhone is missing, i was last set to R.id.tvPhone and the message ends
        // with that view's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AccountItemInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
