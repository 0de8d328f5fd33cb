/*
 * Exposes configuration strings. One comes from decoding a fixed constant through KeyDecoder; the
 * rest come from methods implemented in the native library loaded when the class initializes. The
 * wrapper methods only forward to the production-named natives and have no other branch.
 */
package com.eldarel.wallet.common;

import app.analytics.KeyDecoder;

public class NativeHandler {
  // Loads the 'native-lib' library when the class is initialized.
  static {
    // If the library cannot be loaded, class initialization fails and none of these methods can be
    // called.
    System.loadLibrary("native-lib");
  }

  public static String getConfigValue() {
    // Each call creates a new decoder and decodes the constant again; nothing is cached.
    KeyDecoder keyDecoder = new KeyDecoder();
    return keyDecoder.decode("Rg9MHSzuDl0a5Hv3rm1Tp39XH5Bo+kGZY1kngIHATaA7v1f4fCU/q5FeCOI45dEWEdBdh4g4HK+FnHlndmgBwErNuur880wYjcFIXa95V2fPoyhEsYEhBIUg3ZaB9QLOZHueMd4YUUogz1twxH9EvA==");
  }

  public static native String iv();

  public static native String salt();

  public static native String lokaliseKey();

  public static native String psst();

  public static native String getBaseUrlProduction();

  private static native String stripeProduction();

  private static native String getNotifPreferencesBaseProduction();

  private static native String getUserNotificationBasic();

  public static native String getAwsAccessKey();

  public static native String getAwsSecretKey();

  public static String getBaseUrl() {
    return getBaseUrlProduction();
  }

  public static String notifPreferencesBase() {
    return getNotifPreferencesBaseProduction();
  }

  public static String getNotificationPrefBasic() {
    return getUserNotificationBasic();
  }

  public static String getStripeApi() {
    return stripeProduction();
  }

  public static String awsAccessKey() {
    return getAwsAccessKey();
  }

  public static String awsSecretKey() {
    return getAwsSecretKey();
  }
}
