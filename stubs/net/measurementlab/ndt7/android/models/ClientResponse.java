// Stand-in for ndt7-client-android's ClientResponse (net.measurementlab:ndt7-client-android is not served here).
package net.measurementlab.ndt7.android.models;

/**
 * One measurement of a running test: bytes moved so far and the time it took.
 */
public final class ClientResponse {
    /** Microseconds since the test started. */
    public final long elapsedTime;
    /** Bytes received (download) or sent (upload) since the test started. */
    public final long numBytes;
    /** "download" or "upload". */
    public final String test;

    /**
     * The real class keeps these inside an AppInfo.
     */
    public ClientResponse(long elapsedTime, long numBytes, String test) {
        this.elapsedTime = elapsedTime;
        this.numBytes = numBytes;
        this.test = test;
    }

    @Override
    public String toString() {
        return "ClientResponse(test=" + test + ", elapsedTime=" + elapsedTime + ", numBytes=" + numBytes + ")";
    }
}
