package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError under its obfuscated name: {@code b()} = getErrorMessage. */
public class c {

    private final String message;

    c(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
