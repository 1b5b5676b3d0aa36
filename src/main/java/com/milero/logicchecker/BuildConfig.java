package com.milero.logicchecker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
