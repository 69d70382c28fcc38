package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest under its obfuscated name, with its builder {@code a_2}
 * ({@code b(String)} = addTestDevice, {@code a()} = build). The stand-in ads never fill, so a
 * request carries nothing they read.
 */
public class c_2 {

    public static class a_2 {
        public a_2 b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
