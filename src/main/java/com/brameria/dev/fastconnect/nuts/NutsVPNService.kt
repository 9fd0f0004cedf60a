/*
 * Runs a VPN tunnel that carries device packets over one TCP connection whose traffic is framed as
 * HTTP-style messages. onStartCommand moves the service in or out of the foreground and starts a
 * VpnConnectTask thread, while handshake races non-blocking connects to every entry in servers,
 * keeps the first to complete, and reads a reply body of three comma-separated integers that sets
 * firstValue, secondValue and saltSize. startListener then reads the same socket through the
 * shared selector, strips each header and writes each Content-Length body into the tunnel, and
 * startReading hands the tunnel's input to a PacketReader thread. readerBuffer and readerOffset
 * carry unconsumed bytes from handshake into the listener, so tunFd, selector, servers and
 * readerBuffer must be set before either runs. The stopped and running flags let stopConnection,
 * onRevoke and the STOP command end both loops.
 */
package com.brameria.dev.fastconnect.nuts

import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log

import app.nuts.vpn.PacketReader

import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.service.V2rayTimerService

import app.nuts.vpn.VpnConnectTask

import app.notify.NotifierFactory
import android.content.pm.ServiceInfo

import logging.Logger

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel
import java.security.MessageDigest
import java.util.Random
import java.util.regex.Pattern

class NutsVPNService : VpnService() {
    companion object {
        // First five decimal digits of the MD5 hex digest, or "0" if there are none
        @JvmStatic
        fun digestTag(secret: ByteArray): String {
            val md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest(secret)
            // Letters a–f are dropped before the first five characters are taken, so the digits
            // can come from anywhere in the 32-character hex string; for hex beginning
            // "a1b2c3d4e5f6" the tag is "12345".
            return digest.joinToString("") { "%02x".format(it) }.filter { it.isDigit() }.ifEmpty { "0" }.take(5)
        }

        /** The 4-byte big-endian form of a length, as the packet headers carry it. */
        @JvmStatic
        fun intToBytes(value: Int): ByteArray = java.nio.ByteBuffer.allocate(4).putInt(value).array()
    }

    val maxSize = 8400
    /**
     * Base unit for socket reads: startListener reads up to 5600 bytes (bufferSize shl 2) per call
     * and handshake up to 2800 (bufferSize shl 1).
     */
    val bufferSize = 1400
    /**
     * Set true when startListener begins; stopConnection clears it, and the listener clears it
     * itself on end of stream or an unusable frame, which ends its loop.
     */
    var running = false
    var tunFd: ParcelFileDescriptor? = null; // file descriptor for VPN tunnel
    var selector: Selector? = null
    var servers: MutableList<Server>? = null
    /**
     * The server whose connect finished first in handshake; socketChannel is that server's
     * channel, and both stay set after stopConnection closes the channel.
     */
    var activeServer: Server? = null
    var socketChannel: SocketChannel? = null
    var vpnThread : Thread? = null
    var connectRequest: String? = null
    var postRequest: String? = null
    var protocol: ConnectionProtocol? = null
    /**
     * Filled from the handshake reply body; handshake fails when firstValue or secondValue is
     * zero, and saltSize sets how many random bytes wrapPacket puts after its first length field.
     */
    var firstValue: Int = 0
    var secondValue: Int = 0
    var saltSize: Int = 0
    val random = Random()
    val maxTries = 5

    enum class ConnectionProtocol {
        TCP, UDP
    }

