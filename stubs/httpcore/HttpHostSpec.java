// Stand-in for Apache HttpCore's HttpHost under the name MultiTaskHandler uses: it wraps the real org.apache.http.HttpHost.
package httpcore;

import org.apache.http.HttpHost;

public final class HttpHostSpec {
    public final HttpHost host;
    public final String schemeName;

    public HttpHostSpec(HttpHost host) {
        this.host = host;
        this.schemeName = host.getSchemeName();
    }

    public HttpHostSpec(String hostname, int port, String scheme) {
        this(new HttpHost(hostname, port, scheme));
    }

    public String toUriString() {
        return host.toURI();
    }

    @Override
    public String toString() {
        return host.toString();
    }
}
