package com.tencent.liteav.videoproducer.capture.b;

import java.util.Comparator;

final class c implements Comparator {
    private static final c a_4 = new c();

    private c() {
    }

    public static Comparator a() {
        return a_4;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return a.access$8200((int[]) first, (int[]) second);
    }
}
