/*
 * Builds the palette fresh on each call, so callers can change their copy freely.
 */
package unnamed;

import android.graphics.Color;

/** The text colours offered: black, white, grey and twelve hues round the colour wheel. */
public class ColorSource {

    public int[] getColors() {
        int[] colors = new int[15];
        colors[0] = Color.BLACK;
        colors[1] = Color.WHITE;
        colors[2] = Color.GRAY;
        for (int i = 0; i < 12; i++) {
            // The hue steps by 30 degrees at full saturation and value: index 3 is red (0), index
            // 7 is green (120), index 11 is blue (240), and the last, index 14, is 330.
            colors[3 + i] = Color.HSVToColor(new float[]{i * 30f, 1f, 1f});
        }
        return colors;
    }
}
