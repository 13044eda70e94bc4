// Stand-in for Apache HttpClient's HttpRoutePlanner under the names MultiTaskHandler uses.
package httproute;

import org.apache.http.HttpException;

import httpcontext.HttpContextSpec;
import httpcore.HttpHostSpec;
import httpcore.HttpRequestSpec;

public interface RoutePlanner {
    RouteSpec determineRoute(HttpHostSpec target, HttpRequestSpec request, HttpContextSpec context) throws HttpException;
}
