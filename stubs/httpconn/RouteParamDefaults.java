// Stand-in for Apache HttpClient's ConnRouteParams under the name MultiTaskHandler uses: its "no host" and "no route" markers.
package httpconn;

import org.apache.http.conn.params.ConnRouteParams;

import httpcore.HttpHostSpec;
import httproute.RouteSpec;

public final class RouteParamDefaults {
    public static final HttpHostSpec NO_HOST = new HttpHostSpec(ConnRouteParams.NO_HOST);
    public static final RouteSpec NO_ROUTE = new RouteSpec(ConnRouteParams.NO_ROUTE);

    private RouteParamDefaults() {
    }
}
