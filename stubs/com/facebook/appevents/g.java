package com.facebook.appevents;

/** Stand-in for the Facebook SDK's AppEventsLogger under its obfuscated name: {@code g.a(Context)}. */
public class g extends AppEventsLogger {
}
