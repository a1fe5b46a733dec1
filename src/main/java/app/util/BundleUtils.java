package app.util;

import android.graphics.Bitmap;

import qr.QrBitmap;

/** Helpers the account pages call under this name. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** [text] as a QR code of [size] x [size] pixels (the authenticator's otpauth link); null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String text, int size) {
        return QrBitmap.INSTANCE.from(text, size);
    }
}
