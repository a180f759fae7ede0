package wellerix.ui.drawer;

import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The drawer that the factory gives for "Recording": it keeps each new text it is asked to draw
 * and when that text first came.
 */
public class RecordingTextDrawer extends TextDrawer {
    public static final List<String> texts = new CopyOnWriteArrayList<>();
    public static final List<Long> times = new CopyOnWriteArrayList<>();

    public void draw(String s, Graphics g, int step, int scroll, int wait) {
        if (texts.isEmpty() || !texts.get(texts.size() - 1).equals(s)) {
            texts.add(s);
            times.add(System.currentTimeMillis());
        }
    }
}
