package wellerix.ui.drawer;

import java.awt.Graphics;

public class HorizontalScrollTextDrawer extends TextDrawer {
    public void draw(String s, Graphics g, int step, int scroll, int wait) {
        g.setColor(charColor);
        int x = 0;
        if (step < scroll) {
            // Slides in from the right edge. Width 200, scroll 50 and step 25 give x 100, and x
            // stays 0 afterwards.
            x = size.width - (step * size.width / scroll);
        }
        g.drawString(s, x + 5, g.getFontMetrics().getAscent());
    }

}
