/*
 * Packs a callback with a capture result, session and request into a Runnable, so the static call
 * on a$4 can be deferred to whichever thread or queue runs it.
 */
package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class d implements Runnable {
    private final a$4 callback;
    private final TotalCaptureResult totalCaptureResult;
    private final CameraCaptureSession cameraCaptureSession;
    private final CaptureRequest captureRequest;

    private d(a$4 callback, TotalCaptureResult totalCaptureResult, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest) {
        this.callback = callback;
        this.totalCaptureResult = totalCaptureResult;
        this.cameraCaptureSession = cameraCaptureSession;
        this.captureRequest = captureRequest;
    }

    /**
     * The private constructor makes this factory the only way to build one; it stores all four
     * arguments as given, without null checks.
     */
    public static Runnable a(a$4 callback, TotalCaptureResult totalCaptureResult, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest) {
        return new d(callback, totalCaptureResult, cameraCaptureSession, captureRequest);
    }

    @Override
    public final void run() {
        a$4.access$7200(this.callback, this.totalCaptureResult, this.cameraCaptureSession, this.captureRequest);
    }
}
