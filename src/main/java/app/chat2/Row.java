/*
 * Holds a pair of int ids, label and value, and mirrors them into labelRes and valueRes.
 */
package app.chat2;

public final class Row {
    public final int label;
    public final int value;
    /** {@link #label} and {@link #value} (string resources) under the names the chat details screen reads. */
    public final int labelRes;
    public final int valueRes;

    public Row(int label, int value) {
        this.label = label;
        this.value = value;
        // The copies come from the same arguments and never change, so equality and hashing over
        // label and value cover them too.
        this.labelRes = label;
        this.valueRes = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Row) {
                Row other = (Row) o;
                if (this.label == other.label && this.value == other.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // E.g. label 2 and value 5 hash to 2 * 31 + 5 = 67.
        return Integer.hashCode(this.value) + (Integer.hashCode(this.label) * 31);
    }

    @Override
    public final String toString() {
        return "Row(label=" + this.label + ", value=" + this.value + ")";
    }
}
