/*
 * Holds a piece of data as text, a label and raw bytes, with optional segments, two indices and
 * flags. The three-argument constructor fills in the defaults.
 */
package codec;

import java.util.ArrayList;
import java.util.List;

public final class Payload {
    public final String text;
    public final String label;
    public final byte[] bytes;
    public final List segments;
    public final int secondIndex;
    public final int firstIndex;
    public final int flags;
    /**
     * These three fields are not set by either constructor, so they start null and are filled
     * later through direct assignment.
     */
    public Integer firstCount;
    public Integer secondCount;
    public Object extra;

    public Payload(String text, String label, byte[] bytes) {
        // Uses -1 for both indices, null segments and flags 0.
        this(bytes, text, null, label, -1, -1, 0);
    }

    /**
     * Parameter order differs from field order: bytes comes first and firstIndex comes before
     * secondIndex.
     */
    public Payload(byte[] bytes, String text, ArrayList segments, String label, int firstIndex, int secondIndex, int flags) {
        this.text = text;
        this.label = label;
        this.bytes = bytes;
        this.segments = segments;
        this.secondIndex = secondIndex;
        this.firstIndex = firstIndex;
        this.flags = flags;
    }
}
