package com.lanbeza.active;

/**
 * Build constants (the Android build generates this class). DEBUG_MODE turns on developer-only
 * hints such as the handshake-time toast.
 */
public final class BuildConfig {
    public static final boolean DEBUG_MODE = false;
}
