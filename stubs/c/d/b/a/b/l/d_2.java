// Stand-in for the shrunk build's helpers in c.d.b.a.b.l.d_2: p0 is a null check, G1 logs an error.
package c.d.b.a.b.l;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    public static void p0(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void G1(String message, Throwable error) {
        Log.e("bubblenum", message, error);
    }
}
