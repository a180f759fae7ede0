/*
 * Checks how the drawer factory maps names, with unknown and null names falling back to horizontal
 * scroll. Each animation is checked by painting one frame into an image and measuring where the
 * ink lands. Results are compared against the Normal drawer, so the tests measure only the offset
 * that a step causes and do not depend on font metrics.
 */
package wellerix.ui.drawer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TextDrawerTest {

    @ParameterizedTest
    @CsvSource({
        "Normal, NormalTextDrawer",
        "FadeInOut, FadeInOutTextDrawer",
        "HorizontalScroll, HorizontalScrollTextDrawer",
        "Typewriter, TypewriterTextDrawer",
        "VerticalScroll, VerticalScrollTextDrawer",
        "Bogus, HorizontalScrollTextDrawer",
        ", HorizontalScrollTextDrawer"
    })
    void factoryMapsNamesToDrawers(String name, String drawer) {
        assertEquals(drawer, TextDrawerFactory.create(name).getClass().getSimpleName());
    }

    /**
     * Draws black text on white with the named drawer, sized 200x40, at a step into an image with
     * 40 pixels to spare above and below, and returns the painted pixels' left, top, right edges
     * and their darkest grey level.
     */
    private static int[] ink(String name, String text, int step, int scroll, int wait) {
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 120);
        // Shifting the origin down 40 pixels keeps text drawn above or below the 40-pixel area
        // inside the image, where it can be measured.
        g.translate(0, 40);
        g.setFont(new Font("Dialog", Font.PLAIN, 12));
        TextDrawer drawer = TextDrawerFactory.create(name);
        drawer.setCharColor(Color.black);
        drawer.setBackColor(Color.white);
        drawer.setSize(new Dimension(200, 40));
        drawer.draw(text, g, step, scroll, wait);

        // The array starts at left 200, top 120, right -1 and level 255, so the first non-white
        // pixel sets every entry; these values stay if nothing was painted.
        int[] ink = {200, 120, -1, 255};
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 120; y++) {
                // The low byte is the blue channel; with black drawn on white it follows the grey
                // level, and 0 means full text colour.
                int level = image.getRGB(x, y) & 0xff;
                if (level != 255) {
                    ink[0] = Math.min(ink[0], x);
                    ink[1] = Math.min(ink[1], y);
                    ink[2] = Math.max(ink[2], x);
                    ink[3] = Math.min(ink[3], level);
                }
            }
        }
        return ink;
    }

    @Test
    void horizontalScrollSlidesInFromTheRightEdge() {
        // width 200, scroll 50, step 25: half way in
        assertEquals(ink("Normal", "H", 0, 0, 0)[0] + 100, ink("HorizontalScroll", "H", 25, 50, 0)[0]);
        // At step 50 of scroll 50 the slide has finished, and the text rests where Normal draws
        // it.
        assertEquals(ink("Normal", "H", 0, 0, 0)[0], ink("HorizontalScroll", "H", 50, 50, 0)[0]);
    }

    @Test
    void fadeInOutMixesTheColoursThenRestsOnTheTextColour() {
        // With scroll 20 and wait 10, steps 5 and 25 fall half way through the fade in and the
        // fade out, giving mid-grey 128, while step 10 shows full black.
        assertEquals(128, ink("FadeInOut", "H", 5, 20, 10)[3]);
        assertEquals(0, ink("FadeInOut", "H", 10, 20, 10)[3]);
        assertEquals(128, ink("FadeInOut", "H", 25, 20, 10)[3]);
    }

    @Test
    void typewriterShowsOneMoreCharacterPerShareOfTheInterval() {
        // length 4, scroll 40, step 15: two characters
        assertEquals(ink("Normal", "HH", 0, 0, 0)[2], ink("Typewriter", "HHHH", 15, 40, 0)[2]);
        assertEquals(ink("Normal", "HHHH", 0, 0, 0)[2], ink("Typewriter", "HHHH", 40, 40, 0)[2]);
    }

    @Test
    void verticalScrollSlidesDownIntoPlaceAndOutBelow() {
        // Step 10 with scroll 20 and wait 10 gives the resting top that the sliding steps are
        // measured from.
        int top = ink("VerticalScroll", "H", 10, 20, 10)[1];
        // height 40, scroll 20: 8 pixels above before resting, 8 below once sliding out
        assertEquals(top - 8, ink("VerticalScroll", "H", 8, 20, 10)[1]);
        assertEquals(top + 8, ink("VerticalScroll", "H", 22, 20, 10)[1]);
    }
}
