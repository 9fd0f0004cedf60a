/*
 * Passes a file descriptor to the listener on a filesystem-namespace local socket, retrying after
 * any exception.
 */
package app.vpn

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import com.brameria.dev.fastconnect.service.V2RayVpnService
import java.io.FileDescriptor

// Hands the file descriptor over a local socket, retrying with a growing back-off.
suspend fun sendFd(service: V2RayVpnService, socketPath: String, fd: FileDescriptor) {
    var tries = 0
    while (true) {
        try {
            // Sleeps before every attempt, even the first: 50 ms shifted left by tries gives 50,
            // 100, 200 … 3200 ms.
            Thread.sleep(50L shl tries)
            Log.d(service.packageName, "sendFd tries: $tries")
            LocalSocket().use { localSocket ->
                localSocket.connect(
                    LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM)
                )
                localSocket.setFileDescriptorsForSend(arrayOf(fd))
                localSocket.outputStream.write(42)
            }
            return
        } catch (e: Exception) {
            Log.d(service.packageName, e.toString())
            // After the seventh failure (tries 6) it returns silently, reporting nothing.
            if (tries > 5) return
            tries += 1
        }
    }
}
