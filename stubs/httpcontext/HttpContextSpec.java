// Stand-in for Apache HttpCore's HttpContext under the name MultiTaskHandler uses.
package httpcontext;

import org.apache.http.protocol.HttpContext;

public interface HttpContextSpec extends HttpContext {
}
