/*
 * Key that pairs a parameter class with a string tag. equals and hashCode both use the two fields
 * and treat null as equal only to null, so instances can serve as hash map keys.
 */
package eventbus;

/**
 * Matches an event to subscriber methods by parameter class and tag.
 */
public final class EventType {
  public final Class<?> paramClass;
  /**
   * The constructor always overwrites this default, so a null tag passed in stays null.
   */
  public String tag = "default_tag";

  public EventType(Class<?> paramClass, String tag) {
    this.paramClass = paramClass;
    this.tag = tag;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    // An exact class check rather than instanceof, so only another EventType can compare equal.
    if (EventType.class != obj.getClass()) return false;
    EventType other = (EventType) obj;
    if (this.paramClass == null) {
      if (other.paramClass != null) return false;
    } else if (!this.paramClass.equals(other.paramClass)) return false;
    if (this.tag == null) {
      if (other.tag != null) return false;
    } else if (!this.tag.equals(other.tag)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((paramClass == null) ? 0 : paramClass.hashCode());
    result = prime * result + ((tag == null) ? 0 : tag.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Calls getName on paramClass, so unlike equals and hashCode it needs a non-null paramClass.
    return "EventType [paramClass=" + paramClass.getName() + ", tag=" + tag + "]";
  }
}
