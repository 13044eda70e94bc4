// Stand-in for the OkHttp constant that ResponseHandler's type 12 holds; its real name can't be told, and nothing reads it.
package y5;

public final class b_2 {
    public static final b_2 c = new b_2();
}
