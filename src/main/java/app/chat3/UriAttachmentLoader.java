/*
 * Runs as a suspend block that reads a content Uri into a RawAttachment wrapped in a result
 * object. Mode 0 looks up the display name and MIME type and loads the raw bytes through
 * AttachmentUtils.loadAttachment. Other modes pass videos to that same loader. Images are decoded
 * at a reduced sample size, rotated per EXIF, scaled to 1600 px on the longer side at most,
 * compressed to JPEG, written to a cache file and returned with their dimensions.
 */
package app.chat3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

import app.attachment.RawAttachment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Turns a picked Uri into an attachment: mode 0 keeps the file as it is, any other mode
 * passes videos through and re-encodes images as JPEG.
 */
public final class UriAttachmentLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses the branch in invokeSuspend; create carries it over as 0 or 1.
     */
    public final int mode;
    public final Context context;
    public final Uri uri;

    public UriAttachmentLoader(Context context, Uri uri, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Binds a fresh copy to the caller's continuation and runs it at once, with Unit as the
        // resumed value.
        return ((UriAttachmentLoader) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object param, Continuation continuation) {
        return new UriAttachmentLoader(this.context, this.uri, continuation, this.mode == 0 ? 0 : 1);
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        ResultKt.throwOnFailure(param1);
        switch (mode) {
            case 0: {
                ContentResolver contentResolver = context.getContentResolver();
                String name = null;
                // Only the first row's display name is read. A null cursor, an empty result or a
                // null value leaves name null, which becomes "file".
                try (Cursor cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                }
                if (name == null) {
                    name = "file";
                }
                // The provider's type wins, and the extension is used only when the provider
                // reports none. For example "Report.PDF" gives the extension "pdf", and a name
                // with no dot gives "".
                String type = context.getContentResolver().getType(uri);
                if (type == null) {
                    // Fall back to the MIME type of the file name's extension.
                    String extension = StringsKt.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                }
                // No file URI is passed in this mode, so the attachment carries only its bytes,
                // type and name.
                return AttachmentUtils.loadAttachment(context, uri, type, name, null);
            }
            default: {
                String type = context.getContentResolver().getType(uri);
                // A missing type becomes "", so the prefix test fails and the Uri is treated as an
                // image.
                String mimeType = type != null ? type : "";
                if (StringsKt.startsWith(mimeType, "video/", false)) {
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    // Videos are not re-encoded. The name comes from the type's extension, so
                    // video/mp4 gives "video.mp4", with mp4 used when no extension is known. The
                    // source Uri string is kept as the file URI.
                    return AttachmentUtils.loadAttachment(context, uri, mimeType,
                            "video.".concat(extension == null ? "mp4" : extension), uri.toString());
                }
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // This first pass fills in only the dimensions, without allocating pixels.
                    // Each later pass opens the stream again because a decode consumes it.
                    bounds.inJustDecodeBounds = true;
                    try (InputStream stream = contentResolver.openInputStream(uri)) {
                        if (stream != null) {
                            BitmapFactory.decodeStream(stream, null, bounds);
                        }
                    }

                    // Double the sample size while the halved longer side still reaches 1600 px.
                    int sampleSize = 1;
                    // A long side under 3200 px keeps sampleSize 1, since 3199/2 = 1599. For 6000
                    // px, 6000/2 = 3000 sets 2, then 6000/4 = 1500 stops there, decoding about
                    // 3000 px.
                    while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= 1600) {
                        sampleSize *= 2;
                    }

                    Bitmap bitmap = null;
                    try (InputStream stream = contentResolver.openInputStream(uri)) {
                        if (stream != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = sampleSize;
                            bitmap = BitmapFactory.decodeStream(stream, null, options);
                        }
                    }
                    // An image the decoder cannot read ends here with EventSettings.INSTANCE.
                    if (bitmap == null) {
                        return EventSettings.INSTANCE;
                    }

                    int rotation = 0;
                    try (InputStream stream = contentResolver.openInputStream(uri)) {
                        if (stream != null) {
                            // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Every
                            // other value, including the default 1, leaves the image unrotated.
                            int orientation = new ExifInterface(stream).getAttributeInt("Orientation", 1);
                            if (orientation == 3) {
                                rotation = 180;
                            } else if (orientation == 6) {
                                rotation = 90;
                            } else if (orientation == 8) {
                                rotation = 270;
                            }
                        }
                    }

                    // Scale the longer side down to 1600 px and apply the EXIF rotation.
                    float scale = Math.min(1.0F, 1600.0F / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    // A 3000x2000 bitmap gets scale 1600/3000 ≈ 0.533, about 1600x1067. A 1200x900
                    // bitmap keeps scale 1 and is copied only when a rotation is needed.
                    if (scale != 1.0F || rotation != 0) {
                        Matrix matrix = new Matrix();
                        // Scaling is applied before rotation. The width and height read later are
                        // those of the rotated, scaled bitmap.
                        matrix.postScale(scale, scale);
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }

                    byte[] bytes;
                    try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        // The image is compressed at JPEG quality 82, and the same bytes go into
                        // both the attachment and the cache file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 82, output);
                        bytes = output.toByteArray();
                    }

                    File directory = new File(context.getCacheDir(), "attachments");
                    directory.mkdirs();
                    // Each photo gets a random UUID file name, so repeated picks do not overwrite
                    // earlier files in the attachments folder.
                    File file = FilesKt.resolve(directory, UUID.randomUUID() + ".jpg");
                    FilesKt.writeBytes(file, bytes);
                    // The file URI points at the cached JPEG, not the source Uri, and the size is
                    // that of the final bitmap.
                    return new Ok(new RawAttachment(bytes, "image/jpeg", "photo.jpg",
                            Uri.fromFile(file).toString(), Integer.valueOf(bitmap.getWidth()),
                            Integer.valueOf(bitmap.getHeight())));
                } catch (IOException | SecurityException e) {
                    // I/O and security errors from any decoding, reading or writing step above end
                    // as EventSettings.INSTANCE instead of propagating.
                    return EventSettings.INSTANCE;
                }
            }
        }
    }
}
