/*
 * Decodes an Aztec symbol from a binarized image by running a detector over the image's black
 * matrix and passing each detection to a fresh decoder. It tries detect(false) first, then
 * detect(true) if that produced no payload. The decoded text, raw bytes and points become a
 * result. Byte segments, error correction level, total corrected errors and a symbology identifier
 * are attached as metadata.
 */
package app.decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

public final class AztecDecoder
                                         implements Reader {

  @Override
  public Result decode(BinaryBitmap image, Map hints)
          throws NotFoundException, FormatException {

    // Points and errorOffset are overwritten when the second attempt runs, so the result reports
    // the detection that produced the payload.
    ResultPoint[] points = null;
    DecoderResult payload = null;
    int errorOffset = 0;

    Detector detector = new Detector(image.getBlackMatrix());

    // The first attempt's failure is kept rather than thrown, so the second attempt still gets a
    // chance.
    NotFoundException notFoundException = null;
    FormatException formatException = null;

    try {
      var initialDecodeResult = detector.detect(false);
      points = initialDecodeResult.getPoints();
      errorOffset = initialDecodeResult.errorOffset;
      var decoder = new Decoder();
      payload = decoder.decode(initialDecodeResult);
    } catch (NotFoundException error) {
      notFoundException = error;
    } catch (FormatException error) {
      formatException = error;
    }

    if (payload == null) {
      try {
        var rotatedDecodeResult = detector.detect(true);
        points = rotatedDecodeResult.getPoints();
        errorOffset = rotatedDecodeResult.errorOffset;
        var decoder = new Decoder();
        payload = decoder.decode(rotatedDecodeResult);
      } catch (NotFoundException | FormatException error) {
        // The failure of the first attempt takes precedence.
        if (notFoundException != null) {
          // Example: if the first attempt failed with NotFoundException and the second with
          // FormatException, the NotFoundException is thrown.
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw error;
      }
    }

    if (hints != null &&
        hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK) != null) {
      // Result point callbacks are not supported.
      throw new ClassCastException();
    }

    System.currentTimeMillis();
    var result = new Result(payload.getText(),
            payload.getRawBytes(),
            points,
            BarcodeFormat.AZTEC,
            0);

    if (payload.getByteSegments() != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, payload.getByteSegments());
    }
    if (payload.getECLevel() != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL,
              payload.getECLevel());
    }

    // Example: errorOffset 2 from detection plus 3 corrected by the decoder gives 5.
    int errors = payload.getErrorsCorrected().intValue() + errorOffset;
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errors);

    // Example: modifier 0 gives "]z0".
    String symbologyIdentifier = "]z" + payload.getSymbologyModifier();
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,
            symbologyIdentifier);

    return result;
  }

  /**
   * The reader keeps no fields between calls, so there is nothing to clear.
   */
  @Override
  public void reset() {

  }
}
