package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.junit.Test;

public class RequestConfigTest {

    @Test
    public void defaultsCloneAndText() throws Exception {
        RequestConfig config = RequestConfig.DEFAULT;
        assertFalse(config.expectContinueEnabled);
        assertNull(config.proxy);
        assertTrue(config.redirectsEnabled);
        assertTrue(config.relativeRedirectsAllowed);
        assertFalse(config.circularRedirectsAllowed);
        assertEquals(50, config.maxRedirects);
        assertTrue(config.authenticationEnabled);
        assertEquals(-1, config.connectionRequestTimeout);
        assertEquals(-1, config.connectTimeout);
        assertEquals(-1, config.socketTimeout);
        assertTrue(config.contentCompressionEnabled);
        assertTrue(config.normalizeUri);

        List<String> schemes = new ArrayList<>();
        HttpHost proxy = new HttpHost("proxy", 8080, "http");
        RequestConfig own = new RequestConfig(true, proxy, null, true, "spec", false, false, true, 3, false,
                schemes, null, 1, 2, 3, false, false);
        RequestConfig copy = (RequestConfig) own.clone();
        assertNotSame(own, copy);
        assertSame(proxy, copy.proxy);
        assertSame(schemes, copy.targetPreferredAuthSchemes);
        assertEquals("[expectContinueEnabled=true, proxy=http://proxy:8080, localAddress=null, cookieSpec=spec,"
                + " redirectsEnabled=false, relativeRedirectsAllowed=false, maxRedirects=3,"
                + " circularRedirectsAllowed=true, authenticationEnabled=false, targetPreferredAuthSchemes=[],"
                + " proxyPreferredAuthSchemes=null, connectionRequestTimeout=1, connectTimeout=2, socketTimeout=3,"
                + " contentCompressionEnabled=false, normalizeUri=false]", copy.toString());

        RequestConfigBuilder builder = new RequestConfigBuilder();
        assertFalse(builder.expectContinueEnabled);
        assertEquals(50, builder.maxRedirects);
        assertEquals(-1, builder.connectTimeout);
        assertTrue(builder.redirectsEnabled);
        assertTrue(builder.normalizeUri);
    }
}
