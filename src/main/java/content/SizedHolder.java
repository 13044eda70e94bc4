package content;

import java.util.Collections;

/** Holds sized content; EMPTY is the shared holder of nothing. */
public class SizedHolder {
    public static final SizedHolder EMPTY = new SizedHolder(new SizedContent(Collections.emptyList()));
    public final SizedContent content;

    public SizedHolder(SizedContent content) {
        this.content = content;
    }
}
