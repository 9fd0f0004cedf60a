/*
 * Builds the shared state of an event bus: a synchronized linked list for subscriptions and an
 * f0_2 built around a fresh ConcurrentHashMap, both kept in final fields.
 */
package eventbus;

import androidx.lifecycle.f0_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import support.IndexedCallback;
import support.IndexedTask;

public final class EventBus {
  public static EventBus instance;
  public final List subscriptions;
  public final f0_2 stickyRegistry;

  public EventBus() {
    ConcurrentHashMap map = new ConcurrentHashMap<>();
    // The synchronized wrapper guards single calls, but code that iterates the list must hold the
    // list's own lock while doing so.
    subscriptions = Collections.synchronizedList(new LinkedList<>());
    new EventQueueThreadLocal();
    new IndexedTask(25);
    new IndexedCallback(24);
    new ConcurrentHashMap<>();
    stickyRegistry = new f0_2(map);
  }
}
