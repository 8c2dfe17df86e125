/*
 * Immutable, serializable pair of two nullable values compared by value. equals checks both parts
 * with Intrinsics.areEqual, hashCode combines them as 31 times the first hash plus the second, and
 * toString prints (first, second).
 */
package o;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return new StringBuilder("(").append(this.first).append(", ").append(this.second).append(')').toString();
    }

    @Override
    public final int hashCode() {
        A first = this.first;
        // A null part hashes as 0, so Pair(null, null) hashes to 0 and Pair(1, 2) hashes to 31*1 +
        // 2 = 33.
        int hashCode = first == null ? 0 : first.hashCode();
        B second = this.second;
        return (hashCode * 31) + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, pair.second);
    }
}
