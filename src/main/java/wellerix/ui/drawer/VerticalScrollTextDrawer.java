package wellerix.ui.drawer;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class VerticalScrollTextDrawer extends TextDrawer {

    public void draw(String text, Graphics g, int mobiPixel, int mobiInterval, int mobiPause) {
        g.setColor(charColor);
        FontMetrics fontMetrics = g.getFontMetrics();
        int mobiY;
        // Slides down into place over the first half, rests for mobiPause, then slides out
        // downward. mobiInterval must be at least 2. Height 40, interval 20 and pixel 5 give
        // ascent minus 20.
        if (mobiPixel < (mobiInterval / 2)) {
            mobiY = -size.height + fontMetrics.getAscent() + (size.height * mobiPixel / (mobiInterval / 2));
        } else if (mobiPixel < ((mobiInterval / 2) + mobiPause)) {
            mobiY = fontMetrics.getAscent();
        } else {
            mobiY =
                fontMetrics.getAscent()
                    + (size.height * (mobiPixel - (mobiInterval / 2) - mobiPause) / (mobiInterval / 2));
        }
        g.drawString(text, 5, mobiY);
    }
}
