// Stand-in for the Facebook SDK's record of a WebView found for its dumpsys HTML dump: id and rectangle.
package app.login;

public class WebViewRecord {

    public final String id;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public WebViewRecord(String id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "WebView " + id + " at " + x + "," + y + " size " + width + "x" + height;
    }
}
