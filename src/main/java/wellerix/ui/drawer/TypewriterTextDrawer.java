package wellerix.ui.drawer;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class TypewriterTextDrawer extends TextDrawer {
    public void draw(String text, Graphics g, int mobiPixel, int mobiInterval, int mobiPause) {
        g.setColor(charColor);
        FontMetrics fontMetrics = g.getFontMetrics();
        if (mobiPixel < (mobiInterval)) {
            int mobiX = 5;
            for (int cnt = 0; cnt < text.length(); ++cnt) {
                char c = text.charAt(cnt);
                g.drawString(String.valueOf(c), mobiX, fontMetrics.getAscent());
                // Character k appears once mobiPixel reaches mobiInterval*k/length. With length 4,
                // interval 40 and pixel 15, two characters show. The first always draws, and empty
                // text draws nothing.
                if (mobiPixel < (mobiInterval * (cnt + 1) / text.length())) {
                    break;
                }
                mobiX += fontMetrics.charWidth(c);
            }
        } else {
            g.drawString(text, 5, fontMetrics.getAscent());
        }
    }
}
