package events

/** The screens registered for app events: a legacy base screen is registered while it exists. */
class EventManager private constructor() {
    /**
     * A set, so registering twice keeps one entry; entries are held until unregistered.
     */
    private val subscribers = LinkedHashSet<Any>()

    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    companion object {
        val instance = EventManager()
    }
}
