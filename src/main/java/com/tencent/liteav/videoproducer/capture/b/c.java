/*
 * Provides one shared Comparator that casts both arguments to int arrays and lets class a decide
 * their order.
 */
package com.tencent.liteav.videoproducer.capture.b;

import java.util.Comparator;

final class c implements Comparator {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static Comparator a() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object first, Object second) {
        return a.access$8200((int[]) first, (int[]) second);
    }
}
