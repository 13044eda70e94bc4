package app.download;

import com.google.gson.stream.JsonReader;

/** An adapter over a JSON reader; TypedHolder's reader constructor builds one and keeps none. */
final class SourceAdapter {
    final JsonReader reader;
    final int kind;

    SourceAdapter(JsonReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }
}
