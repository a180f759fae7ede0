package wellerix.ui.drawer;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class TypewriterTextDrawer extends TextDrawer {
    public void draw(String text, Graphics g, int step, int scroll, int wait) {
        g.setColor(charColor);
        FontMetrics fontMetrics = g.getFontMetrics();
        if (step < (scroll)) {
            int x = 5;
            for (int cnt = 0; cnt < text.length(); ++cnt) {
                char c = text.charAt(cnt);
                g.drawString(String.valueOf(c), x, fontMetrics.getAscent());
                // Character k appears once step reaches scroll*k/length. With length 4,
                // scroll 40 and step 15, two characters show. The first always draws, and empty
                // text draws nothing.
                if (step < (scroll * (cnt + 1) / text.length())) {
                    break;
                }
                x += fontMetrics.charWidth(c);
            }
        } else {
            g.drawString(text, 5, fontMetrics.getAscent());
        }
    }
}
