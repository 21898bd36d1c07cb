// Plain stand-in for the confetti library (c.c.a.a.b_2): a(container, x, y, colors).b() shoots
// nothing; the game only needs the call to run.
package c.c.a.a;

import android.view.ViewGroup;

public final class b_2 {
    private b_2() {
    }

    public static b_2 a(ViewGroup container, int x, int y, int[] colors) {
        return new b_2();
    }

    public void b() {
    }
}
