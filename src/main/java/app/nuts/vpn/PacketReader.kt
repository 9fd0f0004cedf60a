package app.nuts.vpn

import com.brameria.dev.fastconnect.nuts.NutsVPNService
import java.io.FileInputStream
import java.nio.ByteBuffer
import logging.Logger

/**
 * The upstream half of the Nuts tunnel: each packet read from the tun is wrapped
 * (NutsVPNService.wrapPacket) and sent to the server as one Content-Length framed request, the
 * same framing startListener reads from the server.
 */
class PacketReader(
    private val service: NutsVPNService,
    private val input: FileInputStream,
) : Runnable {

    override fun run() {
        // One buffer serves every read, so a packet longer than maxSize is cut to it.
        val packet = ByteArray(service.maxSize)
        try {
            while (!service.stopped) {
                val size = input.read(packet)
                // A negative count means the tun stream has ended.
                if (size < 0) break
                // wrapPacket splits the packet in two, so it needs at least two bytes.
                if (size < 2) continue
                val body = service.wrapPacket(size, packet)
                val header = (service.postRequest + "Content-Length: ${body.size}\r\n\r\n")
                    .toByteArray(Charsets.US_ASCII)
                val frame = ByteBuffer.allocate(header.size + body.size).put(header).put(body)
                // flip sets the limit to the bytes put and the position to 0, so the write sends
                // the whole frame.
                frame.flip()
                // A string literal is interned, so every block locking on "tcp_lock" shares this
                // lock and whole frames never interleave.
                synchronized("tcp_lock") {
                    // A socket channel write can send part of the buffer, hence the loop.
                    while (frame.hasRemaining()) {
                        service.socketChannel!!.write(frame)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.i("!Nuts reader stopped $e")
        }
    }
}
