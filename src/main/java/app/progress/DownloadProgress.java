/*
 * Mutable download byte counter: addBytes adds each chunk to downloaded, while total stays as
 * constructed, or zero from the no-argument constructor.
 */
package app.progress;

public final class DownloadProgress {

    public long total;
    public long downloaded;

    public DownloadProgress(int unused, long total, long downloaded) {
        this.total = total;
        this.downloaded = downloaded;
    }

    public final void addBytes(long bytes) {
        this.downloaded += bytes;
        long total = this.total;
        // A total of zero or below skips the division by total.
        if (total > 0) {
            // The percentage is computed but not kept.
            long percent = (this.downloaded * 100) / total;
        }
    }

    public DownloadProgress() {
    }
}
