// Stand-in for the camera SDK's capture class: only the accessors b and c call.
package com.tencent.liteav.videoproducer.capture.b;

final class a {
    static void access$8100(a capture) {
    }

    // Orders {width, height} pairs by area, then by width.
    static int access$8200(int[] first, int[] second) {
        int d = Integer.compare(first[0] * first[1], second[0] * second[1]);
        return d != 0 ? d : Integer.compare(first[0], second[0]);
    }
}
