/*
 * Wraps one target object and a kind number so that a single class can serve many callback and
 * adapter interfaces. Each method casts the target to the type it needs and either forwards the
 * call or runs its own logic on it. Depending on the target, that logic keeps an HTTP header list,
 * diffs list items, decodes Reed-Solomon codewords, seals session tokens with AES-GCM, updates a
 * ranked state flow, or checks a stack of scopes. The constructor chooses the target, so only the
 * methods whose casts match that target can be called. kind selects a branch in accept and
 * onApplyWindowInsets, and it picks the target in the int-only constructor.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import session.SealedToken;
import session.NoSession;
import session.LegacyToken;
import session.SessionKeyStore;
import session.SessionToken;
import session.ExpiredSession;

import app.state.AccountEvent;
import app.state.DataSnapshot;
import app.state.FragmentLaunchHelper;
import app.state.ObservePropertyReference;
import app.state.RankedState;

import app.dispatch2.k1_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.camera.core.impl.TagBundle;
import d0.f1_2;
import d0.w0_2;
import d0.x0_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import i5.v_2;

import androidx.camera.core.Logger;
import androidx.core.util.Preconditions;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import app.scroll.g1_2;
import app.scroll.g2_2;
import app.scroll.h1_2;

import okhttp3.ResponseBody;

import m.f0_2;
import m.y_2;

import n5.l1_2;
import n5.m1_2;

public class MultiTypeAdapter implements androidx.core.view.OnApplyWindowInsetsListener, retrofit2.Converter, g0.c_2, b6.b_2, x0_2, f1_2,
        e7.c_2, f4.g_2, g0.a_2, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, v4.h_2, g2_2, y_2, n.x0_2, m.l_2 {

    /**
     * Selects the branch in accept, where 15 takes the second path and any other value the first,
     * and in onApplyWindowInsets, where 0 takes the bottom-sheet path and anything else the
     * CoordinatorLayout path.
     */
    public final int kind;
    /**
     * Each method casts this object to its own expected type, so calling a method that does not
     * match the stored target throws ClassCastException.
     */
    public final Object target;

    public MultiTypeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null image gives null, so f() and r() pass an absent image straight through. Otherwise the
     * image is wrapped with a Size built from e() and b() and with image info that carries an
     * empty TagBundle.
     */
    public static k1_2 toImageInfo(b0.x0_2 image) {
        if (image == null) return null;
        TagBundle tags = TagBundle.emptyBundle();
        return new k1_2(image, new Size(image.e(), image.b()),
                new androidx.camera.core.internal.CameraCaptureResultImageInfo(new p0.g_2(null, tags, image.n().b())));
    }

    @Override
    public void A(Object ignored) {}

    @Override
    public Object B() {
        // A null from the target is turned into an immediate NullPointerException with a fixed
        // message, so callers never receive null.
        d7.e_2 value = (d7.e_2) ((e7.c_2) target).B();
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * The target list holds names and values alternately, so a name always sits at an even index
     * and its value right after it. The value is trimmed before it is stored, and the name is
     * stored as given.
     */
    public void addHeaderPair(String key, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        ((ArrayList) target).add(key);
        ((ArrayList) target).add(kotlin.text.StringsKt.trim((CharSequence) value).toString());
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        // The completer is stored in the holder's S field. The returned string only labels the
        // future.
        g0.l_2 holder = (g0.l_2) target;
        // A second call finds S already set and throws IllegalStateException, so each holder
        // accepts one completer.
        Preconditions.checkState(holder.S == null, "The result can only set once!");
        holder.S = completer;
        return "ListFuture[" + this + "]";
    }

    public void addValidatedHeader(String key, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // Rejects an empty name before the character loop runs.
        if (key.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        // Header names may only contain visible ASCII characters
        int length = key.length();
        for (int i = 0; i < length; i++) {
            char c = key.charAt(i);
            // Only characters from '!' (0x21) to '~' (0x7e) pass. For "X Id" the space (0x20) at
            // index 1 fails, and the message reports 0x20 at 1.
            if ('!' > c || c >= 0x7f) {
                throw new IllegalArgumentException(okhttp3.internal.Util.format(
                        "Unexpected char %#04x at %d in header name: %s", (int) c, i, key).toString());
            }
        }
        // The value is not checked here. It is only trimmed inside addHeaderPair.
        addHeaderPair(key, value);
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        k3.c_2 adapter = (k3.c_2) target;
        // Old positions index N and new positions index O, so the caller must pass each position
        // against its own list.
        Object oldItem = adapter.N.get(oldPosition);
        Object newItem = adapter.O.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((androidx.recyclerview.widget.DiffUtil.ItemCallback) adapter.R.b.P).areItemsTheSame(oldItem, newItem);
        }
        // Two null entries count as the same item. A null paired with a non-null item is treated
        // as impossible, and the AssertionError below signals it.
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    @Override
    public View G(int index) {
        return ((g1_2) target).u(index);
    }

    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        k3.c_2 adapter = (k3.c_2) target;
        Object oldItem = adapter.N.get(oldPosition);
        Object newItem = adapter.O.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((androidx.recyclerview.widget.DiffUtil.ItemCallback) adapter.R.b.P).areContentsTheSame(oldItem, newItem);
        }
        // Unlike areItemsTheSame, a null paired with a non-null item returns false here instead of
        // throwing.
        if (oldItem == null && newItem == null) {
            return true;
        }
        return false;
    }

    public okhttp3.Headers toStringArray() {
        ArrayList list = (ArrayList) target;
        // The alternating name/value list becomes a flat String array, which keeps the pairing for
        // Headers.of.
        return okhttp3.Headers.of((String[]) list.toArray(new String[0]));
    }

    @Override
    public int K() {
        return ((g1_2) target).I();
    }

    @Override
    public int L(View view) {
        // The view's layout params must be h1_2, or the cast throws. The right margin is added to
        // the value from g1_2.D.
        ViewGroup.MarginLayoutParams lp = (h1_2) view.getLayoutParams();
        return g1_2.D(view) + lp.rightMargin;
    }

    // Reed-Solomon decoding: corrects the received codewords in place and returns the number of errors fixed
    public int decodeReedSolomon(int[] received, int twoS) throws com.google.zxing.common.reedsolomon.ReedSolomonException {
        // Leading zero coefficients are stripped into a separate array so the polynomial has a
        // nonzero leading term. received itself keeps its length, and the corrections at the end
        // index into it.
        com.google.zxing.common.reedsolomon.GenericGF field = (com.google.zxing.common.reedsolomon.GenericGF) target;
        int[] coefficients;

        // Empty input is refused outright.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        } else if (received.length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < received.length && received[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == received.length) {
                // An all-zero input such as {0,0,0} becomes the single coefficient {0}.
                coefficients = new int[]{0};
            } else {
                coefficients = new int[received.length - firstNonZero];
                System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
            }
        } else {
            coefficients = received;
        }

        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            int eval;
            // The evaluation point for syndrome i is read from field.a at offset i + field.g. A
            // point of 0 keeps only the constant term, and a point of 1 XORs all the coefficients
            // together.
            int a = field.a[i + field.g];
            if (a == 0) {
                eval = coefficients[coefficients.length - 1];
            } else if (a == 1) {
                eval = 0;
                for (int value : coefficients) {
                    eval = value ^ eval;
                }
            } else {
                // For any other point the polynomial is folded Horner-style from its highest
                // coefficient, combining with field.c and XOR.
                eval = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    eval = field.c(a, eval) ^ coefficients[j];
                }
            }
            // Syndromes are stored in reverse, so the first evaluation ends up as the highest
            // coefficient of the syndrome polynomial.
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // If every syndrome is zero, the codeword is taken as error-free and received is left
        // untouched.
        if (noError) {
            return 0;
        }

        // Euclidean algorithm on the syndrome and x^twoS
        g8.b_2 dividend = new g8.b_2(field, syndromeCoefficients);
        g8.b_2 divisor = field.a(twoS, 1);
        // The operand of higher degree becomes the dividend, so the first division step always
        // reduces.
        if (divisor.d() >= dividend.d()) {
            g8.b_2 swap = divisor;
            divisor = dividend;
            dividend = swap;
        }
        g8.b_2 t = field.d;
        g8.b_2 tLast = field.c;
        // The remainder sequence runs until the divisor's degree drops below twoS/2. With twoS =
        // 4, a divisor of degree 2 keeps the loop going, and degree 1 stops it.
        while (divisor.d() * 2 >= twoS) {
            if (divisor.e()) {
                throw new com.google.zxing.common.reedsolomon.ReedSolomonException("r_{i-1} was zero");
            }
            int dltInverse = field.b(divisor.c(divisor.d()));
            g8.b_2 quotient = field.c;
            // Long division: each step removes the dividend's leading term using a scaled, shifted
            // copy of the divisor, and adds the same term to the quotient.
            while (dividend.d() >= divisor.d() && !dividend.e()) {
                int degreeDiff = dividend.d() - divisor.d();
                int scale = field.c(dividend.c(dividend.d()), dltInverse);
                quotient = quotient.a(field.a(degreeDiff, scale));
                dividend = dividend.a(divisor.h(degreeDiff, scale));
            }
            // The t sequence follows the quotients. When the loop ends, t is the unnormalised
            // error locator and divisor is the unnormalised evaluator.
            g8.b_2 nextT = quotient.g(t).a(tLast);
            if (dividend.d() >= divisor.d()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + dividend
                        + ", rLast: " + divisor);
            }
            g8.b_2 remainder = dividend;
            dividend = divisor;
            divisor = remainder;
            tLast = t;
            t = nextT;
        }
        // Both polynomials are scaled by the inverse of t's constant term. A zero there cannot be
        // inverted, so decoding fails.
        int sigmaTildeAtZero = t.c(0);
        if (sigmaTildeAtZero == 0) {
            throw new com.google.zxing.common.reedsolomon.ReedSolomonException("sigmaTilde(0) was zero");
        }
        g8.b_2[] sigmaOmega = new g8.b_2[2];
        int inverse = field.b(sigmaTildeAtZero);
        sigmaOmega[0] = t.f(inverse);
        sigmaOmega[1] = divisor.f(inverse);
        g8.b_2 sigma = sigmaOmega[0];
        g8.b_2 omega = sigmaOmega[1];

        // The locator's degree gives the number of errors that must be located.
        int numErrors = sigma.d();
        int[] errorLocations;
        if (numErrors == 1) {
            // For degree 1, the location comes straight from coefficient 1, with no search.
            errorLocations = new int[]{sigma.c(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Otherwise every nonzero field element i is tried as a root, and field.b(i) is
            // recorded for each hit. Finding fewer roots than the degree means the word cannot be
            // corrected.
            for (int i = 1; i < field.e && found < numErrors; i++) {
                if (sigma.b(i) == 0) {
                    errorLocations[found] = field.b(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new com.google.zxing.common.reedsolomon.ReedSolomonException("Error locator degree does not match number of roots");
            }
        }

        // Each magnitude comes from the evaluator at the inverse location, divided by the product
        // of the terms for the other locations.
        int[] errorMagnitudes = new int[errorLocations.length];
        for (int i = 0; i < errorLocations.length; i++) {
            int xiInverse = field.b(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < errorLocations.length; j++) {
                if (i != j) {
                    int term = field.c(errorLocations[j], xiInverse);
                    // Adds 1 to the term in the field
                    denominator = field.c(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            errorMagnitudes[i] = field.c(omega.b(xiInverse), field.b(denominator));
            // With a nonzero field.g, each magnitude is combined once more with the inverse
            // location.
            if (field.g != 0) {
                errorMagnitudes[i] = field.c(errorMagnitudes[i], xiInverse);
            }
        }

        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The location maps through the field.b array to a distance from the end of received.
            // A distance past the start gives a negative position, and that is reported as a bad
            // location.
            int position = received.length - 1 - field.b[location];
            if (position < 0) {
                throw new com.google.zxing.common.reedsolomon.ReedSolomonException("Bad error location");
            }
            // XOR applies the correction in place. The return value counts the corrected symbols.
            received[position] ^= errorMagnitudes[i];
        }
        return errorLocations.length;
    }

    public void checkItemPair(int oldPosition, int newPosition) {
        k3.c_2 adapter = (k3.c_2) target;
        Object oldItem = adapter.N.get(oldPosition);
        Object newItem = adapter.O.get(newPosition);
        // Like areItemsTheSame, this throws if exactly one side is null. It also throws when both
        // are null.
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        Object payload = adapter.R.b.P;
    }

    public RankedState getCurrentState() {
        // The cast assumes every value ever put in the flow is a RankedState, including the
        // initial one from the kind 22 constructor.
        return (RankedState) ((MutableStateFlow) target).getValue();
    }

    // Stored tokens are either plain text or "enc1:" followed by Base64 of IV (12 bytes) and AES-GCM ciphertext
    public SessionToken decryptToken(String stored) {
        // Null or empty input returns NoSession, and text without the prefix returns LegacyToken
        // unchanged.
        if (stored != null && stored.length() != 0) {
            if (!kotlin.text.StringsKt.startsWith(stored, "enc1:", false)) {
                return new LegacyToken(stored);
            }
            SessionKeyStore tokenCipher = (SessionKeyStore) target;
            String payload = kotlin.text.StringsKt.removePrefix(stored, (CharSequence) "enc1:");
            Object result;
            try {
                // The decoded bytes are split as bytes[0..12) for the IV and the rest for the
                // ciphertext with its 128-bit tag. A 40-byte payload gives a 12-byte IV and 28
                // bytes of ciphertext, which is 12 bytes of plaintext plus the 16-byte tag.
                byte[] bytes = Base64.decode(payload, Base64.NO_WRAP);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, tokenCipher.getOrCreateKey(), new GCMParameterSpec(128, bytes, 0, 12));
                byte[] plain = cipher.doFinal(bytes, 12, bytes.length - 12);
                Charset charset = kotlin.text.Charsets.UTF_8;
                result = new String(plain, charset);
            } catch (Throwable error) {
                // Any failure, including bad Base64, a wrong key or a tag mismatch, is wrapped by
                // kotlin.ResultKt.createFailure instead of propagating.
                result = kotlin.ResultKt.createFailure(error);
            }
            // A failure result becomes null here, so a failed decryption and an empty plaintext
            // both end as ExpiredSession.
            String decrypted = (String) (result instanceof kotlin.Result.Failure ? null : result);
            if (decrypted != null && decrypted.length() > 0) {
                return new SealedToken(decrypted);
            }
            return ExpiredSession.INSTANCE;
        }
        return NoSession.INSTANCE;
    }

    public void removeHeader(String name) {
        ArrayList list = (ArrayList) target;
        // Matching is case-insensitive and removes every pair with that name. Two removals at
        // index i take out the name and its value, and i -= 2 cancels the loop step so the pair
        // that moved into i is checked next.
        for (int i = 0; i < list.size(); i += 2) {
            if (!name.equalsIgnoreCase((String) list.get(i))) {
                continue;
            }
            list.remove(i);
            list.remove(i);
            i -= 2;
        }
    }

    public String encryptToken(String token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        SessionKeyStore tokenCipher = (SessionKeyStore) target;
        Object result;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher supplies its own, read back with getIV after
            // encryption.
            cipher.init(Cipher.ENCRYPT_MODE, tokenCipher.getOrCreateKey());
            byte[] bytes = token.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] encrypted = cipher.doFinal(bytes);
            byte[] iv = cipher.getIV();
            // The output is IV followed by ciphertext. decryptToken reads a fixed 12-byte IV, so
            // the two round-trip only when getIV returns 12 bytes.
            byte[] combined = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
            result = Base64.encodeToString(combined, Base64.NO_WRAP);
        } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
        }
        String encoded = (String) (result instanceof kotlin.Result.Failure ? null : result);
        // Any encryption failure returns null instead of throwing. Success returns the prefix
        // followed by the Base64 text.
        return encoded != null ? "enc1:".concat(encoded) : null;
    }

    public void updateState(RankedState updated) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updated, "newState");
        MutableStateFlow flow = (MutableStateFlow) target;
        Object prev;
        RankedState next;
        // Repeats until flow.compareAndSet(prev, next) returns true, so a concurrent change causes a fresh
        // read.
        do {
            prev = flow.getValue();
            next = (RankedState) prev;
            // updated replaces the current value when the current value is an AccountEvent or the
            // initial ObservePropertyReference.
            if (!(next instanceof AccountEvent)) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(next, ObservePropertyReference.INSTANCE)) {
                    if (next instanceof DataSnapshot) {
                        // A DataSnapshot is replaced only by a higher rank. For example, a current
                        // rank of 3 is kept when updated.rank is 3 and replaced when it is 4.
                        if (updated.rank <= next.rank) {
                            // continue jumps to the loop condition with next still equal to prev,
                            // so a successful compareAndSet leaves the value as it was.
                            continue;
                        }
                    } else if (next instanceof FragmentLaunchHelper) {
                        // A current FragmentLaunchHelper is never replaced.
                        continue;
                    } else {
                        // Any other RankedState subtype fails with NoWhenBranchMatchedException.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
            }
            next = updated;
        } while (!flow.compareAndSet(prev, next));
    }

    public void checkScopeEmpty() throws IOException {
        java.util.ArrayDeque stack = (java.util.ArrayDeque) target;
        // Every opened scope must be popped before this check, or the stack size and top scope are
        // reported in an IOException.
        if (!stack.isEmpty()) {
            throw new IOException(
                    "data item not completed, stackSize: " + stack.size() + " scope: " + peekScope());
        }
    }

    public void expectScope(long expected) throws IOException {
        long scope = peekScope();
        if (scope == expected) return;
        // Only -1 and -2 make this throw. Any other top value passes even when it differs from
        // expected. For example, expecting 5 with -1 on top throws, while 7 on top passes.
        if (scope != -1L && scope != -2L) {
            return;
        }
        throw new IOException("expected non-string scope or scope " + expected + " but found " + scope);
    }

    public long peekScope() {
        java.util.ArrayDeque stack = (java.util.ArrayDeque) target;
        // An empty stack reads as 0.
        return stack.isEmpty() ? 0L : (long) stack.peek();
    }

    @Override
    public void a(m.n_2 menu, boolean allMenusAreClosing) {
        // For an f0_2 menu, its z.k() object is passed false before the presenter's callback hears
        // of the close.
        if (menu instanceof f0_2) {
            ((f0_2) menu).z.k().c(false);
        }

        n.k_2 presenter = (n.k_2) target;
        y_2 callback = presenter.R;
        if (callback != null) {
            // The close is forwarded only when the presenter has a callback set.
            callback.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public void accept(Object first, Object second) throws RemoteException {
        Object obj2 = target;
        // first is the connected client, second the task source that the binder callback
        // completes. target is written into the request parcel.
        switch (this.kind) {
            default: {
                com.google.android.gms.common.internal.a_2 baseClient = (j5.e_2) first;
                r5.b_2 taskCompletionSource = (r5.b_2) second;
                j5.c_2 callback = new j5.c_2(taskCompletionSource, 1);
                j5.a_2 serviceInterface = (j5.m_2) baseClient.q();
                o4.e_2 origin = (o4.e_2) obj2;
                // The parcel comes from the service interface's c(). The callback binder goes in
                // first, then target, and e() sends the request with code 1.
                Parcel parcel = serviceInterface.c();
                parcel.writeStrongBinder(callback);
                j5.h_2.c(parcel, origin);
                serviceInterface.e(parcel, 1);
                return;
            }
            case 15: {
                com.google.android.gms.common.internal.a_2 baseClientAlt = (l1_2) first;
                r5.b_2 taskCompletionSourceAlt = (r5.b_2) second;
                h5.b_2 callbackAlt = new h5.b_2(taskCompletionSourceAlt);
                m1_2 serviceInterfaceAlt = (m1_2) baseClientAlt.q();
                v_2 originAlt = (v_2) obj2;
                // The parcel holds the interface token, the callback binder, a 1 before the object
                // and then the object itself, and is sent as transaction code 1.
                Parcel inParcel = Parcel.obtain();
                inParcel.writeInterfaceToken(serviceInterfaceAlt.c);
                inParcel.writeStrongBinder(callbackAlt);
                inParcel.writeInt(1);
                originAlt.writeToParcel(inParcel, 0);
                Parcel outParcel = Parcel.obtain();
                try {
                    serviceInterfaceAlt.b.transact(1, inParcel, outParcel, 0);
                    // readException rethrows any exception that the remote side wrote into the
                    // reply.
                    outParcel.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are returned to the pool even
                    // when transact or readException throws.
                    inParcel.recycle();
                    outParcel.recycle();
                }
                return;
            }
        }
    }

    @Override
    public l7.a_2 apply(Object value) {
        // The result of q.a_2.apply_2 is passed to g0.i.c, and its result is returned.
        return g0.i.c(((q.a_2) target).apply_2(value));
    }

    @Override
    public int b() {
        return ((b0.e_2) target).b();
    }

    @Override
    public void c(int value) {}

    @Override
    public void close() {
        ((b0.e_2) target).close();
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        Object obj = target;
        switch (this.kind) {
            default:
                CoordinatorLayout host = (CoordinatorLayout) obj;
                w1.h1_2 statusBar = insets.a;
                // Insets equal to the stored ones skip everything, including requestLayout, so a
                // repeated dispatch costs no layout pass.
                if (!Objects.equals(host.d0, insets)) {
                    host.d0 = insets;
                    boolean hasInset = insets.getSystemWindowInsetTop() > 0;
                    host.e0 = hasInset;
                    // The layout draws itself only when there is a top inset or a background.
                    host.setWillNotDraw(!hasInset && host.getBackground() == null);
                    if (!statusBar.m()) {
                        int count = host.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View child = host.getChildAt(i);
                            WeakHashMap map = w1.j0_2.a;
                            if (child.getFitsSystemWindows()) {
                                if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null) {
                                    if (statusBar.m()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Layout is requested every time the insets change, whatever the child loop
                    // found.
                    host.requestLayout();
                }
                return insets;
            case 0:
                Outcome activity = (Outcome) obj;
                SignInCancelled oldListener = activity.insetsCallback;
                // The old callback is removed before the new one is added, so at most one is
                // registered on the sheet behavior.
                if (oldListener != null) {
                    activity.behavior.removeBottomSheetCallback(oldListener);
                }
                // A fresh callback is built with the new insets and is given the activity's
                // window.
                activity.insetsCallback = new SignInCancelled(activity.sheet, insets);
                activity.insetsCallback.setWindow(activity.getWindow());
                BottomSheetBehavior sheet = activity.behavior;
                SignInCancelled listener = activity.insetsCallback;
                sheet.addBottomSheetCallback(listener);
                return insets;
        }
    }

    @Override
    public int e() {
        return ((b0.e_2) target).e();
    }

    @Override
    public b0.x0_2 f() {
        return toImageInfo(((b0.e_2) target).f());
    }

    @Override
    public int g() {
        return ((b0.e_2) target).g();
    }

    @Override
    public Surface getSurface() {
        return ((b0.e_2) target).getSurface();
    }

    @Override
    public void h() {
        ((b0.e_2) target).h();
    }

    @Override
    public boolean i(m.n_2 menu) {
        n.k_2 presenter = (n.k_2) target;
        if (menu == presenter.P) {
            return false;
        }
        // The root menu (presenter.P) is refused with false. For a submenu, the id from its A.a_3
        // is saved in l0 before the presenter's callback is asked.
        presenter.l0 = ((f0_2) menu).A.a_3;
        y_2 callback = presenter.R;
        return callback != null ? callback.i(menu) : false;
    }

    @Override
    public void j(int value) {}

    @Override
    public void k(w0_2 listener, Executor executor) {
        ((b0.e_2) target).k(new a0.f_2(this, 4, listener), executor);
    }

    @Override
    public f4.b_2 l(f4.a_2 request) {
        return null;
    }

    @Override
    public boolean m(m.n_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public void n(f4.a_2 image, Bitmap foreground, Map background) {
        ImageResultHandler presenter = (ImageResultHandler) target;
        // b0.f_2.p(foreground) is computed here and passed as the fourth argument.
        presenter.handle(image, foreground, background, b0.f_2.p(foreground));
    }

    @Override
    public void o(int value) {}

    @Override
    public void onError(Throwable error) {
        Logger.e("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
    }

    @Override
    public int p() {
        return ((b0.e_2) target).p();
    }

    @Override
    public int q() {
        g1_2 lm = (g1_2) target;
        // n minus J() of the g1_2 target.
        return lm.n - lm.J();
    }

    @Override
    public b0.x0_2 r() {
        return toImageInfo(((b0.e_2) target).r());
    }

    @Override
    public void s(int position, float offset) {}

    @Override
    public int t(View view) {
        ViewGroup.MarginLayoutParams lp = (h1_2) view.getLayoutParams();
        // The view's layout params must be h1_2. The left margin is subtracted from the value from
        // g1_2.A.
        return g1_2.A(view) - lp.leftMargin;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // A null converted body becomes an empty Optional instead of null.
        return Optional.ofNullable(((retrofit2.Converter) target).convert((ResponseBody) value));
    }

    @Override
    public void v(Object value) {
        ((v1.a_2) target).accept(value);
    }

    @Override
    public void w(Throwable cause) {
        ((b0.p0_2) target).close();
    }

    @Override
    public void x() {}

    @Override
    public void y(m.n_2 menu) {
        Toolbar toolbar = (Toolbar) target;
        n.k_2 presenter = toolbar.N.j0;

        // When the presenter is present and e() returns true, the handlers are skipped.
        if (presenter != null && presenter.e()) {
            return;
        }
        // The handler list is a CopyOnWriteArrayList, so handlers may add or remove entries during
        // the loop without breaking the iteration.
        for (v2.f0_2 handler : (CopyOnWriteArrayList<v2.f0_2>) toolbar.w0.P) {
            handler.a.t();
        }
    }

    public void addSafeHeader(String name, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // Name and value pass through a.a_2.k and a.a_2.l first. Only then does addHeaderPair trim
        // the value, so those calls see the untrimmed value.
        a.a_2.k(name);
        a.a_2.l(value, name);
        addHeaderPair(name, value);
    }

    public MultiTypeAdapter(u4.f_2 sink, x4.a_2 entry, int kind) {
        this.kind = kind;
        this.target = entry;
    }

    public MultiTypeAdapter(Context context) {
        this.kind = 16;
        // Builds a chain: config feeds the clock, config, logger pool and clock feed the executor,
        // and the executor is wrapped with r4.i and 14 to form the target.
        t4.g_2 config = new t4.g_2(context, false);
        k7.f_2 loggerPool = k7.f_2.a(h7.b_2.b);
        v6.f_2 clock = new v6.f_2(config);
        k7.f_2 executor = k7.f_2.a(new a1.g_2(config, loggerPool, clock));
        this.target = k7.f_2.a(new r4.i(14, executor));
    }

    public MultiTypeAdapter(app.auth.ApiClientHolder target) {
        this.kind = 29;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "templateRepository");
        this.target = target;
    }

    public MultiTypeAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21: {
                // Kind 21 backs the header methods with a list of alternating names and values.
                this.target = new ArrayList(20);
                return;
            }
            case 22: {
                // Kind 22 starts the state flow at ObservePropertyReference.INSTANCE, which the
                // first updateState call replaces.
                this.target = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ObservePropertyReference.INSTANCE);
                return;
            }
            case 27: {
                // Kind 27 backs the scope methods. peekScope returns 0 while this stack is empty.
                this.target = new ArrayDeque(16);
                return;
            }
            default: {
                this.target = new h7.j(8);
                return;
            }
        }
    }
}