    fun startListener() {
        Logger.i("!Configuring listener")
        val pattern = Pattern.compile("Content-Length: (\\d+)")
        var contentLength = 0;

        // Reads are capped below this size whenever readerBuffer has less room left, so each copy
        // into readerBuffer stays in bounds.
        val buffer = ByteBuffer.allocate(bufferSize shl 2) // Adjust buffer size as needed

        val vpnOutput = FileOutputStream(tunFd!!.fileDescriptor)

        running = true

        // contentLength lives outside this loop, so a frame whose body arrives over several reads
        // keeps its parsed length between them.
        while (running) {
            // The one-second timeout lets the loop recheck running and stopped even when no data
            // arrives.
            selector!!.select(1000) // Adjust timeout as needed
            if (!running || stopped) break
            val selectedKeys = selector!!.selectedKeys()
            val iterator = selectedKeys.iterator()

            keys@ while (iterator.hasNext()) {
                val key = iterator.next()
                if (key.attachment() == ConnectionProtocol.TCP && key.isReadable) {
                    val freeSpace = readerBuffer.size - readerOffset
                    // No room left means a whole frame cannot fit in readerBuffer and can never
                    // complete, so the connection is dropped.
                    if (freeSpace <= 0) {
                        Log.e("!Connection", "Frame exceeds reader buffer, closing")
                        running = false
                        break
                    }
                    buffer.limit(minOf(buffer.capacity(), freeSpace))

                    // A string literal is interned, so this lock is shared with any other code
                    // that synchronizes on the same "tcp_lock" literal.
                    val bytesRead = synchronized("tcp_lock") {
                        socketChannel!!.read(buffer)
                    }
                    if (bytesRead == -1) {
                        running = false
                        break
                    }

                    // A non-blocking read can return 0, in which case nothing is appended and no
                    // parsing is tried.
                    if (bytesRead > 0) {
                        System.arraycopy(
                            buffer.array(), 0, readerBuffer, readerOffset, bytesRead
                        )
                        buffer.clear()
                        readerOffset += bytesRead

                        var ranOnce = false

                        // The loop always runs once and repeats while a header was just consumed
                        // or a complete body is buffered. Example: 120 bytes buffered, header end
                        // at index 40, Content-Length 60: the 44 header bytes are removed
                        // (readerOffset 76), 60 body bytes go to the tunnel, 16 bytes shift to the
                        // front, and the loop looks for the next header.
                        while (!ranOnce || (contentLength > 0 && readerOffset >= contentLength)) {
                            if (contentLength == 0) {
                                val startHeader = String(
                                    readerBuffer, 0, readerOffset, Charsets.US_ASCII
                                )
                                // Only a complete header, ended by a blank line, is parsed;
                                // otherwise ranOnce is set and the loop waits for more bytes.
                                val headerEnd = startHeader.indexOf("\r\n\r\n")

                                if (headerEnd >= 0) {
                                    val matcher = pattern.matcher(
                                        String(readerBuffer, 0, headerEnd, Charsets.UTF_8)
                                    )
                                    if (matcher.find()) {
                                        val length = matcher.group(1).toIntOrNull()
                                        // A body longer than readerBuffer could never be buffered
                                        // whole, so such a length ends the connection instead of
                                        // stalling.
                                        if (length == null || length > readerBuffer.size) {
                                            Log.e("!Connection", "Invalid content length, closing")
                                            running = false
                                            break@keys
                                        }
                                        contentLength = length
                                    } else {
                                        // A header without Content-Length is discarded with its
                                        // terminator and contentLength stays 0, so the next pass
                                        // parses what follows as a new header.
                                        Log.e("!Connection", "Invalid header, dropping bytes ${headerEnd + 4}" )
                                    }


                                    // Removes the header and its four-byte terminator and shifts
                                    // the remaining bytes to index 0, keeping the invariant that
                                    // buffered data starts at the front.
                                    readerOffset -= headerEnd + 4;

                                    System.arraycopy(
                                        readerBuffer,
                                        headerEnd + 4,
                                        readerBuffer,
                                        0,
                                        readerOffset
                                    );

                                    ranOnce = false
                                } else {
                                    ranOnce = true
                                }
                            } else {
                                // A body is pending but not yet complete, so this pass only checks
                                // whether enough bytes have arrived.
                                ranOnce = true
                            }
                            if (contentLength > 0) {
                                if (readerOffset >= contentLength) {

                                    // The body is written to the tunnel as one packet of exactly
                                    // contentLength bytes.
                                    vpnOutput.write(readerBuffer, 0, contentLength)

                                    readerOffset -= contentLength

                                    System.arraycopy(
                                        readerBuffer,
                                        contentLength,
                                        readerBuffer,
                                        0,
                                        readerOffset
                                    );

                                    // Resetting contentLength and ranOnce makes the loop parse any
                                    // leftover bytes as the next header.
                                    contentLength = 0
                                    ranOnce = false
                                }
                            }
                        }
                    }
                } else if (key.attachment() == ConnectionProtocol.UDP && key.isReadable) {
                    synchronized("udp_lock") {
                        // No UDP channel is ever opened
                        throw NullPointerException()
                    }
                }
                // Keys must be removed by hand; the selector never clears its selected set itself.
                iterator.remove()
            }
        }
    }

