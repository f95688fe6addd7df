package com.neo.mylauncher;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
