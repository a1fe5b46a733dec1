/*
 * Static helpers for text views, camera flash checks, parcels and option sheets, plus abstract
 * enable and activity members for subclasses. The text helpers reproduce on older API levels what
 * newer platforms offer directly: precomputed-text parameters, first and last baseline spacing
 * through padding, and line height through extra line spacing. showOptionsSheet builds a bottom
 * sheet of option rows whose listeners receive each option's index. wrapCallback and
 * unwrapCallback pair up to put an ActionMode callback inside a z1.i on API 27 and below and take
 * it back out.
 */
package app.account2;

import android.content.Context;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk;

import app.chats.DismissOnClickListener;
import app.chats.SheetOption;
import app.ui.binding.OptionRowBinding;

import com.peltato.console.R;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.text.PrecomputedTextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.Logger;
import kotlin.collections.CollectionsKt;

public abstract class ViewUtils {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Order matters: a non-null transform wins for every value, including null; otherwise null and
     * CharSequence values are appended directly, so a null becomes the text null, a Character is
     * appended as a single char, and anything else goes through toString.
     */
    public static void appendValue(StringBuilder builder, Object obj, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(obj));
            return;
        }
        if (obj == null || obj instanceof CharSequence) {
            builder.append((CharSequence) obj);
            return;
        }
        if (obj instanceof Character) {
            char unboxed = ((Character) obj).charValue();
            builder.append(unboxed);
            return;
        }
        String str2 = obj.toString();
        builder.append((CharSequence) str2);
    }

    /**
     * After unmarshall the read position sits at the end of the data, so it is reset to 0 before
     * createFromParcel reads. The parcel goes back to the pool with recycle once the object is
     * built, and the result is cast to SafeParcelable.
     */
    public static SafeParcelable unmarshallParcelable(byte[] bArr, Parcelable.Creator creator) {
        Preconditions.checkNotNull(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(bArr, 0, bArr.length);
        obtain.setDataPosition(0);
        SafeParcelable parcelable = (SafeParcelable) creator.createFromParcel(obtain);
        obtain.recycle();
        return parcelable;
    }

    public static PrecomputedTextCompat.Params createTextParams(AppCompatTextView textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 28 the view reports its own text metrics parameters; below it they are
        // assembled from a copy of the paint, so later edits to the view's paint do not change the
        // returned parameters.
        if (sdkInt >= 28) {
            return new PrecomputedTextCompat.Params(textView.getTextMetricsParams());
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // FIRSTSTRONG_LTR stays when nothing below replaces it, including text direction 6,
        // View.TEXT_DIRECTION_FIRST_STRONG_LTR.
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields always lay out left to right, whatever the locale.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            int layoutDirection = 1;
            if (sdkInt >= 28 && (textView.getInputType() & 0xF) == 3) {
                // Phone input follows the direction of the locale's zero digit
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(textView.getTextLocale());
                String zeroDigitsStr = symbols.getDigitStrings()[0];
                byte directionality = Character.getDirectionality(zeroDigitsStr.codePointAt(0));
                heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                if (textView.getLayoutDirection() != 1) {
                    layoutDirection = 0;
                }
                // View text direction constants: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 7 first-strong
                // RTL; inherit and first-strong fall to default, where an RTL layout direction (1)
                // selects FIRSTSTRONG_RTL.
                switch (textView.getTextDirection()) {
                    case 2:
                        heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        heuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        heuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        heuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (layoutDirection != 0) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    /**
     * Reports false whenever the value cannot be had: a BufferUnderflowException from the lookup
     * is caught and logged at debug level for devices listed under
     * FlashAvailabilityBufferUnderflowQuirk and at error level otherwise, and a missing key is
     * logged as a warning.
     */
    public static boolean isFlashAvailable(CameraCharacteristicsCompat characteristics) {
        Boolean b;
        try {
            CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
            b = (Boolean) characteristics.get(key);
        } catch (BufferUnderflowException e) {
            if (DeviceQuirks.get(FlashAvailabilityBufferUnderflowQuirk.class) != null) {
                Logger.d("FlashAvailability",
                        String.format("Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                        Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)));
            } else {
                Logger.e("FlashAvailability",
                        String.format("Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)), e);
            }
            b = Boolean.FALSE;
        }
        if (b == null) {
            Logger.w("FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return b != null ? b.booleanValue() : false;
    }

    /**
     * Rejects a negative target. Below API 28 the top padding is set so the first baseline lands
     * at the target: ascent is negative, so with ascent -20 and a target of 30 the padding becomes
     * 10. With font padding included the top metric is used instead, and a target no larger than
     * its magnitude leaves the padding unchanged.
     */
    public static void setFirstBaselineToTop(TextView textView, int firstBaselineToTop) {
        int ascent;
        androidx.core.util.Preconditions.checkArgumentNonnegative(firstBaselineToTop);
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTop);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        ascent = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (firstBaselineToTop > Math.abs(ascent)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTop + ascent, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Same approach at the bottom, on every API level: descent is positive, so with descent 6 and
     * a target of 16 the bottom padding becomes 10. Font padding switches to the bottom metric,
     * and a target not above the descent leaves padding as it is.
     */
    public static void setLastBaselineToBottom(TextView textView, int lastBaselineToBottom) {
        int descent;
        androidx.core.util.Preconditions.checkArgumentNonnegative(lastBaselineToBottom);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        descent = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (lastBaselineToBottom > Math.abs(descent)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), lastBaselineToBottom - descent);
        }
    }

    public static void setLineHeightPx(TextView textView, int lineHeightPx) {
        androidx.core.util.Preconditions.checkArgumentNonnegative(lineHeightPx);
        // getFontMetricsInt(null) returns the font's recommended line spacing; the difference is
        // added as extra spacing with multiplier 1.0, so a font height of 19 and a target of 24
        // add 5 px, and a smaller target adds a negative amount.
        int fontHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineHeightPx != fontHeight) {
            textView.setLineSpacing(lineHeightPx - fontHeight, 1.0F);
        }
    }

    /**
     * Fills one row per SheetOption; each row's DismissOnClickListener receives the dialog, the
     * option, onSelected and the row's position. The sheet opens expanded (state 3) with
     * skipCollapsed set, so dragging it down hides it without stopping at the collapsed height.
     */
    public static BottomSheetDialog showOptionsSheet(Context context, String title, String subTitle, ArrayList options, Function1 onSelected) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LayoutInflater from = LayoutInflater.from(context);
        View root = from.inflate(R.layout.sheet_options, null, false);

        // missingId always names the next view to look up, so when a lookup returns null the
        // exception reports that view; if layoutOptions is found but tvSubtitle is not, the
        // message names tvSubtitle.
        int missingId = R.id.layoutOptions;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutOptions);
        if (linearLayout != null) {
            missingId = R.id.tvSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
            if (subtitleView != null) {
                missingId = R.id.tvTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                if (titleView != null) {
                    LinearLayout linear = (LinearLayout) root;
                    titleView.setText(title);
                    subtitleView.setText(subTitle);
                    // 8 is View.GONE: the subtitle disappears when subTitle is null.
                    int childCount = subTitle != null ? 0 : 8;
                    subtitleView.setVisibility(childCount);
                    int index = 0;
                    for (Object item : options) {
                        int nextIndex = index + 1;
                        // index is only negative after it wraps past Integer.MAX_VALUE, which is
                        // reported as an index overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SheetOption option = (SheetOption) item;
                        OptionRowBinding orb = OptionRowBinding.inflate(from, linearLayout, true);
                        orb.label.setText(option.label);
                        TextView subView = orb.sub;
                        String subText = option.sub;
                        subView.setText(subText);
                        subView.setVisibility(subText != null ? 0 : 8);
                        // Unselected rows use 4, View.INVISIBLE, so the check keeps its space.
                        orb.check.setVisibility(option.selected ? 0 : 4);
                        orb.root.setOnClickListener(new DismissOnClickListener(dialog, option, onSelected, index));
                        index = nextIndex;
                    }
                    dialog.setContentView(linear);
                    dialog.getBehavior().setState(3);
                    dialog.getBehavior().setSkipCollapsed(true);
                    dialog.show();
                    return dialog;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reverses wrapCallback: a z1.i gives back its field a, and any other callback, including
     * null, is returned unchanged.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof z1.i ? ((z1.i) callback).a : callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wraps only on API 27 and below, never a null callback, and never one that is already a
        // z1.i, so repeated calls do not nest wrappers.
        if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof z1.i) && callback != null) {
            return new z1.i(callback, textView);
        }
        return callback;
    }

    public abstract void apply();

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract void setActive(boolean active);
}
