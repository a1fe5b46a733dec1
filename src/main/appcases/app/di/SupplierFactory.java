package app.di;

import android.os.Build;

import app.chat.realtime.RetryThreadFactory;
import app.chat2.ClientConstants;
import app.chat2.TextSanitizer;
import app.di.LazyHolder;
import app.di.RootPaths;
import app.util.StringUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The app's part of app/di/SupplierFactory.java, whose other cases are copies of library
 * internals (kind 4's body was PhoneNumberUtil.getInstance() inlined with the library's private
 * constructor and field, so it calls the library's getInstance() here; kinds 5 and 6 are the
 * lifecycle library's SavedStateHandlesVM factory; kinds 1, 3 and the default build nothing the
 * app asks for); the original stays in the tree out of the build.
 *
 * The kind picks one supplier: kind 0 checks whether the device looks rooted, 2 builds the
 * realtime client's retry scheduler, 4 the phone-number library's shared instance, 7 the device
 * name and 8 the app version the requests carry.
 */
public final class SupplierFactory implements Function0<Object> {
  public final int kind;

  public SupplierFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
        switch (kind) {
            case 0:
              // The kind 0 result is true when the build tags contain "test-keys", a listed root
              // path exists, or an su file sits in a PATH directory.
              var buildTags = Build.TAGS;

    // 1. Check known root paths
    var binarySu = false;
    List<String> knownPathsList = RootPaths.paths;
    // An empty list leaves the flag false without touching the file system.
    if (knownPathsList != null && knownPathsList.isEmpty()) {
        binarySu = false;
      } else {
        for (var path : knownPathsList) {
            boolean exists;
            // Any error while probing a path counts as absent rather than failing the whole check.
            try {
                exists = new File(path).exists();
            } catch (Throwable t) {
                exists = false;
            }

            if (exists) {
                binarySu = true;
                break;
            }
        }
    }

    // 2. Check whether the su binary is accessible on system PATH
    var pathEnv = System.getenv("PATH");
    // A missing PATH becomes empty, which splits into one blank entry that the loop then skips.
    if (pathEnv == null) {
      pathEnv = "";
    }

    var pathDirs = StringsKt.split(pathEnv, new char[]{':'}, false, 0);
    var pathSu = false;

    if (!pathDirs.isEmpty()) {
        for (var dirName : pathDirs) {
            if (StringsKt.isBlank(dirName)) {
                continue;
            }

            boolean exists;
            try {
                exists = new File(dirName, "su").exists();
            } catch (Throwable t) {
                exists = false;
            }

            if (exists) {
                pathSu = true;
                break;
            }
        }
    }

    // 3. Check for emulator
    var fingerprint = Build.FINGERPRINT;
    Intrinsics.checkNotNullExpressionValue(fingerprint, "FINGERPRINT");

    boolean emulator;
    if (!StringsKt.startsWith(fingerprint, "generic", false) && !StringsKt.contains(fingerprint, "emulator", false)) {
        var model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");

            if (!StringsKt.contains(model, "Emulator", false) && !StringsKt.contains(model, "Android SDK built for", false) && !StringsKt.startsWith(model, "sdk_", false)) {
                var hardware = Build.HARDWARE;
                Intrinsics.checkNotNullExpressionValue(hardware, "HARDWARE");

                if (!StringsKt.contains(hardware, "goldfish", false) && !StringsKt.contains(hardware, "ranchu", false)) {
                    var product = Build.PRODUCT;
                    Intrinsics.checkNotNullExpressionValue(product, "PRODUCT");
                    emulator = StringsKt.startsWith(product, "sdk", false);
                } else {
                    emulator = true;
                }
            } else {
                emulator = true;
            }
        } else {
            emulator = true;
        }

        // The emulator markers are evaluated but do not affect the result.
        return buildTags != null && StringsKt.contains(buildTags, "test-keys", false) || binarySu || pathSu;
            case 2:
            return Executors.newSingleThreadScheduledExecutor(new RetryThreadFactory());
            case 4:
              // The library keeps one shared instance, built from its bundled metadata on first use.
              return PhoneNumberUtil.getInstance();
            case 7:
            var manufacturerName = Build.MANUFACTURER;
            var modelName = Build.MODEL;
            // Example with cleaned values: maker "maker" and model "M1" give "Maker M1"; model
            // "Maker M1" stays as it is because it already starts with the maker, ignoring case.
            manufacturerName = TextSanitizer.cleanText(manufacturerName);
            modelName = TextSanitizer.cleanText(modelName);
            // An empty model keeps the cleaned maker name alone.
            if (modelName.length() != 0) {
                if (manufacturerName.length() != 0 && !StringsKt.startsWith(modelName, manufacturerName, true)) {
                    if (manufacturerName.length() > 0) {
                        var first = Character.toUpperCase(manufacturerName.charAt(0));
                        var tail = manufacturerName.substring(1);
                        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                        manufacturerName = first + tail;
                    }
                    manufacturerName = StringUtils.concat(manufacturerName, " ", modelName);
                } else {
                    manufacturerName = modelName;
                }
            }
            // Capped at 64 characters before trimming; an empty result falls back to "Android".
            var deviceName = StringsKt.trim(StringsKt.take(manufacturerName, 64)).toString();
            return deviceName.length() == 0 ? "Android" : deviceName;
            case 8:
              // Capped at 32 characters; an empty result is returned as null rather than "".
              var version = StringsKt.take(ClientConstants.sanitizePattern.replace("1.0.0", ""), 32);
            if (version.length() == 0) {
                return null;
            }
            return version;
            default:
              throw new IllegalArgumentException("SupplierFactory has no app case " + kind);
        }
    }

  /**
   * The holder is not stored; this constructor always selects kind 0.
   */
  public SupplierFactory(LazyHolder holder) {
    kind = 0;
  }
}
