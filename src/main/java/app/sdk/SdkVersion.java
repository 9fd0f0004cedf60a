package app.sdk;

/**
 * Holds the SDK level of the running Android device, or null outside Android.
 */
public abstract class SdkVersion {
  /**
   * Computed once at class load; null off Android.
   */
  public static final Integer SDK_INT = getBuildVersion();

  /**
   * Get build version class {@link android.os.Build.VERSION} SDK_INT.
   *
   * @return build version Integer, or null when it is missing or not positive
   */
  private static Integer getBuildVersion() {
    Integer result = null;
    try {
      // Looked up by name so this class also loads where android.os is absent.
      Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
      Object sdkIntObject = buildVersionClass.getField("SDK_INT").get(null);
      if (sdkIntObject instanceof Integer) result = (Integer) sdkIntObject;

    } catch (Throwable t) {
      // When this code is being executed on a non-android context the above code throws an exception
    }
    return result != null && result > 0 ? result : null;
  }
}
