package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

final class e implements Runnable {
    private final a$4 a_4;
    private final CaptureRequest b;
    private final CameraCaptureSession c;

    private e(a$4 callback, CaptureRequest captureRequest, CameraCaptureSession cameraCaptureSession) {
        this.a_4 = callback;
        this.b = captureRequest;
        this.c = cameraCaptureSession;
    }

    public static Runnable a(a$4 callback, CaptureRequest captureRequest, CameraCaptureSession cameraCaptureSession) {
        return new e(callback, captureRequest, cameraCaptureSession);
    }

    @Override // java.lang.Runnable
    public final void run() {
        a$4.access$7100(this.a_4, this.b, this.c);
    }
}
