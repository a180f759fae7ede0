package wellerix.ui.drawer;

import java.awt.Graphics;

public class HorizontalScrollTextDrawer extends TextDrawer {
    public void draw(String s, Graphics g, int mobiPixel, int mobiInterval, int mobiPause) {
        g.setColor(charColor);
        int mobiX = 0;
        if (mobiPixel < mobiInterval) {
            // Slides in from the right edge. Width 200, interval 50 and pixel 25 give x 100, and x
            // stays 0 afterwards.
            mobiX = size.width - (mobiPixel * size.width / mobiInterval);
        }
        g.drawString(s, mobiX + 5, g.getFontMetrics().getAscent());
    }

}
