/*
 * Holds one capture object and, when run, hands it to a static method of class a.
 */
package com.tencent.liteav.videoproducer.capture.b;

final class b implements Runnable {
    private final a capture;

    private b(a capture) {
        this.capture = capture;
    }

    public static Runnable a(a capture) {
        return new b(capture);
    }

    @Override
    public final void run() {
        a.access$8100(this.capture);
    }
}
