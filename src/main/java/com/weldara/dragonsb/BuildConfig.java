package com.weldara.dragonsb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
