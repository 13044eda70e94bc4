package app.ui;

import android.webkit.WebViewClient;

/**
 * The terms page's web client: links open inside the web view. {@code kind} 0 is the terms page.
 */
public class TermsWebViewClient extends WebViewClient {
    public final Object owner;
    public final int kind;

    public TermsWebViewClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
