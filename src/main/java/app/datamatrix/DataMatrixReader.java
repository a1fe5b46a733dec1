/*
 * Decodes a Data Matrix symbol from a BinaryBitmap through the zxing Reader interface. With the
 * PURE_BARCODE hint, the image is taken to hold only the symbol: one module's width is measured
 * along the top edge and a module-centre grid is sampled directly. Otherwise, four corner points
 * from a WhiteRectangleDetector are reordered and refined with the g_2 helper, a fourth corner is
 * estimated, and the grid is sampled through a perspective transform. Both paths end in the shared
 * Decoder, whose output is packed into a Result.
 */
package app.datamatrix;

import app.pool.g_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.datamatrix.decoder.Decoder;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One Decoder serves every decode call on this reader; decode writes no field of its own.
     */
    public final Decoder decoder = new Decoder();

    @Override
    public final Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Null hints mean the PURE_BARCODE branch is never taken from this overload.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map map) throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key is checked; its mapped value is never read, so
        // mapping it to false still takes this branch.
        if (map != null && map.containsKey(DecodeHintType.PURE_BARCODE)) {
            // The image holds only the symbol: sample one bit from the middle of every module.
            BitMatrix matrix = image.getBlackMatrix();
            int[] enclosingRectangle = matrix.getEnclosingRectangle();
            int[] bottomRightOfEnclosingRectangle = matrix.getBottomRightOnBit();
            // An image with no black pixel has no enclosing rectangle, so there is nothing to
            // sample.
            if (enclosingRectangle == null || bottomRightOfEnclosingRectangle == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int width = matrix.getWidth();
            int x = enclosingRectangle[0];
            int y = enclosingRectangle[1];
            // Starting at the rectangle's top-left, steps right while pixels stay black; the
            // length of that run becomes the module size.
            while (x < width && matrix.get(x, y)) {
                x++;
            }
            if (x == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int left = enclosingRectangle[0];
            int moduleSize = x - left;
            // Zero when the rectangle's top-left pixel is white, which would otherwise divide by
            // zero just below.
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            int top = enclosingRectangle[1];
            int bottom = bottomRightOfEnclosingRectangle[1];
            // Whole modules per side, truncated; e.g. left 10, module 4 and bottom-right x 49 give
            // (49 - 10 + 1) / 4 = 10 columns.
            int numColumns = (bottomRightOfEnclosingRectangle[0] - left + 1) / moduleSize;
            int numRows = (bottom - top + 1) / moduleSize;
            if (numColumns <= 0 || numRows <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Half a module moves each sample from a module's edge to its centre: with left 10 and
            // module 4, columns are read at x 12, 16, 20 and so on.
            int nudge = moduleSize / 2;
            int matrixY = top + nudge;
            int matrixX = left + nudge;
            BitMatrix bits = new BitMatrix(numColumns, numRows);
            for (int row = 0; row < numRows; row++) {
                int iOffset = row * moduleSize + matrixY;
                for (int column = 0; column < numColumns; column++) {
                    if (matrix.get(column * moduleSize + matrixX, iOffset)) {
                        bits.set(column, row);
                    }
                }
            }
            decoderResult = this.decoder.decode(bits);
            points = EMPTY_POINTS;
        } else {
            // Find the symbol's corners, then sample it through a perspective transform.
            BitMatrix matrix3 = image.getBlackMatrix();
            // The detector's P field is used as a WhiteRectangleDetector; detect() returns four
            // points or throws NotFoundException when none are found.
            g_2 detector = new g_2(matrix3);
            ResultPoint[] cornerPoints = ((com.google.zxing.common.detector.WhiteRectangleDetector) detector.P).detect();
            ResultPoint pointA = cornerPoints[0];
            ResultPoint pointB = cornerPoints[1];
            ResultPoint pointC = cornerPoints[3];
            ResultPoint pointD = cornerPoints[2];
            int transitionsAB = detector.R(pointA, pointB);
            int transitionsBC = detector.R(pointB, pointC);
            int transitionsCD = detector.R(pointC, pointD);
            int transitionsDA = detector.R(pointD, pointA);
            ResultPoint[] corners = {pointD, pointA, pointB, pointC};
            // The three tests pick the side with the smallest count, earlier sides winning ties,
            // and rotate the order so that side's two ends sit in slots 1 and 2. For example, AB
            // 9, BC 5, CD 7, DA 12 gives A, B, C, D. If AB is smallest, D, A, B, C stands.
            if (transitionsAB > transitionsBC) {
                corners[0] = pointA;
                corners[1] = pointB;
                corners[2] = pointC;
                corners[3] = pointD;
                transitionsAB = transitionsBC;
            }
            if (transitionsAB > transitionsCD) {
                corners[0] = pointB;
                corners[1] = pointC;
                corners[2] = pointD;
                corners[3] = pointA;
            } else {
                transitionsCD = transitionsAB;
            }
            if (transitionsCD > transitionsDA) {
                corners[0] = pointC;
                corners[1] = pointD;
                corners[2] = pointA;
                corners[3] = pointB;
            }
            ResultPoint first = corners[0];
            ResultPoint second = corners[1];
            ResultPoint third = corners[2];
            ResultPoint fourth = corners[3];
            // The shift is four times one more than R between first and fourth; comparing R from
            // each shifted point picks either the current order or the same order rotated by one
            // place.
            int shift = (detector.R(first, fourth) + 1) * 4;
            ResultPoint shiftedSecond = g_2.Q(second, third, shift);
            ResultPoint shiftedThird = g_2.Q(third, second, shift);
            if (detector.R(shiftedSecond, first) < detector.R(shiftedThird, fourth)) {
                corners[0] = first;
                corners[1] = second;
                corners[2] = third;
                corners[3] = fourth;
            } else {
                corners[0] = second;
                corners[1] = third;
                corners[2] = fourth;
                corners[3] = first;
            }
            ResultPoint cornerA = corners[0];
            ResultPoint cornerB = corners[1];
            ResultPoint cornerC = corners[2];
            ResultPoint cornerD = corners[3];
            int transitionsAD = detector.R(cornerA, cornerD);
            ResultPoint shiftedA = g_2.Q(cornerA, cornerB, (detector.R(cornerB, cornerD) + 1) * 4);
            ResultPoint shiftedC = g_2.Q(cornerC, cornerB, (transitionsAD + 1) * 4);
            int transitionsFromA = detector.R(shiftedA, cornerD);
            int transitionsFromC = detector.R(shiftedC, cornerD);
            float dX = cornerD.getX();
            float cX = cornerC.getX();
            float bX = cornerB.getX();
            float stepsA = transitionsFromA + 1;
            float dY = cornerD.getY();
            float cY = cornerC.getY();
            float bY = cornerB.getY();
            // Two estimates of the fourth corner, both offset from cornerD: one by (C - B) /
            // stepsA, the other by (A - B) / stepsC. E.g. B (0, 0), C (100, 0), D (0, 100) and
            // stepsA 10 give (10, 100).
            ResultPoint fourthCorner = new ResultPoint((cX - bX) / stepsA + dX, (cY - bY) / stepsA + dY);
            float offsetX = cornerA.getX() - bX;
            float stepsC = transitionsFromC + 1;
            float candidateY = (cornerA.getY() - bY) / stepsC + dY;
            ResultPoint candidate = new ResultPoint(offsetX / stepsC + dX, candidateY);
            // Keep whichever estimate of the fourth corner lies inside the image and fits best.
            if (!detector.E(fourthCorner)) {
                if (!detector.E(candidate)) {
                    fourthCorner = null;
                } else {
                    fourthCorner = candidate;
                }
            } else if (detector.E(candidate)) {
                int fromShiftedA = detector.R(shiftedA, fourthCorner);
                int firstSum = detector.R(shiftedC, fourthCorner) + fromShiftedA;
                int candidateFromShiftedA = detector.R(shiftedA, candidate);
                if (firstSum <= detector.R(shiftedC, candidate) + candidateFromShiftedA) {
                    fourthCorner = candidate;
                }
            }
            corners[3] = fourthCorner;
            if (fourthCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint p1 = corners[0];
            ResultPoint p2 = corners[1];
            ResultPoint p3 = corners[2];
            int transitionsFromP1 = detector.R(p1, fourthCorner) + 1;
            ResultPoint shiftedP1 = g_2.Q(p1, p2, (detector.R(p3, fourthCorner) + 1) * 4);
            ResultPoint shiftedP3 = g_2.Q(p3, p2, transitionsFromP1 * 4);
            int columnTransitions = detector.R(shiftedP1, fourthCorner);
            int columnCount = columnTransitions + 1;
            int rowTransitions = detector.R(shiftedP3, fourthCorner);
            int rowCount = rowTransitions + 1;
            // Odd counts are rounded up to the next even number: R 10 gives count 11, then 12; R
            // 11 gives 12 unchanged.
            int dimensionTop = (columnCount & 1) == 1 ? columnTransitions + 2 : columnCount;
            int dimensionRight = (rowCount & 1) == 1 ? rowTransitions + 2 : rowCount;
            ResultPoint[] shiftedCorners = new ResultPoint[4];
            // The four corners' mean position, passed to G with each corner in turn.
            float centerX = (p1.getX() + p2.getX() + p3.getX() + fourthCorner.getX()) / 4.0F;
            float centerY = (p1.getY() + p2.getY() + p3.getY() + fourthCorner.getY()) / 4.0F;
            ResultPoint moved1 = g_2.G(p1, centerX, centerY);
            ResultPoint moved2 = g_2.G(p2, centerX, centerY);
            ResultPoint moved3 = g_2.G(p3, centerX, centerY);
            ResultPoint moved4 = g_2.G(fourthCorner, centerX, centerY);
            // Each shifted corner comes from two Q steps, one toward a neighbour by four times
            // dimensionRight and one toward the other neighbour by four times dimensionTop.
            int rowShift = dimensionRight * 4;
            ResultPoint shifted = g_2.Q(moved1, moved2, rowShift);
            int columnShift = dimensionTop * 4;
            shiftedCorners[0] = g_2.Q(shifted, moved4, columnShift);
            shiftedCorners[1] = g_2.Q(g_2.Q(moved2, moved1, rowShift), moved3, columnShift);
            shiftedCorners[2] = g_2.Q(g_2.Q(moved3, moved4, rowShift), moved2, columnShift);
            shiftedCorners[3] = g_2.Q(g_2.Q(moved4, moved3, rowShift), moved1, columnShift);
            ResultPoint q1 = shiftedCorners[0];
            ResultPoint q2 = shiftedCorners[1];
            ResultPoint q3 = shiftedCorners[2];
            ResultPoint q4 = shiftedCorners[3];
            // The grid size is one more than R along q1 to q4 and q3 to q4, again rounded up to
            // even.
            int topTransitions = detector.R(q1, q4);
            int dimensionX = topTransitions + 1;
            int rightTransitions = detector.R(q3, q4);
            int dimensionY = rightTransitions + 1;
            if ((dimensionX & 1) == 1) {
                dimensionX = topTransitions + 2;
            }
            if ((dimensionY & 1) == 1) {
                dimensionY = rightTransitions + 2;
            }
            // Nearly square symbols are sampled as squares.
            if (dimensionX * 4 < dimensionY * 6 && dimensionY * 4 < dimensionX * 6) {
                dimensionX = Math.max(dimensionX, dimensionY);
                dimensionY = dimensionX;
            }
            float maxX = dimensionX - 0.5F;
            float maxY = dimensionY - 0.5F;
            // Maps module centres, 0.5 to dimension - 0.5 on each axis, onto q1, q4, q3, q2 in
            // that order, and samples one bit per module from the black matrix.
            BitMatrix sampled = com.google.zxing.common.GridSampler.getInstance().sampleGrid(matrix3, dimensionX, dimensionY,
                    PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY, q1.getX(), q1.getY(), q4.getX(), q4.getY(), q3.getX(), q3.getY(),
                    q2.getX(), q2.getY()));
            // Reported points are q1 to q4 in array order, not the order used for the transform.
            points = new ResultPoint[]{q1, q2, q3, q4};
            decoderResult = this.decoder.decode(sampled);
        }
        String text = decoderResult.getText();
        byte[] rawBytes = decoderResult.getRawBytes();
        Result result = new Result(text, rawBytes, points, BarcodeFormat.DATA_MATRIX);
        List byteSegments = decoderResult.getByteSegments();
        // Byte segments and the error-correction level are attached only when the decoder supplies
        // them; the error count and symbology identifier always are.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        // The identifier is ]d followed by the decoder's modifier, e.g. modifier 1 gives ]d1.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.getSymbologyModifier());
        return result;
    }

    @Override
    public final void reset() {
    }
}
