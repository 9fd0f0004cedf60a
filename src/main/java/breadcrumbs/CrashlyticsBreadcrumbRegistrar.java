package breadcrumbs;

import android.util.Log;

import crashlogs.BreadcrumbHandler;

/**
 * Registrar that registers nothing and only logs that no breadcrumb handler could be registered.
 */
public final class CrashlyticsBreadcrumbRegistrar implements BreadcrumbRegistrar {

  @Override
  public final void register(BreadcrumbHandler breadcrumb) {
    // The handler is ignored. The message is logged only when debug logging is enabled for this
    // tag.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }
}
