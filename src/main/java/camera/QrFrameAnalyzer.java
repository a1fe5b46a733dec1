package camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Reads QR codes from the scan screen's camera frames with ZXing and hands each code's text to
 * {@link #onCode} (ScanItemAction, which posts it to the screen). The same text is handed on at
 * most once a second, so a code held in front of the camera is not reported for every frame.
 */
public final class QrFrameAnalyzer implements ImageAnalysis.Analyzer {
    private static final long REPEAT_MILLIS = 1000L;

    private final Function1 onCode;
    private final MultiFormatReader reader = new MultiFormatReader();
    private String lastText;
    private long lastAt;

    public QrFrameAnalyzer(Function1 onCode) {
        this.onCode = onCode;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    @Override
    public void analyze(ImageProxy image) {
        String text = null;
        try {
            // The first plane of a YUV_420_888 frame is the luminance, one byte a pixel.
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            int rowStride = plane.getRowStride();
            int width = image.getWidth();
            int height = image.getHeight();
            int dataHeight = Math.min(height, data.length / Math.max(1, rowStride));
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, dataHeight, 0, 0, Math.min(width, rowStride), dataHeight, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            text = result.getText();
        } catch (NotFoundException e) {
            // No code in this frame.
        } catch (ReaderException | IllegalArgumentException e) {
            // A code that could not be read in this frame; the next frame tries again.
        } finally {
            reader.reset();
            image.close();
        }
        if (text == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (text.equals(lastText) && now - lastAt < REPEAT_MILLIS) {
            return;
        }
        lastText = text;
        lastAt = now;
        onCode.invoke(text);
    }
}
