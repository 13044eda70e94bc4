// Stand-in for Apache HttpCore's HttpRequest under the name MultiTaskHandler uses: it wraps the real request.
package httpcore;

import org.apache.http.HttpRequest;

import httpparams.HttpParamsSpec;

public final class HttpRequestSpec {
    private final HttpRequest request;

    public HttpRequestSpec(HttpRequest request) {
        this.request = request;
    }

    public HttpParamsSpec getParams() {
        return new HttpParamsSpec(request.getParams());
    }
}
