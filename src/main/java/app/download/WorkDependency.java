/*
 * Records that a work spec depends on a prerequisite id; only prerequisiteId is checked for null.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDependency {
    public final String prerequisiteId;

    public final String workSpecId;

    /**
     * The first argument becomes workSpecId and the second prerequisiteId, the reverse of the
     * field order.
     */
    public WorkDependency(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "prerequisiteId");
        this.workSpecId = str;
        this.prerequisiteId = str2;
    }
}
