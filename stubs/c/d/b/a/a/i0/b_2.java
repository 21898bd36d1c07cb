// Plain stand-in for the ads library's rewarded ad (c.d.b.a.a.i0.b_2): a blank ad. Showing it calls
// the content callback's c() (shown), then the reward listener, then a() (dismissed), on the main
// looper, so a callback attached right after c(...) returns gets every call.
package c.d.b.a.a.i0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.f;
import c.d.b.a.a.m;
import c.d.b.a.a.r;

public final class b_2 {
    private m callback;

    public static void a(Context context, String adUnitId, f request, c_2 loadCallback) {
        f.answer(() -> loadCallback.b(new b_2()), () -> loadCallback.a(new c.d.b.a.a.o("No fill")));
    }

    public void b(m callback) {
        this.callback = callback;
    }

    /**
     * Always rewards at once, unlike a real rewarded ad.
     */
    public void c(Activity activity, r rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
            }
            rewardListener.a(new a_2());
            if (callback != null) {
                callback.a();
            }
        });
    }
}
