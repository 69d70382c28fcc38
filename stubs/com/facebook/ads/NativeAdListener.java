package com.facebook.ads;

/** Stand-in for Facebook Audience Network's NativeAdListener: {@code d} = onMediaDownloaded. */
public interface NativeAdListener extends AdListener {
    void d(Ad ad);
}
