/*
 * Plain static screen state; nothing here resets it between uses.
 */
package unnamed;

/** Screen state the start and sticker screens set. */
public class AppState {

    public static int appMode;
    public static int selectedPosition;
    public static String title;
}
