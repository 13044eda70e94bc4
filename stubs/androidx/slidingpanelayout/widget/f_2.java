// Stand-in for slidingpanelayout's FoldingFeatureObserver (the window library is not on the class path): a window
// layout info is the list of its display features, and the folding feature is the first of them.
package androidx.slidingpanelayout.widget;

import java.util.List;

public class f_2 {
    public Object getFoldingFeature(Object windowLayoutInfo) {
        List features = (List) windowLayoutInfo;
        return features.isEmpty() ? null : features.get(0);
    }
}
