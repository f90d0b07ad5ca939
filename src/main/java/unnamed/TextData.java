/*
 * Static catalogues for the text sticker screen. Each call builds a fresh list of font file names
 * or background drawable ids with Arrays.asList, so the returned lists are fixed-size.
 */
package unnamed;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.Arrays;
import java.util.List;

/** The fonts (files under assets/fontfile/) and the backgrounds the text sticker screen offers. */
public class TextData {

    /**
     * Wraps only a file name; no typeface is created here.
     */
    public static class Font {
        public final String fileName;

        public Font(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public static List<Font> getFonts() {
        return Arrays.asList(new Font("DejaVuSans-ExtraLight.ttf"), new Font("DejaVuSansMono-Oblique.ttf"),
                new Font("DejaVuSerifCondensed-Bold.ttf"));
    }

    /** Entry 0 is the default sticker frame, the one a sticker gets when no background is picked. */
    public static List<Integer> getBackgrounds() {
        return Arrays.asList(R.drawable.billboard_sd, R.drawable.billboard_textbg_1, R.drawable.billboard_textbg_2,
                R.drawable.billboard_textbg_3);
    }
}
