package cn.welnotor.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.welnotor.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Welnotor";
  public static final int VERSION_CODE = 311;
  public static final String VERSION_NAME = "2.19.1";
  public static final boolean LOG_DEBUG = false;
  public static final String APP_CHANNEL = "llw_release";
  public static final long BUILD_TIME = 2410231437L;
  public static final boolean USE_CANARY = false;
  public static final String BUILD_SERVER = " all";
}
