package eventbus;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Gives every thread its own event queue.
 */
public final class EventQueueThreadLocal extends ThreadLocal {
  /**
   * Runs on a thread's first get, giving each thread a queue of its own.
   */
  @Override
  public final Object initialValue() {
    return new ConcurrentLinkedQueue<>();
  }
}
