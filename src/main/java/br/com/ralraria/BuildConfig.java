package br.com.ralraria;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "br.com.ralraria";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.1.5";

  public static final int VERSION_CODE = 7;

}
