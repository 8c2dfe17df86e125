/*
 * Represents a version as major, minor and patch numbers plus a description. Ordering goes through
 * a lazily held BigInteger that packs the three numbers, while equals and hashCode use the numbers
 * directly. The description affects only toString, so versions that differ only in description are
 * equal and compare as 0.
 */
package o;

import java.math.BigInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReleaseVersion implements Comparable {
    public static final Companion Companion = new Companion((byte) 0);
    private static final ReleaseVersion VERSION_0_1;
    final int patch;
    private final String description;
    private final Lazy numericValue;
    final int major;
    final int minor;

    static {
        new ReleaseVersion(0, 0, 0, "");
        VERSION_0_1 = new ReleaseVersion(0, 1, 0, "");
        new ReleaseVersion(1, 0, 0, "");
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument is cast before delegating, so a non-ReleaseVersion argument throws
        // ClassCastException.
        return compareTo((ReleaseVersion) obj);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    private ReleaseVersion(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
        Function0 initializer = (Function0) new NumericValue();
        Intrinsics.checkNotNullParameter(initializer, "");
        // The packed number is not computed here; it is held in a SynchronizedLazy built from
        // NumericValue and read in compareTo through value().
        this.numericValue = (Lazy) new SynchronizedLazy<>(initializer);
    }

    public ReleaseVersion(int major, int minor, int patch, String description, byte marker) {
        this(major, minor, patch, description);
    }

    public static final ReleaseVersion getVersion0_1() {
        return VERSION_0_1;
    }

    @Override
    public final String toString() {
        // isBlank treats empty and whitespace-only text alike: 1.2.3 with "beta" prints
        // 1.2.3-beta, and with "  " it prints 1.2.3.
        String suffix = !StringsKt.isBlank((CharSequence) this.description) ? Intrinsics.stringPlus("-", (Object) this.description) : "";
        return new StringBuilder().append(this.major).append('.').append(this.minor).append('.').append(this.patch).append(suffix).toString();
    }

    public final int compareTo(ReleaseVersion other) {
        Intrinsics.checkNotNullParameter(other, "");
        Object value = this.numericValue.value();
        Intrinsics.checkNotNullExpressionValue(value, "");
        Object otherValue = other.numericValue.value();
        Intrinsics.checkNotNullExpressionValue(otherValue, "");
        return ((BigInteger) value).compareTo((BigInteger) otherValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ReleaseVersion)) {
            return false;
        }
        ReleaseVersion other = (ReleaseVersion) obj;
        if (this.major == other.major && this.minor == other.minor && this.patch == other.patch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from 527 is the same as starting from 17, because 527 = 17 * 31; for 1.0.0 this
        // gives 528 * 31 * 31 = 507408.
        return (((((this.major + 527) * 31) + this.minor) * 31) + this.patch);
    }

    // packs major, minor and patch into one number for ordering
    final class NumericValue extends FunctionBase implements Function0 {
        @Override
        public final Object invoke() {
            // Major is shifted left 64 bits and minor 32 bits, so 1.2.3 becomes 2^64 + 2 * 2^32 +
            // 3; with non-negative components this orders by major, then minor, then patch.
            return BigInteger.valueOf(ReleaseVersion.this.major).shiftLeft(32).or(BigInteger.valueOf(ReleaseVersion.this.minor)).shiftLeft(32).or(BigInteger.valueOf(ReleaseVersion.this.patch));
        }

        NumericValue() {
            super(0);
        }
    }
}
