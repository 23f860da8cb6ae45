package com.evrevia.scoobyzombie;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
