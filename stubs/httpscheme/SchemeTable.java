// Stand-in for Apache HttpClient's SchemeRegistry under the name MultiTaskHandler uses: it asks the real registry.
package httpscheme;

import org.apache.http.conn.scheme.SchemeRegistry;

public final class SchemeTable {
    private final SchemeRegistry registry;

    public SchemeTable(SchemeRegistry registry) {
        this.registry = registry;
    }

    public Scheme getScheme(String name) {
        return new Scheme(registry.getScheme(name).isLayered());
    }

    /** A registered scheme: whether it is layered over another (TLS). */
    public static final class Scheme {
        public final boolean layered;

        Scheme(boolean layered) {
            this.layered = layered;
        }
    }
}
