// Plain stand-in for the ads library's request (c.d.b.a.a.f, builder f.a_2). There is no ad server:
// every load serves a blank ad, or fails when a test's own call sets loadsFail. f.a() ends the app,
// as the quit button expects.
package c.d.b.a.a;

import android.os.Handler;
import android.os.Looper;

public final class f {
    /** Set by a test only: every load then fails. */
    public static boolean loadsFail;

    public f(a_2 builder) {
    }

    public static void a() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Answers a load on the main looper after the caller returns, as the real library does. */
    public static void answer(Runnable served, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(loadsFail ? failed : served);
    }

    public static final class a_2 {
    }
}
