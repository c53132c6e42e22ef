package com.melrivik.ddfeea;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
