/*
 * Stand-in for the CoreProgress library (io.github.lizhangqu.coreprogress, not served by Maven):
 * progress callbacks of a transfer, called on the main thread. totalBytes is -1 when the size is
 * not known; percent is 0 to 1 and speed is bytes per second.
 */
package io.github.lizhangqu.coreprogress;

public interface ProgressUIListener {

    void onUIProgressStart(long totalBytes);

    void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    void onUIProgressFinish();
}
