// Stand-in for CascadingMenuPopup.CascadingMenuInfo (package-private): b is the menu shown at that level.
package androidx.appcompat.view.menu;

public final class h {
    public final MenuBuilder b;

    public h(MenuBuilder menu) {
        this.b = menu;
    }
}
