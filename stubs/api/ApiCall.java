// Stand-in for Retrofit's Call under the name MultiTaskHandler uses: it wraps the real retrofit2.Call.
package api;

import retrofit2.Call;

public class ApiCall {
    public final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
