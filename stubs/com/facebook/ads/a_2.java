package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad under its obfuscated name (a). */
public interface a_2 {
}
