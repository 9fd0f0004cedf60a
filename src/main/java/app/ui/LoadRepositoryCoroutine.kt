/*
 * Runs ConfigLoader for the given repository and key on the IO dispatcher, suspending the caller
 * and returning whatever the loader produces.
 */
package app.ui

import config.ConfigLoader
import config.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadRepositoryCoroutine(
    private val repository: ConfigRepository,
    private val key: String
) {
    suspend operator fun invoke(): Any? =
        withContext(Dispatchers.IO) {
            ConfigLoader(repository, key)(this)
        }
}
