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

public abstract class ViewUtils {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAGS = 0;

    /**
     * A transform, when given, decides the text. Null goes through the CharSequence overload and
     * appends "null". A Character is appended as a single char, and anything else uses toString.
     */
    public static void appendValue(StringBuilder builder, Object obj, qb.l_2 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.k(obj));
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
     * Expects bytes in Parcel's marshalled form. unmarshall leaves the position at the end, so it
     * must be reset to 0, or the creator would read past the data. The parcel is recycled after
     * reading.
     */
    public static x4.b_2 unmarshallParcelable(byte[] bArr, Parcelable.Creator creator) {
        w4.q_2.f(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(bArr, 0, bArr.length);
        obtain.setDataPosition(0);
        x4.b_2 parcelable = (x4.b_2) creator.createFromParcel(obtain);
        obtain.recycle();
        return parcelable;
    }

    /**
     * Collects the paint, text direction, break strategy and hyphenation frequency that decide
     * text layout. Below API 28 these are rebuilt by hand. The paint is copied, so later changes
     * to the view's paint do not alter it.
     */
    public static u1.c_2 createTextParams(n.a1_2 textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return new u1.c_2(k1.a_2.k(textView));
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // Password text is always laid out left to right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            // 1 is a right-to-left layout direction.
            int layoutDirection = 1;
            if (sdkInt >= 28 && (textView.getInputType() & 0xF) == 3) {
                // Phone input follows the direction of the locale's zero digit
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(textView.getTextLocale());
                String zeroDigitsStr = k1.a_2.c(symbols)[0];
                byte directionality = Character.getDirectionality(zeroDigitsStr.codePointAt(0));
                heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                if (textView.getLayoutDirection() != 1) {
                    layoutDirection = 0;
                }
                // Values follow View.TEXT_DIRECTION_*: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
                // first-strong LTR (the starting value), 7 first-strong RTL. Inherit and
                // first-strong fall to the default, which picks first-strong RTL only in a
                // right-to-left layout.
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
        return new u1.c_2(textPaint, heuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Reports false when FLASH_INFO_AVAILABLE is missing or reading it throws
     * BufferUnderflowException. Which message is logged depends on whether
     * FlashAvailabilityBufferUnderflowQuirk is present.
     */
    public static boolean isFlashAvailable(b0.d0_2 characteristics) {
        Boolean b;
        try {
            CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
            b = (Boolean) ((v.k_2) characteristics.O).a(key);
        } catch (BufferUnderflowException e) {
            if (x.a_2.a.O(FlashAvailabilityBufferUnderflowQuirk.class) != null) {
                b0.f_2.h("FlashAvailability",
                        String.format("Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                        Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)));
            } else {
                b0.f_2.k("FlashAvailability",
                        String.format("Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)), e);
            }
            b = Boolean.FALSE;
        }
        if (b == null) {
            b0.f_2.f0("FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return b != null ? b.booleanValue() : false;
    }

    /**
     * Below API 28 the gap is made with top padding. Ascent is negative, so the padding is target
     * + ascent: a target of 40 with ascent -30 gives 10. With font padding included, the top
     * metric replaces ascent. A target no larger than the ascent leaves the padding unchanged.
     */
    public static void setFirstBaselineToTop(TextView textView, int firstBaselineToTop) {
        int ascent;
        sc.d_2.d(firstBaselineToTop);
        if (Build.VERSION.SDK_INT >= 28) {
            k1.a_2.o(textView, firstBaselineToTop);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        ascent = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (firstBaselineToTop > Math.abs(ascent)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTop + ascent, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Descent is positive, so the bottom padding is target - descent: a target of 20 with descent
     * 6 gives 14. This runs on every API level. Targets not above the descent leave the padding
     * unchanged.
     */
    public static void setLastBaselineToBottom(TextView textView, int lastBaselineToBottom) {
        int descent;
        sc.d_2.d(lastBaselineToBottom);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        descent = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (lastBaselineToBottom > Math.abs(descent)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), lastBaselineToBottom - descent);
        }
    }

    /**
     * Adds the difference from the font's natural line height as extra spacing, keeping the
     * multiplier at 1. Asking for 24 px on a 19 px font gives 5 px extra, and a smaller value
     * gives negative spacing.
     */
    public static void setLineHeightPx(TextView textView, int lineHeightPx) {
        sc.d_2.d(lineHeightPx);
        int fontHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineHeightPx != fontHeight) {
            textView.setLineSpacing(lineHeightPx - fontHeight, 1.0F);
        }
    }

    /**
     * Builds and shows the options dialog. Each row's listener receives the option and its
     * position in options. If the layout lacks layoutOptions, tvSubtitle or tvTitle (checked in
     * that order), a NullPointerException names the first one missing.
     */
    public static a6.s_2 showOptionsSheet(Context context, String title, String subTitle, ArrayList options, qb.l_2 onSelected) {
        a6.s_2 dialog = new a6.s_2(context);
        LayoutInflater from = LayoutInflater.from(context);
        View root = from.inflate(R.layout.sheet_options, null, false);

        int missingId = R.id.layoutOptions;
        LinearLayout linearLayout = (LinearLayout) a.a_2.q(root, R.id.layoutOptions);
        if (linearLayout != null) {
            missingId = R.id.tvSubtitle;
            TextView subtitleView = (TextView) a.a_2.q(root, R.id.tvSubtitle);
            if (subtitleView != null) {
                missingId = R.id.tvTitle;
                TextView titleView = (TextView) a.a_2.q(root, R.id.tvTitle);
                if (titleView != null) {
                    LinearLayout linear = (LinearLayout) root;
                    titleView.setText(title);
                    subtitleView.setText(subTitle);
                    // Holds a visibility: 0 shows the subtitle, and 8 hides it when subTitle is
                    // null.
                    int childCount = subTitle != null ? 0 : 8;
                    subtitleView.setVisibility(childCount);
                    int index = 0;
                    for (Object item : options) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            db.m_2.F();
                            throw null;
                        }
                        SheetOption option = (SheetOption) item;
                        OptionRowBinding orb = OptionRowBinding.inflate(from, linearLayout, true);
                        orb.label.setText(option.label);
                        TextView subView = orb.sub;
                        String subText = option.sub;
                        subView.setText(subText);
                        subView.setVisibility(subText != null ? 0 : 8);
                        orb.check.setVisibility(option.selected ? 0 : 4);
                        orb.root.setOnClickListener(new DismissOnClickListener(dialog, option, onSelected, index));
                        index = nextIndex;
                    }
                    dialog.setContentView(linear);
                    dialog.g().H(3);
                    dialog.g().J = true;
                    dialog.show();
                    return dialog;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof z1.i ? ((z1.i) callback).a : callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wraps only on API 27 and below, and never wraps null or an already wrapped callback, so
        // repeated calls add at most one layer. unwrapCallback removes that layer.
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
