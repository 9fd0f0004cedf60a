/*
 * Pairs a reflected method with the EventType it receives. equals and hashCode use only the event
 * type and the method's name, so two methods with the same name and event type count as one
 * whatever their declaring class or parameter list. The constructor accepts a ThreadMode but keeps
 * only the method and event type.
 */
package eventbus;

import java.lang.reflect.Method;

import org.simple.eventbus.ThreadMode;

public final class SubscriberMethod {
  public final Method method;
  public final EventType eventType;

  // threadMode is accepted but not kept
  public SubscriberMethod(Method method, EventType eventType, ThreadMode threadMode) {
    this.method = method;
    // Makes later reflective calls work on non-public methods too; a null method throws here.
    this.method.setAccessible(true);
    this.eventType = eventType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (SubscriberMethod.class != o.getClass()) return false;
    SubscriberMethod that = (SubscriberMethod) o;
    if (eventType == null) {
      if (that.eventType != null) return false;
    } else if (!eventType.equals(that.eventType)) return false;
    // 只比较方法名
    if (method == null) {
      if (that.method != null) return false;
    } else if (!method.getName().equals(that.method.getName())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
    // Hashes the name rather than the Method, which keeps the hash consistent with the name-only
    // equals.
    result = prime * result + ((method == null) ? 0 : method.getName().hashCode());
    return result;
  }
}
