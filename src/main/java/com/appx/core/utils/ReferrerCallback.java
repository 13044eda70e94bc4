package com.appx.core.utils;

/**
 * Whoever asked for the install referrer (the referrer handler only checks that there is one).
 */
public interface ReferrerCallback {
}
