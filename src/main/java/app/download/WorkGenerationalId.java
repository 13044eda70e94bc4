/*
 * Immutable key made of a work spec id and a generation number, equal only when both fields match.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int i) {
        // A null id is rejected here, so hashCode can call workSpecId.hashCode() without a check.
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");

        this.workSpecId = workSpecId;
        this.generation = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId other = (WorkGenerationalId) obj;
        if (!Intrinsics.areEqual(this.workSpecId, other.workSpecId)) {
            return false;
        }
        return this.generation == other.generation;
    }

    public final int hashCode() {
        // For example ("w", 3) gives 119*31 + 3 = 3692, and the same id with generation 4 gives
        // 3693.
        return (this.workSpecId.hashCode() * 31) + this.generation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(')');
        return sb.toString();
    }
}
