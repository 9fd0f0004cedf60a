/*
 * Wraps an HttpURLConnection so a failed request can be turned into a readable message and the
 * connection released afterwards. getErrorBody first reads the status code, then builds a header
 * line with the URL and code and appends the error stream line by line. close disconnects the
 * connection.
 */
package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpConnectionReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnectionReader(HttpURLConnection connection) {
        super();
        this.connection = connection;
    }

    // Returns null for a 2xx response, otherwise a message with the error body.
    public final String getErrorBody() {
        boolean successful;
        try {
            // Integer division keeps the status class: 204 / 100 == 2 counts as success, while 404
            // / 100 == 4 does not.
            successful = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException unused) {
            // An unreadable status is treated as failure, so the code goes on to build a message;
            // the status is read again below, and if that read throws, the catch at the end
            // handles it.
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch " + this.connection.getURL() + ". Failed with " + this.connection.getResponseCode() + '\n');
            // With no error stream there is no body to read, so only the header line is returned.
            if (this.connection.getErrorStream() == null) {
                return sb.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getErrorStream()));
            try {
                StringBuilder body = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    // Each line gets a trailing '\n', so the returned text always ends with a
                    // newline when the body has any lines.
                    body.append('\n');
                }
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
                return sb.append(body.toString()).toString();
            } catch (Throwable exception) {
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
                throw exception;
            }
        } catch (IOException exception) {
            Logger.warn("get error failed ", exception);
            // Any IOException, including one from reading the status for the header, yields its
            // message rather than null.
            return exception.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
