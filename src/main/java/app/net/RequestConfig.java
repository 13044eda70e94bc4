/*
 * Immutable bundle of HTTP request settings: proxy and local address, cookie spec, redirect rules,
 * authentication, preferred auth schemes, timeouts, compression and URI normalization. Every field
 * is final and set once through one positional constructor, and DEFAULT is the shared instance
 * holding the baseline values. clone and toString are the only behavior it adds.
 */
package app.net;

import org.apache.http.HttpHost;

import java.net.InetAddress;
import java.util.Collection;

public final class RequestConfig implements Cloneable {

	/**
	 * Arguments follow constructor order: expect-continue off, no proxy or local address, stale
	 * check off, no cookie spec, redirects on with relative ones allowed and circular ones not, at
	 * most 50 redirects, authentication on, no preferred schemes, all three timeouts -1, and
	 * compression and URI normalization on.
	 */
	public static final RequestConfig DEFAULT = new RequestConfig(false, null, null, false, null, true,
			true, false, 50, true, null, null, -1,
			-1, -1, true, true);

	public final boolean expectContinueEnabled;
	public final HttpHost proxy;
	public final InetAddress localAddress;
	public final boolean staleConnectionCheckEnabled;
	public final String cookieSpec;
	public final boolean redirectsEnabled;
	public final boolean relativeRedirectsAllowed;
	public final boolean circularRedirectsAllowed;
	public final int maxRedirects;
	public final boolean authenticationEnabled;
	public final Collection targetPreferredAuthSchemes;
	public final Collection proxyPreferredAuthSchemes;
	public final int connectionRequestTimeout;
	public final int connectTimeout;
	public final int socketTimeout;
	public final boolean contentCompressionEnabled;
	public final boolean normalizeUri;

	/**
	 * All 17 arguments are positional with several booleans side by side, so order matters: in
	 * DEFAULT the ninth argument, 50, is maxRedirects, and the thirteenth to fifteenth, all -1,
	 * are the request, connect and socket timeouts.
	 */
	public RequestConfig(final boolean expectContinueEnabled, final HttpHost proxy,
	                        final InetAddress localAddress, final boolean staleConnectionCheckEnabled,
	                        final String cookieSpec, final boolean redirectsEnabled, final boolean relativeRedirectsAllowed,
	                        final boolean circularRedirectsAllowed, final int maxRedirects,
	                        final boolean authenticationEnabled, final Collection targetPreferredAuthSchemes,
	                        final Collection proxyPreferredAuthSchemes, final int connectionRequestTimeout, final int connectTimeout,
	                        final int socketTimeout, final boolean contentCompressionEnabled, final boolean normalizeUri) {
		super();
		this.expectContinueEnabled = expectContinueEnabled;
		this.proxy = proxy;
		this.localAddress = localAddress;
		this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
		this.cookieSpec = cookieSpec;
		this.redirectsEnabled = redirectsEnabled;
		this.relativeRedirectsAllowed = relativeRedirectsAllowed;
		this.circularRedirectsAllowed = circularRedirectsAllowed;
		this.maxRedirects = maxRedirects;
		this.authenticationEnabled = authenticationEnabled;
		this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
		this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
		this.connectionRequestTimeout = connectionRequestTimeout;
		this.connectTimeout = connectTimeout;
		this.socketTimeout = socketTimeout;
		this.contentCompressionEnabled = contentCompressionEnabled;
		this.normalizeUri = normalizeUri;
	}

	@Override
    public final Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the proxy, address and both scheme collections are
		// shared with the original.
		return (RequestConfig) super.clone();
	}

	@Override
	public String toString() {
		// Produces "[name=value, ...]" in a fixed order that differs slightly from the field
		// order.
		final StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append("expectContinueEnabled=").append(expectContinueEnabled);
		builder.append(", proxy=").append(proxy);
		builder.append(", localAddress=").append(localAddress);
		builder.append(", cookieSpec=").append(cookieSpec);
		builder.append(", redirectsEnabled=").append(redirectsEnabled);
		builder.append(", relativeRedirectsAllowed=").append(relativeRedirectsAllowed);
		builder.append(", maxRedirects=").append(maxRedirects);
		builder.append(", circularRedirectsAllowed=").append(circularRedirectsAllowed);
		builder.append(", authenticationEnabled=").append(authenticationEnabled);
		builder.append(", targetPreferredAuthSchemes=").append(targetPreferredAuthSchemes);
		builder.append(", proxyPreferredAuthSchemes=").append(proxyPreferredAuthSchemes);
		builder.append(", connectionRequestTimeout=").append(connectionRequestTimeout);
		builder.append(", connectTimeout=").append(connectTimeout);
		builder.append(", socketTimeout=").append(socketTimeout);
		builder.append(", contentCompressionEnabled=").append(contentCompressionEnabled);
		builder.append(", normalizeUri=").append(normalizeUri);
		builder.append("]");
		return builder.toString();
	}

}
