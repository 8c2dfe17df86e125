/*
 * Wraps a platform LocusId together with a string id, and defines equality and hashing by that
 * string alone. toString reports only the id's length, never its text.
 */
package o;

import android.content.LocusId;

public final class LocusIdCompat {
    private LocusId locusId;
    private String id;

    public final LocusId getLocusId() {
        return this.locusId;
    }

    /**
     * A null id hashes to 31; otherwise the value is the string's hash plus 31. Equal ids
     * therefore give equal hashes.
     */
    @Override
    public final int hashCode() {
        String str = this.id;
        int n = 0;
        if (str == null) {
            n = 0;
        } else {
            n = str.hashCode();
        }
        return n + 31;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        LocusIdCompat other = (LocusIdCompat) object;
        String str = this.id;
        if (str == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!str.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LocusIdCompat[" + this.describeId() + "]");
        return stringBuilder.toString();
    }

    /**
     * Builds the length label, for example "abc" gives "3_chars" and a null id gives "0_chars".
     */
    private String describeId() {
        int n = this.id == null ? 0 : this.id.length();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(n);
        stringBuilder.append("_chars");
        return stringBuilder.toString();
    }
}
