// Stand-in for Facebook Audience Network: the error handed to listeners; here always "no fill".
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
