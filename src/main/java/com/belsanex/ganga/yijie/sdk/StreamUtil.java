/*
 * Collects an input stream into a byte array, with an optional size cap and a progress report
 * after each chunk. The stream is left open for the caller.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public interface ProgressListener {
        void onProgress(int total);
    }

    /** Reads to the end of the stream, or at most max bytes when max is not negative. */
    public static byte[] readFully(InputStream in, int max, int bufferSize, ProgressListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[bufferSize];
        int total = 0;
        int n;
        // Each read asks for no more than what is left. With max 10 and an 8-byte buffer, it reads
        // up to 8 and then at most 2; with max 0 it reads nothing.
        while ((max < 0 || total < max)
                && (n = in.read(buf, 0, max < 0 ? buf.length : Math.min(buf.length, max - total))) != -1) {
            out.write(buf, 0, n);
            total += n;
            if (listener != null) {
                listener.onProgress(total);
            }
        }
        return out.toByteArray();
    }
}
