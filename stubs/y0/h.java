// Stand-in for Room's InvalidationTracker.ObserverWrapper: hands its observer the changed ids of its tables.
package y0;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class h {
    private final Set<Integer> tableIds;
    private final Consumer<Set<Integer>> observer;

    public h(Set<Integer> tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    /** notifyByTableInvalidStatus. */
    public void a(Set<Integer> invalidated) {
        Set<Integer> changed = new HashSet<>(tableIds);
        changed.retainAll(invalidated);
        if (!changed.isEmpty()) {
            observer.accept(changed);
        }
    }
}
