// Stand-in for the camera SDK's capture callback: only the accessors d and e call.
package com.tencent.liteav.videoproducer.capture.b;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class a$4 {
    static void access$7100(a$4 callback, CaptureRequest request, CameraCaptureSession session) {
    }

    static void access$7200(a$4 callback, TotalCaptureResult result, CameraCaptureSession session, CaptureRequest request) {
    }
}
