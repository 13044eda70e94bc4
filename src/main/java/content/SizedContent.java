package content;

import java.util.List;

/** A list of items whose size is counted on demand. */
public class SizedContent {
    public final List<?> items;
    public int size;

    public SizedContent(List<?> items) {
        this.items = items;
    }

    public void computeSize() {
        size = items.size();
    }
}
