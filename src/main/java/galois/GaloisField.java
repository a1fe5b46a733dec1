/*
 * Arithmetic over a binary finite field of a given size. The constructor fills an exponent table
 * by repeated doubling with reduction, and a log table as its inverse; multiply and inverse then
 * work by adding or negating logs, and GaloisPoly reads these tables too.
 */
package galois;

public final class GaloisField {

    public static final GaloisField fieldSize4096;
    public static final GaloisField fieldSize1024;
    public static final GaloisField fieldSize64;
    public static final GaloisField fieldSize16;
    public static final GaloisField fieldSize256Zero;
    public static final GaloisField fieldSize256;
    public static final GaloisField defaultField;
    public static final GaloisField smallField;

    static {
        fieldSize4096 = new GaloisField(0x1069, 4096, 1);
        fieldSize1024 = new GaloisField(0x409, 0x400, 1);
        fieldSize64 = new GaloisField(67, 64, 1);
        fieldSize16 = new GaloisField(19, 16, 1);
        fieldSize256Zero = new GaloisField(0x11D, 0x100, 0);
        fieldSize256 = new GaloisField(0x12D, 0x100, 1);
        defaultField = GaloisField.fieldSize256;
        smallField = GaloisField.fieldSize64;
    }

    public final int primitive;
    public final int size;
    public final int generatorBase;

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final GaloisPoly one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                // Doubling past the field size XORs in the primitive value and masks to size minus
                // 1; with size 16 and primitive 19 the table runs 1, 2, 4, 8, then 16^19 masked
                // gives 3, then 6, 12, then 24^19 gives 11.
                x = (x ^ primitive) & size - 1;
            }
        }
        // Stops before the last exponent entry, which wraps back to 1, so logTable[1] stays 0.
        for (int i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        this.one = new GaloisPoly(this, new int[]{1});
    }

    public final GaloisPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse's log is size minus 1 minus log(a); in the 16-element field, a = 2 has log 1
        // and gives expTable[14] = 9.
        return this.expTable[this.size - this.logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] table = this.logTable;
        int logSum = table[a] + table[b];
        // Logs are added modulo size minus 1; in the 16-element field, multiply(4, 8) is
        // expTable[(2 + 3) % 15] = 6.
        return this.expTable[logSum % (this.size - 1)];
    }

    @Override
    public final String toString() {
        String str = Integer.toHexString(this.primitive);
        return "GF(0x" + str + "," + this.size + ")";
    }
}
