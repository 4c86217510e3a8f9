/* Stand-in for ExoPlayer 2's HTTP data source factory, under its ProGuard name. */
package com.google.android.exoplayer2.l;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class l {

    static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    /**
     * The listener argument is dropped in this stub, whereas ExoPlayer's factory hands it to every
     * data source it creates, which then reports its transfers to it.
     */
    public l(String userAgent, Object listener, int connectTimeoutMillis, int readTimeoutMillis,
             boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Opens the URI over HTTP and returns up to limit bytes of the reply. Redirects are followed,
     * to another protocol only when that is allowed; a reply that is not 2xx throws n.e.
     */
    public byte[] read(Uri uri, int limit) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setReadTimeout(readTimeoutMillis);
                connection.setInstanceFollowRedirects(false);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (status >= 300 && status < 400 && location != null && redirects < MAX_REDIRECTS) {
                    URL next = new URL(url, location);
                    if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                        throw new IOException("Redirect to another protocol: " + next);
                    }
                    url = next;
                    continue;
                }
                if (status < 200 || status > 299) {
                    throw new n.e(status);
                }
                try (InputStream body = connection.getInputStream()) {
                    return body.readNBytes(limit);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
