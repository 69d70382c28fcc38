package com.facebook;

/** Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name: {@code j.a(Context)}. */
public class j extends FacebookSdk {
}
