/*
 * Base for animated text: callers set size and both colours first, then call draw repeatedly with
 * a rising step. Subclasses read these protected fields, which stay null if never set.
 */
package wellerix.ui.drawer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public abstract class TextDrawer {
    protected Dimension size;
    protected Color charColor;
    protected Color backColor;

    public void setBackColor(Color backColor) {
        this.backColor = backColor;
    }

    public void setCharColor(Color charColor) {
        this.charColor = charColor;
    }

    public void setSize(Dimension dimension) {
        this.size = dimension;
    }

    abstract public void draw(String s, Graphics g, int step, int scroll, int wait);
}
