// Stand-in for Apache HttpCore's HttpParams under the name MultiTaskHandler uses: it reads the real parameters, and a
// route parameter comes back as a RouteSpec.
package httpparams;

import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.params.HttpParams;

import httproute.RouteSpec;

public final class HttpParamsSpec {
    private final HttpParams params;

    public HttpParamsSpec(HttpParams params) {
        this.params = params;
    }

    public Object getParameter(String name) {
        Object value = params.getParameter(name);
        return value instanceof HttpRoute ? new RouteSpec((HttpRoute) value) : value;
    }
}
