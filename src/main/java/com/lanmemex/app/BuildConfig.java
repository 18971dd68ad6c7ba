package com.lanmemex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmemex.app.prod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 94;
  public static final String VERSION_NAME = "0.12.4.release";
  public static final String ADOP_ACHIEVEMENT_INTERSTITIAL = "ADOP_ACHIEVEMENT_INTERSTITIAL_UNIT_ID";
  public static final String ADOP_ACHIEVEMENT_VIDEO = "ADOP_ACHIEVEMENT_VIDEO_UNIT_ID";
  public static final String ADOP_DAILY_MISSION_NATIVE = "ADOP_DAILY_MISSION_NATIVE_UNIT_ID";
  public static final String ADOP_DAILY_MISSION_VIDEO_REWARD = "ADOP_DAILY_MISSION_VIDEO_REWARD_UNIT_ID";
  public static final String ADOP_LUCKY_ROULETTE_VIDEO_REWARD = "ADOP_LUCKY_ROULETTE_VIDEO_REWARD_UNIT_ID";
  public static final String APP_VERSION_JSON = "aos_app_version.json";
  public static final String ATTENDANCE_VIDEO_REWARD = "ATTENDANCE_VIDEO_REWARD_UNIT_ID";
  public static final String COMMON_FOOTER_BANNER_ID = "COMMON_FOOTER_BANNER_UNIT_ID";
  public static final String FIREBASE_WEB_CLIENT_ID = "YOUR_FIREBASE_WEB_CLIENT_ID.apps.googleusercontent.com";
  public static final String GREENP_APP_CODE = "YOUR_GREENP_APP_CODE";
  public static final String IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
  public static final String MINING_DYNAMITE_VIDEO_ID = "MINING_DYNAMITE_VIDEO_UNIT_ID";
  public static final String MINING_POPUP_BANNER_ID = "MINING_POPUP_BANNER_UNIT_ID";
  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  public static final String ROULETTE_FRONT = "ADOP_ACHIEVEMENT_INTERSTITIAL_UNIT_ID";
  public static final String ROULETTE_VIDEO_REWARD = "ROULETTE_VIDEO_REWARD_UNIT_ID";
  public static final String SECURITY_LEVEL = "1.0.1";
  public static final String SERVER_URL_PREFIX = "https://api.app.example/v1/";
  public static final String SERVER_V2_URL_PREFIX = "https://api.app.example/v2/";
  public static final String SERVICE_URL_PREFIX = "https://service.app.example/";
  public static final String WM_REDIRECT_BASE_URL = "https://www.app.example/redirect-link?id=";
  public static final String ZENA_AD_LUCKY_DRAW_VIDEO_REWARD = "ZENA_AD_LUCKY_DRAW_VIDEO_REWARD_UNIT_ID";
}
