/*
 * Holds a subscriber through a weak reference together with its receiving method. equals and
 * hashCode read the subscriber at call time. Once it is collected, two subscriptions with the same
 * method compare equal, and the hash code changes, so an instance stored in a hash-based
 * collection may stop being found.
 */
package eventbus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * A subscriber, held weakly, together with the method that receives its events.
 */
public final class Subscription {
  public final WeakReference subscriber;
  public final Method method;

  public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
    this.subscriber = new WeakReference<Object>(subscriber);
    this.method = subscriberMethod.method;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (Subscription.class != obj.getClass()) return false;
    Subscription other = (Subscription) obj;
    // Subscribers are compared with their own equals; after collection get returns null and only
    // another cleared reference matches.
    if (subscriber.get() == null) {
      if (other.subscriber.get() != null) return false;
    } else if (!subscriber.get().equals(other.subscriber.get())) return false;
    if (method == null) {
      if (other.method != null) return false;
    } else if (!method.equals(other.method)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Objects.hashCode(subscriber.get());

    result = prime * result + ((method == null) ? 0 : method.hashCode());

    return result;
  }
}
