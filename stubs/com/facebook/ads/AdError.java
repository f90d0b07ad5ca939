/* Stand-in for Facebook Audience Network's load error. */
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