    fun startReading() {
        val vpnInput: FileInputStream = FileInputStream(tunFd!!.fileDescriptor);
        // PacketReader receives the service and the tunnel's input stream and runs on its own
        // thread, separate from the socket listener.
        val packetReader = PacketReader(this, vpnInput)
        Thread(packetReader).start();
    };

    /**
     * Holds received bytes not yet written to the tunnel, from index 0 to readerOffset. It must be
     * assigned before handshake or startListener runs, since both copy into it, and its size caps
     * both the bytes buffered and any Content-Length accepted.
     */
    lateinit var readerBuffer: ByteArray
    var readerOffset = 0

    fun wrapPacket(packetSize: Int, packet: ByteArray): ByteArray {
        // split falls in 1..packetSize-1, so each half gets at least one byte; packetSize must be
        // at least 2, since nextInt throws for a bound of zero or less.
        val split = random.nextInt(packetSize - 1) + 1
        val paddingA = random.nextInt(20) + 1

        // Layout: [packet A size][salt][packet A][padding size][padding][packet B]
        val ret = ByteArray(8 + saltSize + packetSize + paddingA)

        // Example: packetSize 100, saltSize 8, split 30, paddingA 5 gives 121 bytes: split length
        // at 0–3, salt at 4–11, first 30 packet bytes at 12–41, padding length at 42–45, padding
        // at 46–50, and the last 70 bytes at 51–120.
        val bufferA = intToBytes(split)
        val bufferB = intToBytes(paddingA)

        // Build packet header
        System.arraycopy(bufferA, 0, ret, 0, 4)

        var tempArray = ByteArray(saltSize)
        random.nextBytes(tempArray)
        System.arraycopy(tempArray, 0, ret, 4, saltSize)
        
        // Copy packet A
        System.arraycopy(packet, 0, ret, saltSize + 4, split)

        // Add padding header
        System.arraycopy(bufferB, 0, ret, 4 + saltSize + split, 4)

        // Add padding body
        tempArray = ByteArray(paddingA)
        random.nextBytes(tempArray)
        System.arraycopy(tempArray, 0, ret, 8 + saltSize + split, paddingA)


        // Copy packet B
        System.arraycopy(packet, split, ret, 8 + split + paddingA + saltSize, packetSize - split)

        return ret
    }


    fun handshake(): Boolean {
        // A raw string keeps its line breaks and trimIndent removes the indentation around
        // connectRequest.
        val get = """
        ${connectRequest}Accept-Encoding: compress
        """.trimIndent()
        // The two default prefixes read in onCreate end with one line break, so appending a header
        // plus a blank line completes the request.
        val postSplit = connectRequest + "Accept-Encoding: deflate\r\n\r\n"
        val postSplit2 = connectRequest + "Accept-Encoding: gzip\r\n\r\n"

        if (servers == null || servers!!.isEmpty()) {
            return false
        }

        val socketChannels = arrayOfNulls<SocketChannel>(servers!!.size)

        // Each channel carries its index in servers as its key attachment, so the connect loop can
        // map a finished key back to its server.
        for (i in servers!!.indices) {
            val server = servers!![i]
            socketChannels[i] = SocketChannel.open()
            socketChannels[i]?.configureBlocking(false)
            socketChannels[i]?.register(selector, SelectionKey.OP_CONNECT)
                ?.attach(i)
            socketChannels[i]?.connect(InetSocketAddress(server.ip, server.port))
        }

        var connectedProperly = false

        var iter = 0
        var finishedOnIndex: MutableSet<Int> = mutableSetOf()
        while (true) {
            // Connecting waits at most 50 selects of 100 ms, about five seconds, before every
            // channel is closed and the handshake fails.
            if (++iter > 50) {
                socketChannels.forEach { it?.close() }
                return false
            }
            selector!!.select(100)
            if (stopped) {
                socketChannels.forEach { it?.close() }
                return false
            }
            val selectedKeys = selector!!.selectedKeys()
            val iterator = selectedKeys.iterator()

            try {
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (key.isConnectable) {
                        val channel = key.channel() as SocketChannel
                        val serverIndex = key.attachment() as Int

                        // Finish connecting
                        var didFinishProperly = false
                        try {
                            // finishConnect returns false while the connect is still pending; the
                            // key stays in the selected set and is checked again on a later pass.
                            didFinishProperly = channel.finishConnect()
                        } catch (e: IOException) {
                            Logger.i("!Connection error: ${e}")
                            val server = servers!![serverIndex]
                            channel.close()
                            // A failed channel is recorded so the winner's cleanup does not close
                            // it again.
                            finishedOnIndex.add(serverIndex)
                        }
                        if (didFinishProperly) {
                            // Set the socket channel for later use
                            socketChannel = channel
                            activeServer = servers!![serverIndex]
                            connectedProperly = true

                            // Close other channels
                            for ((index, ch) in socketChannels.withIndex()) {
                                if (index != serverIndex && ch != null && !finishedOnIndex.contains(index)) {
                                    ch.close()
                                }
                            }

                            // protect keeps this socket's own traffic out of the VPN tunnel, so
                            // the tunnel does not route its own connection into itself.
                            protect(socketChannel!!.socket());

                            // Leaves the key loop at once; the outer loop then sees
                            // connectedProperly and stops selecting.
                            break
                        }
                    }
                    iterator.remove()
                }
            } catch (e: java.lang.Exception) {
                Logger.i("!Connection error: ${e}")
                socketChannels.forEach { it?.close() }
                return false
            }


            if (connectedProperly) break
        }

