package com.belmelix.root;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
