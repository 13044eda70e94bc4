package client;

import app.download.RequestSettings;

/** A client whose settings each request it prepares takes over. */
public class ApiClient {
    public final RequestSettings settings = new RequestSettings();
}
