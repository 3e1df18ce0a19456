package com.evdalin.guaji_pok_ggpkq.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
