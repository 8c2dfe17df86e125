/*
 * Tests whether a GF(2) polynomial has no nontrivial factor. isIrreducible squares x modulo poly
 * with polyMulMod, so round i holds x^(2^i), then runs Euclid's algorithm through polyMod on
 * x^(2^i)+x and poly; a gcd other than 1 means a shared factor, and rounds up to half the degree
 * suffice.
 */
package app;

// Polynomials over GF(2), the bits of an int being the coefficients.
public final class BinaryPolynomials {
    public static boolean isIrreducible(int poly) {
        if (poly == 0) {
            return false;
        }
        // Degree is the index of the highest set bit, e.g. 0b111 gives 2; >>> lets a value with
        // bit 31 set reach zero.
        int degree = -1;
        for (int rest = poly; rest != 0; rest >>>= 1) {
            degree++;
        }
        int power = 2;
        for (int round = 0; round < degree >>> 1; round++) {
            power = polyMulMod(power, power, poly);
            // Example: poly 0b111 gives power 0b11 (x+1) in round 0; XOR with 0b10 leaves 1, whose
            // gcd with poly is 1, so 0b111 passes.
            int gcd = power ^ 2;
            int divisor = poly;
            while (divisor != 0) {
                int polyMod = polyMod(gcd, divisor);
                gcd = divisor;
                divisor = polyMod;
            }
            if (gcd != 1) {
                return false;
            }
        }
        return true;
    }

    private static int polyMod(int dividend, int divisor) {
        if (divisor == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }
        while (true) {
            int dividendDegree = -1;
            for (int rest = dividend; rest != 0; rest >>>= 1) {
                dividendDegree++;
            }
            int divisorDegree = -1;
            for (int rest = divisor; rest != 0; rest >>>= 1) {
                divisorDegree++;
            }
            if (dividendDegree < divisorDegree) {
                return dividend;
            }
            int leadDegree = -1;
            for (int rest = dividend; rest != 0; rest >>>= 1) {
                leadDegree++;
            }
            int divisorLeadDegree = -1;
            for (int rest = divisor; rest != 0; rest >>>= 1) {
                divisorLeadDegree++;
            }
            // Each step XORs away the dividend's top bit, so its degree strictly falls until it
            // drops below the divisor's and the remainder is returned.
            dividend ^= divisor << (leadDegree - divisorLeadDegree);
        }
    }

    public static int polyMulMod(int left, int right, int modulus) {
        int polyMod = polyMod(left, modulus);
        int product = 0;
        int polyMod2 = polyMod(right, modulus);
        if (polyMod2 != 0) {
            int modulusDegree = -1;
            for (int rest = modulus; rest != 0; rest >>>= 1) {
                modulusDegree++;
            }
            while (polyMod != 0) {
                if ((((byte) polyMod) & 1) == 1) {
                    product ^= polyMod2;
                }
                polyMod >>>= 1;
                polyMod2 <<= 1;
                // A term reaching the modulus degree after the shift is cleared by XOR with the
                // modulus, e.g. 0b100 ^ 0b111 = 0b11 for x^2+x+1.
                if (polyMod2 >= 1 << modulusDegree) {
                    polyMod2 ^= modulus;
                }
            }
        }
        return product;
    }
}
