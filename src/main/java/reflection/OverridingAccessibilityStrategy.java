package reflection;

import java.lang.reflect.AccessibleObject;

/**
 * An implementation of {@link AccessibilityStrategy} that accesses members by calling {@code
 * setAccessible(true)} in their {@link AccessibleObject}.
 */
public final class OverridingAccessibilityStrategy extends AccessibilityStrategy {
  @Override
  public final void makeAccessible(AccessibleObject ao) {
    // Suppresses Java access checks for this member. The runtime may refuse and throw.
    ao.setAccessible(true);
  }
}
