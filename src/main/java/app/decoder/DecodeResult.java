/*
 * Carries one detection: the sampled bit matrix, its corner points, the compact flag, the data
 * block and layer counts, and an error offset, each a final field set once by the constructor.
 */
package app.decoder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DecodeResult {

  public final BitMatrix bits;
  public final ResultPoint[] points;
  public final boolean compact;
  public final int dataBlocks;
  public final int layers;
  public final int errorOffset;

  public DecodeResult(BitMatrix bits,
               ResultPoint[] points,
               boolean compact,
               int dataBlocks,
               int layers,
               int errorOffset) {
    this.bits = bits;
    this.points = points;
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
    this.errorOffset = errorOffset;
  }
}
