package com.velmedor.StallSavior;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
