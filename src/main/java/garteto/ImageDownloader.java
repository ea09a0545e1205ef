/*
 * Contract for fetching an image for a URI as an input stream, with a result type for the stream
 * and an exception type carrying a retry flag and a response code.
 */
package garteto;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDownloader {

    DownloadResult download(Uri imageUri, int dimension) throws IOException;

    class DownloadException extends IOException {
        public final boolean retryable;

        public final int responseCode;

        public DownloadException(String message, int downloadError, int responseCode) {
            super(message);
            // Retryable is true when the given policy flags include Picasso's offline flag, as
            // reported by NetworkPolicy.isOfflineOnly.
            this.retryable = NetworkPolicy.isOfflineOnly(downloadError);
            this.responseCode = responseCode;
        }
    }

    class DownloadResult {
        public final Bitmap bitmap;
        public final long contentLength;
        public final InputStream stream;
        public final boolean fromCache;

        public DownloadResult(InputStream stream, boolean fromCache, long contentLength) {
            // A null stream is rejected at once, so every DownloadResult holds a stream.
            if (stream == null) {
                throw new IllegalArgumentException("Stream may not be null.");
            } else {
                this.stream = stream;
                // This constructor always leaves the bitmap null; the data is in the stream.
                this.bitmap = null;
                this.fromCache = fromCache;
                this.contentLength = contentLength;
            }
        }
    }
}
