package wellerix.ui.drawer;

import java.awt.Graphics;

public class NormalTextDrawer extends TextDrawer {

    /**
     * Static text that ignores the timing arguments.
     */
    public void draw(String s, Graphics g, int mobiPixel, int mobiInterval, int mobiPause) {
        g.setColor(charColor);
        g.drawString(s, 5, g.getFontMetrics().getAscent());
    }
}