        val postString = postSplit2
        Logger.i("!Sending initial request $postString ${Thread.currentThread()} $socketChannel")
        var responseBuffer = ByteBuffer.wrap(postString.toByteArray())
        socketChannel!!.write(responseBuffer)
        // The OP_READ registration with a TCP attachment is the key startListener later matches
        // on.
        socketChannel!!.register(selector, SelectionKey.OP_READ)
            .attach(ConnectionProtocol.TCP)
        var buffer = ByteBuffer.allocate(bufferSize shl 1) // Adjust buffer size as needed
        var str = ""
        var contentLength = 0
        var success = false
        iter = 0
        while (++iter <= 50) {
            selector!!.select(100)
            val selectedKeys = selector!!.selectedKeys()
            // The channel is read directly on every pass, so the selected keys are just cleared
            // and select serves as a wait of up to 100 ms.
            selectedKeys.clear()
            if (stopped) {
                break
            }
            var rc = socketChannel!!.read(buffer)
            if (rc == -1) {
                Logger.i("!Nuts sayHello rc $rc")
                break
            }
            // ISO_8859_1 maps each byte to one char and back, so str.length equals the byte count
            // and leftover bytes survive the round trip unchanged.
            str += String(buffer.array(), 0, rc, Charsets.ISO_8859_1)
            buffer.clear()
            if (contentLength == 0) {
                val end = str.indexOf("\r\n\r\n")
                if (end >= 0) {
                    val matcher = Pattern.compile("Content-Length: (\\d+)")
                        .matcher(str.substring(0, end))
                    if (matcher.find()) {
                        // The header is cut off only once Content-Length is found; a header
                        // without it stays in str and is searched again on the next read.
                        contentLength = matcher.group(1).toInt()
                        str = str.substring(end + 4)
                    }
                }
            }
            Logger.i("!Nuts sayHello rc $rc str $str")
            // Example: a body "12,34,16" sets firstValue 12, secondValue 34 and saltSize 16, and
            // the handshake succeeds.
            if (str.length >= contentLength && contentLength > 0) {
                val substr = str.substring(0, contentLength)

                val firstValueRegex = Pattern.compile("(\\d+),(\\d+),(\\d+)")
                    .matcher(substr)
                firstValue = 0
                secondValue = 0
                if (firstValueRegex.find()) {
                    firstValue = firstValueRegex.group(1).toInt()
                    secondValue = firstValueRegex.group(2).toInt()
                    saltSize = firstValueRegex.group(3).toInt()
                }
                success = firstValue != 0 && secondValue != 0
                if (success) {
                    // Bytes past the body belong to the next frame, so they are moved into
                    // readerBuffer for startListener to parse first.
                    if (str.length > contentLength) {
                        val start = str.toByteArray(Charsets.ISO_8859_1)
                        System.arraycopy(
                            start, contentLength, readerBuffer, 0, str.length - contentLength
                        )
                        readerOffset = str.length - contentLength
                    }
                }
                break
            }
        }

        if (!success) {
            Logger.i("!Handshake failed")
            return false
        }
        if (protocol == ConnectionProtocol.UDP) {
        } else if (protocol == ConnectionProtocol.TCP) {
            // Only the TCP protocol sends this second request; with UDP or no protocol set, the
            // handshake ends after the reply.
            socketChannel!!.write(ByteBuffer.wrap(postSplit.toByteArray(Charsets.UTF_8)))
        }

