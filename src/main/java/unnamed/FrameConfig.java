/*
 * Static fields written by one screen and read by the next; they last for the whole process, and
 * nothing here clears them, so a value stays until it is overwritten.
 */
package unnamed;

/** The choices one screen makes for the next one it opens. */
public class FrameConfig {

    /** The current category id, set before each list or editor screen opens. */
    public static String selectedCategoryId;
    /** The start entry that opened the category list: 0, 2, or 3 for "see all" of the start row. */
    public static int tabPosition;
    public static int screenMode;
    public static int listMode;
    public static int screenType;
    public static int clickAction;
    /** The frame the editor shows. */
    public static String currentFrameUrl;
}
