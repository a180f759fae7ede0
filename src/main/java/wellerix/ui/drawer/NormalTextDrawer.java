/*
 * Draws the text in the text colour at a fixed position, ignoring step, scroll and wait.
 */
package wellerix.ui.drawer;

import java.awt.Graphics;

public class NormalTextDrawer extends TextDrawer {

    public void draw(String s, Graphics g, int step, int scroll, int wait) {
        g.setColor(charColor);
        g.drawString(s, 5, g.getFontMetrics().getAscent());
    }
}
