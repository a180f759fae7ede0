package wellerix.ui.drawer;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class VerticalScrollTextDrawer extends TextDrawer {

    public void draw(String text, Graphics g, int step, int scroll, int wait) {
        g.setColor(charColor);
        FontMetrics fontMetrics = g.getFontMetrics();
        int y;
        // Slides down into place over the first half, rests for wait, then slides out
        // downward. scroll must be at least 2. Height 40, scroll 20 and step 5 give
        // ascent minus 20.
        if (step < (scroll / 2)) {
            y = -size.height + fontMetrics.getAscent() + (size.height * step / (scroll / 2));
        } else if (step < ((scroll / 2) + wait)) {
            y = fontMetrics.getAscent();
        } else {
            y =
                fontMetrics.getAscent()
                    + (size.height * (step - (scroll / 2) - wait) / (scroll / 2));
        }
        g.drawString(text, 5, y);
    }
}
