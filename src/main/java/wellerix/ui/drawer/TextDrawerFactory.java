/*
 * Builds a drawer by reflection from the class named wellerix.ui.drawer plus the type plus
 * TextDrawer. A null type, an unknown class or a failed instantiation or cast yields a
 * HorizontalScrollTextDrawer.
 */
package wellerix.ui.drawer;

public class TextDrawerFactory {
    public static TextDrawer create(String drawerType) {
        TextDrawer drawer;
        try {
            if (drawerType == null) {
                throw new NullPointerException();
            }
            String fullClassName = "wellerix.ui.drawer." + drawerType + "TextDrawer";
            drawer = (TextDrawer) Class.forName(fullClassName).newInstance();
        } catch (Exception e) {
            drawer = new HorizontalScrollTextDrawer();
        }
        return drawer;
    }
}
