package reflection;

import com.google.gson.internal.d_2;

import java.lang.reflect.AccessibleObject;

/**
 * Determines how reflected members are made accessible; the strategy is chosen by the Java
 * version.
 */
public abstract class AccessibilityStrategy {

  /**
   * Chosen once, when the class loads. The overriding strategy is used when d_2.a is below 9, the
   * modern one otherwise.
   */
  public static final AccessibilityStrategy STRATEGY = d_2.a < 9
      ? new OverridingAccessibilityStrategy()
      : new ModernAccessibilityStrategy();

  /** Makes the given member accessible. */
  public abstract void makeAccessible(AccessibleObject ao);
}
