// Stand-in for Apache HttpClient's HttpRoute under the name MultiTaskHandler uses: it wraps the real route.
package httproute;

import org.apache.http.conn.routing.HttpRoute;

import java.net.InetAddress;

import httpcore.HttpHostSpec;

public final class RouteSpec {
    public final HttpRoute route;

    public RouteSpec(HttpRoute route) {
        this.route = route;
    }

    public RouteSpec(HttpHostSpec target, InetAddress local, boolean secure) {
        this(new HttpRoute(target.host, local, secure));
    }

    public RouteSpec(HttpHostSpec target, InetAddress local, HttpHostSpec proxy, boolean secure) {
        this(new HttpRoute(target.host, local, proxy.host, secure));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RouteSpec && route.equals(((RouteSpec) other).route);
    }
}
