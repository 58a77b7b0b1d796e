package com.rallalix.puzzlemianshiti;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallalix.puzzlemianshiti";
  public static final String BUILD_TYPE = "Apppuzzle_testRelease";
  public static final String CHANNEL = "com.yingyongbao";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
