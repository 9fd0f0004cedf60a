package breadcrumbs;

import crashlogs.BreadcrumbHandler;

/**
 * An interface for instances that take a {@link BreadcrumbHandler} for breadcrumb events.
 */
public interface BreadcrumbRegistrar {

  /** Register a breadcrumb handler. */
  void register(BreadcrumbHandler breadcrumb);
}
