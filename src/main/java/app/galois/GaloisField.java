package app.galois;

import app.util.holder.MultiTypeHolder;

/**
 * Arithmetic over the prime field of integers modulo 929.
 */
public final class GaloisField {

    /**
     * One shared instance, so the tables are built once; the public constructor can still build
     * more.
     */
    public static final GaloisField INSTANCE = new GaloisField();

    /**
     * The prime number which indicates the size of the field.
     */
    private static final int PRIME_NUMBER = 929;

    /**
     * The exponent table of the field.
     */
    public final int[] expTable = new int[PRIME_NUMBER];

    /**
     * The log table of the field.
     */
    public final int[] logTable = new int[PRIME_NUMBER];

    /**
     * The zero element of the field.
     */
    public final MultiTypeHolder zero;

    /**
     * The one element of the field.
     */
    public final MultiTypeHolder one;

    public GaloisField() {
        // generating exp table
        int d = 1;

        // Fills powers of 3 modulo 929; the log table below assumes the first 928 of them hit
        // every nonzero element exactly once.
        for (int i = 0; i < expTable.length; i++) {
            expTable[i] = d;
            // d stays below 929, so d * 3 is at most 2784 and cannot overflow.
            d = (d * 3) % PRIME_NUMBER;
        }

        // generating log table
        for (int i = 0; i < expTable.length - 1; i++) {
            // Stops at 927 because expTable[928] is 3^928 = 1 again, which would overwrite
            // logTable[1] with 928.
            logTable[expTable[i]] = i;
        }

        zero = new MultiTypeHolder(this, new int[]{0});
        one = new MultiTypeHolder(this, new int[]{1});
    }

    /**
     * Adds two field elements modulo the field size.
     */
    public int add(int a, int b) {
        // Expects both inputs in 0..928, for example add(928, 2) = 1.
        return (a + b) % PRIME_NUMBER;
    }

    /**
     * Multiplies two elements by adding their logarithms.
     */
    public int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            // Exponents wrap at 928, for example logs 500 + 600 = 1100 become 172.
            int d = (logTable[a] + logTable[b]) % (PRIME_NUMBER - 1);
            return expTable[d];
        } else {
            return 0;
        }
    }

    /**
     * This finds the inverse of one element of the field.
     */
    public int inverse(int a) {
        if (a == 0) {
            // Zero has no log and no inverse.
            throw new ArithmeticException();
        }

        // For a = 1 the log is 0, so d = 928 and expTable[928] = 1 gives inverse(1) = 1.
        int d = PRIME_NUMBER - 1 - logTable[a];
        return expTable[d];
    }
}
