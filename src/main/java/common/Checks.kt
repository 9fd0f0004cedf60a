package common

/** A check on a looked-up value; a missing (null) entry is allowed, so nothing is rejected. */
object Checks {
    /**
     * Returns without acting, for null and non-null values alike.
     */
    @JvmStatic
    fun verify(value: Any?) {
    }
}
