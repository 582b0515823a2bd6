/*
 * Packs a callback with a capture request and session into a Runnable, deferring the static call
 * on a$4 until it is run.
 */
package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

final class e implements Runnable {
    private final a$4 callback;
    private final CaptureRequest captureRequest;
    private final CameraCaptureSession cameraCaptureSession;

    private e(a$4 callback, CaptureRequest captureRequest, CameraCaptureSession cameraCaptureSession) {
        this.callback = callback;
        this.captureRequest = captureRequest;
        this.cameraCaptureSession = cameraCaptureSession;
    }

    public static Runnable a(a$4 callback, CaptureRequest captureRequest, CameraCaptureSession cameraCaptureSession) {
        return new e(callback, captureRequest, cameraCaptureSession);
    }

    @Override
    public final void run() {
        // Forwards the request before the session, the same order the factory takes them, which
        // differs from the order the d runnable uses.
        a$4.access$7100(this.callback, this.captureRequest, this.cameraCaptureSession);
    }
}
