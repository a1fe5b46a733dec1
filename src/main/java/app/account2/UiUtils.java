/*
 * Static helpers of several kinds. Some make edge-effect calls with a fallback below API 31.
 * Others write optional fields into a Parcel as tagged sections with back-filled lengths, or
 * format an outbound message row as a status pill and a summary line. There is also a regex find
 * wrapper and a routine that XORs the bytes of an okio Buffer with a repeating key. The Parcel
 * writers share one layout: a header int holds the field id in the low 16 bits and a size in the
 * high 16 bits, and 0xFFFF there means a length int follows.
 */
package app.account2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.EdgeEffect;
import android.widget.TextView;

import a3.StringUtils;
import app.avatar.ChatUtilsKt;
import kotlin.Triple;
import com.peltato.console.R;
import com.peltato.console.model.response.WaOutboundRow;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Buffer.UnsafeCursor;
import androidx.core.widget.EdgeEffectCompat;
import app.text.match.RegexMatch;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Matcher;

public abstract class UiUtils {
    public static final int NONE = 0;
    public static final int DEFAULT = 0;
    public static final int FIRST = 0;
    public static final int NO_FLAGS = 0;

    public static float getDistance(EdgeEffect edgeEffect) {
        // Below API 31 no pull distance can be read, so 0 is reported.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // On older versions the pull is applied and the whole delta is reported as consumed.
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    // Maps a single type flag (1, 2, 4 ... 512) to its bit index.
    public static int indexOf(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                // Any value that is not exactly one of these ten powers of two, such as 0 or 3,
                // throws.
                throw new IllegalArgumentException(StringUtils.concatInt("type needs to be >= FIRST and <= LAST, type=", i));
        }
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        // A null field writes nothing, not even a header, so a reader sees the field as absent.
        if (bundle == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        parcel.writeBundle(bundle);
        endSection(parcel, beginSection);
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] bArr) {
        if (bArr == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        parcel.writeByteArray(bArr);
        endSection(parcel, beginSection);
    }

    public static void writeInteger(Parcel parcel, int i, Integer num) {
        if (num == null) {
            return;
        }
        // Fixed-size values put their size in the header instead of a length int; for example,
        // field 3 gives 3 | (4 << 16) = 0x00040003.
        writeHeader(parcel, i, 4);
        parcel.writeInt(num.intValue());
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        endSection(parcel, beginSection);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        parcel.writeString(str);
        endSection(parcel, beginSection);
    }

    public static final RegexMatch matchFrom(Matcher matcher, int i, CharSequence input) {
        // find(i) resets the matcher and searches from index i; no match returns null.
        if (!matcher.find(i)) {
            return null;
        }
        return new RegexMatch(matcher, input);
    }

    public static final void applyStatusBadge(TextView textView, String status) {
        Triple statusDot;
        Intrinsics.checkNotNullParameter(status, "status");
        Context context = textView.getContext();
        // Any status other than these three exact uppercase strings falls to the expired label
        // with muted colours.
        switch (status) {
            case "QUEUED":
                statusDot = new Triple(R.string.acct_stat_queued, R.color.info, R.color.info_soft);
                break;
            case "SENT":
                statusDot = new Triple(R.string.acct_stat_sent, R.color.success, R.color.success_soft);
                break;
            case "FAILED":
                statusDot = new Triple(R.string.acct_stat_failed, R.color.danger, R.color.danger_soft);
                break;
            default:
                statusDot = new Triple(R.string.acct_stat_expired, R.color.muted_foreground, R.color.muted);
                break;
        }
        // The Triple holds the label string resource, then the foreground and background colour
        // resources passed on to stylePill.
        int intValue = ((Number) statusDot.getSecond()).intValue();
        int intValue2 = ((Number) statusDot.getThird()).intValue();
        String string = context.getString(((Number) statusDot.getFirst()).intValue());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ChatUtilsKt.stylePill(textView, string, intValue, intValue2);
    }

    public static final String describeOutboundRow(Context context, WaOutboundRow row) {
        Intrinsics.checkNotNullParameter(row, "row");
        String body = row.getBody();
        // A blank body is treated as missing so it is left out of the joined text.
        if (body == null || StringsKt.isBlank(body)) {
            body = null;
        }
        String str = null;
        String type = row.getType();
        // A null type and "text" add no kind label, and any unrecognised type gets the media
        // label.
        if (type != null) {
            switch (type) {
                case "contact":
                    str = context.getString(R.string.acct_kind_contact);
                    break;
                case "location":
                    str = context.getString(R.string.acct_kind_location);
                    break;
                case "media":
                    str = context.getString(R.string.acct_kind_media);
                    break;
                case "text":
                    str = null;
                    break;
                case "voice":
                    str = context.getString(R.string.acct_kind_voice);
                    break;
                default:
                    str = context.getString(R.string.acct_kind_media);
                    break;
            }
        }
        // The non-null parts are joined with " · " and limit -1 means no truncation. A voice row
        // with body "hi" yields the voice label, then " · hi"; a text row with a blank body yields
        // an empty string and falls to the media label.
        String joinToString$default = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{str, body}), " · ", "", "", -1, "...", null);
        if (joinToString$default.length() == 0) {
            String string = context.getString(R.string.acct_kind_media);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        return joinToString$default;
    }

    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        int length = parcelableArr.length;
        // The element count comes first. Each element is then either a 0 for null or an int that
        // ends up holding that element's byte length.
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int headerPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                // The caller's flags are passed through here, while the list variant always passes
                // 0.
                parcelable.writeToParcel(parcel, i2);
                int endPosition = parcel.dataPosition();
                // back-fill the element's length in place of the marker
                parcel.setDataPosition(headerPosition);
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        endSection(parcel, beginSection);
    }

    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int beginSection = beginSection(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int headerPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int endPosition = parcel.dataPosition();
                // back-fill the element's length in place of the marker
                parcel.setDataPosition(headerPosition);
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        endSection(parcel, beginSection);
    }

    public static void writeHeader(Parcel parcel, int i, int i2) {
        // Field ids must fit in 16 bits; a larger id would spill into the size half.
        parcel.writeInt(i | (i2 << 16));
    }

    // Writes a section header with a placeholder length; returns where the payload starts.
    public static int beginSection(Parcel parcel, int i) {
        // -65536 is 0xFFFF0000, the all-ones size that marks a length-prefixed section. The
        // following zero reserves the length slot.
        parcel.writeInt(i | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length of the section whose payload started at the given position.
    public static void endSection(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // The length slot sits 4 bytes before the payload start. For example, a payload starting
        // at 20 and ending at 52 gets 32 written at position 16, and then the position returns to
        // 52.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Walks each segment the cursor exposes and XORs its bytes with the key in a repeating cycle.
     * The key index carries over between segments, so the key continues where the previous segment
     * stopped. The cursor must be attached to a buffer, and an empty key with any byte to process
     * throws ArithmeticException.
     */
    public static void xorCursor(UnsafeCursor bufferCursor, byte[] keyArr) {
        Intrinsics.checkNotNullParameter(bufferCursor, "cursor");
        Intrinsics.checkNotNullParameter(keyArr, "key");
        int length = keyArr.length;
        int i2 = 0;
        long j8;
        do {
            byte[] bArr = bufferCursor.data;
            int i3 = bufferCursor.start;
            int i4 = bufferCursor.end;
            if (bArr != null) {
                while (i3 < i4) {
                    // With a 3-byte key, bytes 0 to 4 use key indices 0, 1, 2, 0, 1.
                    int i5 = i2 % length;
                    bArr[i3] = (byte) (bArr[i3] ^ keyArr[i5]);
                    i3++;
                    i2 = i5 + 1;
                }
            }
            j8 = bufferCursor.offset;
            Buffer buffer = bufferCursor.buffer;
            Intrinsics.checkNotNull(buffer);
            // Reaching this check with the cursor's offset equal to the buffer size throws.
            if (j8 == buffer.size()) {
                throw new IllegalStateException("no more bytes");
            }
            j8 = bufferCursor.offset;
        } while (bufferCursor.seek(j8 == -1 ? 0L : j8 + (bufferCursor.end - bufferCursor.start)) != -1);
    }
}
