package wellerix.ui.drawer;

public class TextDrawerFactory {
    public static TextDrawer create(String text) {
        TextDrawer drawer;
        try {
            if (text == null) {
                throw new NullPointerException();
            }
            // A name such as "Typewriter" selects TypewriterTextDrawer. Any failure falls back to
            // horizontal scrolling.
            String fullClassName = "wellerix.ui.drawer." + text + "TextDrawer";
            drawer = (TextDrawer) Class.forName(fullClassName).newInstance();
        } catch (Exception e) {
            drawer = new HorizontalScrollTextDrawer();
        }
        return drawer;
    }
}
