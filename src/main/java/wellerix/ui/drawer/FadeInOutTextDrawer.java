/*
 * Draws a line of text that fades in from the background colour, holds at the text colour for wait
 * steps, then fades back out. Each phase sets the paint colour by blending charColor and backColor
 * with weights derived from step, and draws once per call.
 */
package wellerix.ui.drawer;

import java.awt.Color;
import java.awt.Graphics;

public class FadeInOutTextDrawer extends TextDrawer {

    /**
     * 色を混ぜる
     */
    private Color mixColor(float m1, float m2) {
        float[] colorParam = new float[3];
        colorParam[0] = (charColor.getRed() * m1 + backColor.getRed() * m2) / (m1 + m2);
        colorParam[1] = (charColor.getGreen() * m1 + backColor.getGreen() * m2) / (m1 + m2);
        colorParam[2] = (charColor.getBlue() * m1 + backColor.getBlue() * m2) / (m1 + m2);

        // Each channel is scaled to 0..1 and clamped, because the float Color constructor rejects
        // values outside that range.
        for (int cnt = 0; cnt < colorParam.length; ++cnt) {
            colorParam[cnt] /= 255f;
            if (colorParam[cnt] < 0) {
                colorParam[cnt] = 0f;
            }
            if (colorParam[cnt] > 1) {
                colorParam[cnt] = 1f;
            }
        }
        return new Color(colorParam[0], colorParam[1], colorParam[2]);
    }

    public void draw(String s, Graphics g, int step, int scroll, int wait) {
        Color paintColor;
        // The weights always sum to scroll/2 for an even scroll. With scroll 20 and
        // step 5 the mix is 5:5, halfway from background to text.
        if (step < (scroll / 2)) {
            paintColor = mixColor(step, ((scroll / 2) - step));
        } else if (step < ((scroll / 2) + wait)) {
            paintColor = charColor;
        } else {
            // During fade-out the text weight shrinks as the background weight grows. With scroll
            // 20, wait 30 and step 45 the weights are 5:5, so it is halfway again.
            paintColor = mixColor((scroll + wait) - step, step - wait - (scroll / 2));
        }
        g.setColor(paintColor);
        g.drawString(s, 5, g.getFontMetrics().getAscent());
    }

}
