/*
 * Mutable defaults for request settings; each field starts at the same value as in
 * RequestConfig.DEFAULT, and only expect-continue, redirects, the connect and socket timeouts and
 * URI normalization can be changed.
 */
package app.net;

public final class RequestConfigBuilder {

	public boolean expectContinueEnabled = false;

	public final int maxRedirects = 50;
	public final boolean relativeRedirectsAllowed = true;

	public final int connectionRequestTimeout = -1;
	public int connectTimeout = -1;
	public int socketTimeout = -1;
	public final boolean contentCompressionEnabled = true;
	public boolean normalizeUri = true;

	public boolean redirectsEnabled = true;
	public final boolean authenticationEnabled = true;
    
}
