/*
 * Finds a split point in a 32-bucket histogram by locating its two strongest peaks and the deepest
 * valley between them. The result is given back as a bucket index multiplied by 8.
 */
package codec;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

public final class PeakFinder {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public byte[] buffer = EMPTY_BYTES;
    /**
     * Thirty-two buckets, a size that matches the shift by 3 in findOffset.
     */
    public final int[] histogram = new int[32];
    public BitMatrix session;
    public final LuminanceSource source;

    public PeakFinder(LuminanceSource source) {
        this.source = source;
    }

    // Picks the valley between the two strongest histogram peaks and scales it back by 8.
    public static int findOffset(int[] buckets) throws NotFoundException {
        int length = buckets.length;
        int maxCount = 0;
        int highest = 0;
        int firstPeak = 0;
        for (int x = 0; x < length; x++) {
            int count = buckets[x];
            if (count > maxCount) {
                firstPeak = x;
                maxCount = count;
            }
            if (count > highest) {
                highest = count;
            }
        }
        // The second peak favours buckets far from the first one by weighting count by squared
        // distance. For example, a count of 8 at distance 16 scores 2048.
        int secondPeak = 0;
        int secondScore = 0;
        for (int x = 0; x < length; x++) {
            int distance = x - firstPeak;
            int count = buckets[x];
            int score = distance * distance * count;
            if (score > secondScore) {
                secondPeak = x;
                secondScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // Peaks too close together, with a gap of at most length/16 (2 buckets for 32), give no
        // usable valley, so NotFoundException is thrown.
        if (secondPeak - firstPeak <= length / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int x = secondPeak - 1;
        int bestScore = -1;
        int best = x;
        while (x > firstPeak) {
            int fromFirst = x - firstPeak;
            // Scores depth below the tallest bucket, weighted toward the second peak by squared
            // distance from the first and toward the first by distance to the second.
            int score = (highest - buckets[x]) * (fromFirst * fromFirst) * (secondPeak - x);
            if (score > bestScore) {
                best = x;
                bestScore = score;
            }
            x--;
        }
        // Multiplies the bucket index by 8, so a valley at bucket 12 returns 96.
        return best << 3;
    }
}
