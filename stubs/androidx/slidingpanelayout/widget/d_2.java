// Stand-in for the mapNotNull collector of slidingpanelayout's FoldingFeatureObserver: each layout info goes on as its
// folding feature, and one without a folding feature is dropped.
package androidx.slidingpanelayout.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public class d_2 implements FlowCollector {
    private final FlowCollector downstream;
    private final f_2 observer;

    public d_2(FlowCollector downstream, f_2 observer, int kind) {
        this.downstream = downstream;
        this.observer = observer;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object feature = observer.getFoldingFeature(value);
        return feature == null ? Unit.INSTANCE : downstream.emit(feature, continuation);
    }
}
