package com.valbevan.TimeMachine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valbevan.TimeMachine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_pujia8Ads_pujia8Engine_unity";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_channel = "channel_midatec";
  public static final String FLAVOR_ads = "ads_midatec";
  public static final String FLAVOR_engine = "engine_unity";
}
