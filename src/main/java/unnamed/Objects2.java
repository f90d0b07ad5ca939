package unnamed;

import java.util.Objects;

public class Objects2 {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNullNoMessage(T reference) {
        reference.getClass();
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(
        T reference,
        String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * Helper function to compare two nullable objects.
     *
     * @param a the first object
     * @param b the second object
     * @return whether two nullable objects are equal
     */
    public static boolean equals(
        Object a,
        Object b) {
        return JavaObjects.equals(a, b);
    }

    /**
     * Generates a hash code for multiple values.
     *
     * @param objects varargs of objects
     * @return the hash code for all objects
     */
    public static int hash(
        Object... objects) {
        return JavaObjects.hash(objects);
    }

    public static class JavaObjects {
        public static boolean equals(Object a, Object b) {
            return Objects.equals(a, b);
        }

        public static int hash(Object... values) {
            return Objects.hash(values);
        }
    }
}
