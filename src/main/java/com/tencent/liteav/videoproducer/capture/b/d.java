package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class d implements Runnable {
    private final a$4 a_4;
    private final TotalCaptureResult b;
    private final CameraCaptureSession c;
    private final CaptureRequest d;

    private d(a$4 callback, TotalCaptureResult totalCaptureResult, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest) {
        this.a_4 = callback;
        this.b = totalCaptureResult;
        this.c = cameraCaptureSession;
        this.d = captureRequest;
    }

    public static Runnable a(a$4 callback, TotalCaptureResult totalCaptureResult, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest) {
        return new d(callback, totalCaptureResult, cameraCaptureSession, captureRequest);
    }

    @Override // java.lang.Runnable
    public final void run() {
        a$4.access$7200(this.a_4, this.b, this.c, this.d);
    }
}
