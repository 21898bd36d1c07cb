// Plain stand-in for the ads library's interstitial (c.d.b.a.a.c0.a_2): a blank ad. Showing it
// calls the content callback's c() (shown), then a() (dismissed), on the main looper.
package c.d.b.a.a.c0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.f;
import c.d.b.a.a.m;

public final class a_2 {
    private m callback;

    public static void a(Context context, String adUnitId, f request, b_2 loadCallback) {
        f.answer(() -> loadCallback.b(new a_2()), () -> loadCallback.a(new c.d.b.a.a.o("No fill")));
    }

    public void b(m callback) {
        this.callback = callback;
    }

    /**
     * Dismisses at once, unlike a real interstitial.
     */
    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
