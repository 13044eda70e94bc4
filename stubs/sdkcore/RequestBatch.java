// Stand-in for the Facebook SDK's GraphRequestBatch: requests run together, then the callbacks are told.
package sdkcore;

import java.util.ArrayList;
import java.util.List;

import b2.s_2;

public class RequestBatch {
    public final List<s_2> requests = new ArrayList<>();
    public final List<Callback> callbacks = new ArrayList<>();

    public void add(s_2 request) {
        requests.add(request);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }
}
