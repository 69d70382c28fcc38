package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSettings under its obfuscated name: {@code f.a(String)}. */
public class f extends AdSettings {
}
