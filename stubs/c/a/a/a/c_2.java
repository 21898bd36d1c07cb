// Stand-in for the billing library's client (c.a.a.a.c_2): a consume, b ready, c launch a purchase
// flow, d query owned purchases, e query products, f connect.
package c.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    public abstract void a(h params, i listener);

    public abstract boolean b();

    public abstract g c(Activity activity, f params);

    public abstract j.a_2 d(String productType);

    public abstract void e(m params, n listener);

    public abstract void f(e listener);
}
