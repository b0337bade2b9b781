/*
 * Callback that receives integer progress updates and a completion signal.
 */
package thread.looper;

public interface ProgressListener {
    void onProgress(int progress);
    void onComplete();
}
