package com.tencent.liteav.videoproducer.capture.b;

final class b implements Runnable {
    private final a a_4;

    private b(a capture) {
        this.a_4 = capture;
    }

    public static Runnable a(a capture) {
        return new b(capture);
    }

    @Override // java.lang.Runnable
    public final void run() {
        a.access$8100(this.a_4);
    }
}
