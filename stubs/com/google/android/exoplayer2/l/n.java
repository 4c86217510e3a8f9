/* Stand-in for ExoPlayer 2's HTTP data source, under its ProGuard name: only its reply error. */
package com.google.android.exoplayer2.l;

import java.io.IOException;

public final class n {

    private n() {
    }

    /** An HTTP reply whose status is not 2xx; the status is in c. */
    public static final class e extends IOException {

        public final int c;

        public e(int responseCode) {
            super("Response code: " + responseCode);
            c = responseCode;
        }
    }
}
