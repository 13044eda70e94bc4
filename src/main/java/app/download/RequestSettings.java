package app.download;

/** A client's or a request's setting (value: the text that a prepared request takes over). */
public class RequestSettings {
    public Object value;
}