        return true
    }

    fun stopConnection() {


        try {
            // The broadcast is wrapped so a send failure cannot prevent the teardown below.
            val intent = Intent()
            intent.action = "com.brameria.dev.fastconnect.action.activity"
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", 41)
            intent.putExtra("content", "" as Serializable)
            sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {

            tunFd?.close()
            running = false
            // wakeup makes a select that is waiting in startListener return, so the loop can see
            // running is false before the selector is closed.
            selector?.takeIf { it.isOpen }?.let {
                it.wakeup()
                it.close()
            }
            socketChannel?.close()


        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts true and is cleared only by the START command; handshake and startListener poll it to
     * give up connecting or listening.
     */
    var stopped: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // The request prefixes come from stored preferences, with built-in defaults used when none
        // are stored.
        connectRequest = SPUtils.getInstance().getString("cf_string", "GET /index HTTP/1.1\r\nHost: www.bing.net\r\n")
        postRequest = SPUtils.getInstance().getString("ph_string", "POST /login HTTP/1.1\r\nHost: www.bing.net\r\n")
        val handler = Handler(Looper.getMainLooper())

        try {
            val intent = Intent()
            intent.action = "com.brameria.dev.fastconnect.action.activity"
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", 12)
            intent.putExtra("content", "" as Serializable)
            sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The system calls onRevoke when the VPN permission is taken away, so the loops are stopped
     * and the connection is torn down before foreground mode ends.
     */
    override fun onRevoke() {
        this.stopped = true
        this.stopConnection()

        Logger.i("!Nuts fail revoke")

        try {
            val intent = Intent()
            intent.action = "com.brameria.dev.fastconnect.action.activity"
            intent.setPackage("com.ixlanix.superconnect")
            intent.putExtra("key", 41)
            intent.putExtra("content", "" as Serializable)
            sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        this.stopForeground(true)
        super.onRevoke()
    }

    /**
     * Built once with this service and reused for every START command, each time on a new Thread.
     */
    val connectTask = VpnConnectTask(this, 1)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.hasExtra("SERVICE_COMMAND")) {
            val command = intent.getIntExtra("SERVICE_COMMAND", 1)
            when (command) {
                MainActivity.SERVICE_COMMAND_STOP -> {
                    // Setting stopped first makes handshake and the listener quit at their next
                    // check, before stopConnection closes their selector and socket.
                    stopped = true

                    try {
                        val appIntent = Intent(this, V2rayTimerService::class.java)
                        appIntent.putExtra("SERVICE_COMMAND",
                            MainActivity.SERVICE_COMMAND_STOP
                        )
                        startService(appIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    stopForeground(true)
                    stopConnection()
                    // A separate VpnConnectTask built with 0 is run on its own thread after the
                    // connection is torn down.
                    Thread(VpnConnectTask(this, 0)).start()
                }
                MainActivity.SERVICE_COMMAND_START -> {
                    this.stopped = false
                    android.util.Log.e("!Nuts", "onStartCommand: set isConnectionStopped false")

                    // From API 34 a foreground service must declare its type when it calls
                    // startForeground.
                    if (Build.VERSION.SDK_INT >= 34) {
                        startForeground(
                            2, NotifierFactory.getNotificationManager().buildNotification(this), ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
                        )
                    } else {
                        startForeground(2, NotifierFactory.getNotificationManager().buildNotification(this))
                    }

                    Logger.i("!Connection initiated!")
                    // vpnThread keeps a reference to the latest connect thread; an earlier thread
                    // is not stopped here.
                    vpnThread = Thread(connectTask)
                    vpnThread?.start()

                    // Send a broadcast message to the activity
                    try {
                        val intent = Intent()
                        intent.action = "com.brameria.dev.fastconnect.action.activity"
                        intent.setPackage("com.ixlanix.superconnect")
                        intent.putExtra("key", 11)
                        intent.putExtra("content", "" as Serializable)
                        sendBroadcast(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    val appIntent = Intent(this, V2rayTimerService::class.java)
                    appIntent.putExtra("SERVICE_COMMAND",
                        MainActivity.SERVICE_COMMAND_START
                    )
                    startService(appIntent)


                }
            }
        }
        // The base Service implementation supplies the restart mode returned for every command.
        return super.onStartCommand(intent, flags, startId)
    }
}
