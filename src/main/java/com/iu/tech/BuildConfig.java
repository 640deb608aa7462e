package com.iu.tech;

public final class BuildConfig {
    public final static boolean DEBUG_ENABLED = true;
}
