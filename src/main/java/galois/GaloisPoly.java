/*
 * Polynomial with coefficients in a GaloisField, stored highest degree first. The constructor
 * strips leading zeros and every arithmetic method builds its result through it, so isZero and
 * getDegree can read the array directly. Addition is coefficient-wise XOR, products use the
 * field's tables, and evaluation uses Horner's rule.
 */
package galois;

public final class GaloisPoly {

    public final int[] coefficients;
    public final GaloisField field;

    /**
     * An empty array is rejected; an all-zero array becomes {0}, and [0, 0, 5, 1] becomes [5, 1],
     * i.e. 5x + 1. An array with no leading zero is kept as the same object, not copied.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField field1 = other.field;
        GaloisField field2 = this.field;
        if (!field2.equals(field1)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Zero is the identity, so either operand can be returned as it is.
        if (this.isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = other.coefficients;
        int[] largerCoefficients = this.coefficients;
        // After the swap smallerCoefficients holds the longer array; its extra high-order terms
        // are copied and the overlapping low-order terms XORed, so [1, 2, 3] and [5, 6] give
        // lengthDiff 1 and [1, 7, 5].
        if (largerCoefficients.length > smallerCoefficients.length) {
            int[] temp = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = temp;
        }
        int[] sumDiff = new int[smallerCoefficients.length];
        int lengthDiff = smallerCoefficients.length - largerCoefficients.length;
        System.arraycopy(smallerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < smallerCoefficients.length; ++i) {
            sumDiff[i] = largerCoefficients[i - lengthDiff] ^ smallerCoefficients[i];
        }
        // Going through the constructor strips the leading zeros left when equal-degree terms
        // cancel.
        return new GaloisPoly(field2, sumDiff);
    }

    public final int evaluateAt(int a) {
        if (a == 0) {
            // At 0 only the constant term survives.
            return this.getCoefficient(0);
        }
        int[] coeffs = this.coefficients;
        if (a == 1) {
            // At 1 every power is 1, so the value is the XOR of all coefficients.
            int result = 0;
            int length = coeffs.length;
            for (int index = 0; index < length; index++) {
                int coeff = coeffs[index];
                GaloisField field4096 = GaloisField.fieldSize4096;
                result ^= coeff;
            }
            return result;
        }
        int result = coeffs[0];
        int length = coeffs.length;
        // Horner's rule from the highest coefficient down: for [1, 2, 3] at a, the value is (1·a ^
        // 2)·a ^ 3.
        for (int i = 1; i < length; ++i) {
            result = this.field.multiply(a, result) ^ coeffs[i];
        }
        return result;
    }

    public final int getCoefficient(int degree) {
        // Degree counts from the end of the array, so degree 0 is the last element; a degree above
        // getDegree() indexes below 0 and throws.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Holds only because the constructor leaves no leading zero unless the polynomial is the
        // single 0.
        return this.coefficients[0] == 0;
    }

    public final GaloisPoly multiplyByScalar(int scalar) {
        GaloisField gf = field;
        if (scalar == 0) {
            return gf.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; ++i) {
            product[i] = gf.multiply(coefficients[i], scalar);
        }
        return new GaloisPoly(gf, product);
    }

    public final GaloisPoly multiply(GaloisPoly other) {
        GaloisField field1 = other.field;
        GaloisField field2 = this.field;
        if (!field2.equals(field1)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (this.isZero() || other.isZero()) {
            return field2.zero;
        }
        int[] aCoefficients = this.coefficients;
        int aLen = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLen = bCoefficients.length;
        // Degrees m and n give degree m + n, hence aLen + bLen − 1 slots; partial products landing
        // on the same power are combined by XOR.
        int[] product = new int[aLen + bLen - 1];
        for (int i = 0; i < aLen; ++i) {
            int coeff = aCoefficients[i];
            for (int j = 0; j < bLen; ++j) {
                product[i + j] = product[i + j] ^ field2.multiply(coeff, bCoefficients[j]);
            }
        }
        return new GaloisPoly(field2, product);
    }

    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField gf = field;
        if (coefficient == 0) {
            return gf.zero;
        }
        int size = this.coefficients.length;
        // The degree extra slots stay 0 as the new low-order terms, so [a, b] times c·x² becomes
        // [a·c, b·c, 0, 0].
        int[] product = new int[size + degree];
        for (int i = 0; i < size; ++i) {
            product[i] = gf.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(gf, product);
    }

    @Override
    public final String toString() {
        if (this.isZero()) {
            return "0";
        }
        // Terms are printed from highest degree down, skipping zeros; a coefficient other than 1,
        // or any constant term, is written as a power of a via logTable, so in the 16-element
        // field 6 appears as a^5.
        StringBuilder result = new StringBuilder(this.getDegree() * 8);
        for (int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            if (coefficient == 0) continue;
            if (coefficient < 0) {
                result.append(degree == this.getDegree() ? "-" : " - ");
                coefficient = -coefficient;
            } else if (result.length() > 0) {
                result.append(" + ");
            }
            if (degree == 0 || coefficient != 1) {
                int alphaPower;
                if (coefficient == 0) {
                    throw new IllegalArgumentException();
                }
                alphaPower = this.field.logTable[coefficient];
                if (alphaPower == 0) {
                    result.append('1');
                } else if (alphaPower == 1) {
                    result.append('a');
                } else {
                    result.append("a^");
                    result.append(alphaPower);
                }
            }
            if (degree == 0) continue;
            if (degree == 1) {
                result.append('x');
                continue;
            }
            result.append("x^");
            result.append(degree);
        }
        return result.toString();
    }
}
