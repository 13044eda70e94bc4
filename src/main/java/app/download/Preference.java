/*
 * Immutable pair of a string key and an optional Long value, with equality and hashing based on
 * both fields.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long l) {
        this.key = key;
        this.value = l;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference other = (Preference) obj;
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, other.value);
    }

    public final int hashCode() {
        int hashCode = this.key.hashCode() * 31;
        Long l = this.value;
        // The key is dereferenced directly, so a null key throws here, while a null value adds 0;
        // for example key "a" (hash 97) with value 5 gives 97*31+5 = 3012.
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
