/*
 * Keeps two static integer modes that stay zero until some other code sets them.
 */
package unnamed;

/** The editor's picture request and result modes. */
public class ImageState {

    public static int requestMode;
    public static int resultMode;
}
