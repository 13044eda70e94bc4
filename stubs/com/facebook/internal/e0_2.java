package com.facebook.internal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import sdk.Sdk;

/** Stand-in for the Facebook SDK's internal utility (not served here): SHA-256 hex of a string, map to JSON, the SDK
 * context's locale. */
public final class e0_2 {

    /** Lower-case hex SHA-256 of the UTF-8 bytes; null for null. */
    public static String E(String value) {
        if (value == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The map as a JSON object string. */
    public static String y(Map<?, ?> map) {
        return new JSONObject(map).toString();
    }

    /** getCurrentLocale: the locale of the SDK's context, null without one. */
    public static Locale o() {
        return Sdk.applicationContext == null ? null : Sdk.applicationContext.getResources().getConfiguration().locale;
    }
}
