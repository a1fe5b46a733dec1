/*
 * Builds, shows and returns a bottom sheet that lists options under a title and an optional
 * subtitle. Each option becomes one inflated row, and a click listener on that row gets the
 * dialog, the option, the caller's onSelected callback and the row's position. The class is
 * abstract, and its only other members are three zero constants.
 */
package app.account2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chats.DismissOnClickListener;
import app.chats.SheetOption;
import app.ui.binding.OptionRowBinding;

import com.peltato.console.R;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

/**
 * The app's part of src/main/java/app/account2/ViewUtils.java, whose other members are copies of
 * library internals (kotlin's appendElement, play-services' SafeParcelableSerializer, TextViewCompat's
 * metrics, baseline and action-mode wrapping over z1.i, CameraX's flash-availability check, and the
 * abstract apply/isEnabled/setEnabled/setActive of a library class merged in); the original stays
 * in the tree out of the build. Kept: the options bottom sheet, and the class as the base of the
 * inbox's contact keys (PhoneKey, NameKey, UnknownKey).
 */
public abstract class ViewUtils {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Every element of options must be a SheetOption, or the cast in the loop throws
     * ClassCastException. Rows appear in the list's iteration order, and an empty list gives a
     * sheet that shows only the title and subtitle.
     */
    public static BottomSheetDialog showOptionsSheet(Context context, String title, String subTitle, ArrayList options, Function1 onSelected) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LayoutInflater from = LayoutInflater.from(context);
        View root = from.inflate(R.layout.sheet_options, null, false);

        // missingId always holds the ID of the lookup in progress, so the exception at the end
        // names the first view not found. For example, if layoutOptions is found but tvSubtitle is
        // not, the message names tvSubtitle.
        int missingId = R.id.layoutOptions;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutOptions);
        if (linearLayout != null) {
            missingId = R.id.tvSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
            if (subtitleView != null) {
                missingId = R.id.tvTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                if (titleView != null) {
                    // This assumes the root of sheet_options is a LinearLayout; any other root
                    // throws ClassCastException here.
                    LinearLayout linear = (LinearLayout) root;
                    titleView.setText(title);
                    subtitleView.setText(subTitle);
                    // 0 is View.VISIBLE and 8 is View.GONE, so a null subtitle takes no space in
                    // the layout.
                    int childCount = subTitle != null ? 0 : 8;
                    subtitleView.setVisibility(childCount);
                    int index = 0;
                    for (Object item : options) {
                        int nextIndex = index + 1;
                        // index goes negative only after the int wraps past Integer.MAX_VALUE
                        // rows; throwIndexOverflow throws in that case, so the following throw is
                        // never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SheetOption option = (SheetOption) item;
                        // Passing true as the last argument attaches each row to linearLayout as
                        // it is inflated, in list order.
                        OptionRowBinding orb = OptionRowBinding.inflate(from, linearLayout, true);
                        orb.label.setText(option.label);
                        TextView subView = orb.sub;
                        String subText = option.sub;
                        subView.setText(subText);
                        subView.setVisibility(subText != null ? 0 : 8);
                        // 4 is View.INVISIBLE, which keeps the check mark's space, so labels line
                        // up whether or not a row is selected.
                        orb.check.setVisibility(option.selected ? 0 : 4);
                        orb.root.setOnClickListener(new DismissOnClickListener(dialog, option, onSelected, index));
                        index = nextIndex;
                    }
                    dialog.setContentView(linear);
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                    // Skipping the collapsed state means a downward drag hides the sheet instead
                    // of stopping at a peek height.
                    dialog.getBehavior().setState(3);
                    dialog.getBehavior().setSkipCollapsed(true);
                    dialog.show();
                    return dialog;
                }
            }
        }
        // This is reached only when one of the three lookups returned null. getResourceName gives
        // the full "package:type/name" form of the ID.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
