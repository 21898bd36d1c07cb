// Plain stand-in for the billing client (c.a.a.a.d_2) with no store behind it: it answers unpaid.
// It connects (code 0), finds no products and no purchases, and a purchase flow ends canceled
// (code 1); only a test's own call may set products or purchases. Every answer comes on the main
// looper, as the store's would.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class d_2 extends c_2 {
    /** Products the store offers: none unless a test adds some. */
    public static final List<l> products = new ArrayList<>();
    /** Purchases the store holds for this user: none unless a test adds some. */
    public static final List<j> purchases = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final k purchasesListener;
    private boolean connected;

    public d_2(String unused, Context context, k purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void f(e listener) {
        main.post(() -> {
            connected = true;
            listener.a(new g(0));
        });
    }

    @Override
    public boolean b() {
        return connected;
    }

    @Override
    public void e(m params, n listener) {
        List<l> found = new ArrayList<>();
        for (l product : products) {
            if (params.b.contains(product.a)) {
                found.add(product);
            }
        }
        main.post(() -> listener.a(new g(0), found));
    }

    @Override
    public g c(Activity activity, f params) {
        List<j> bought = new ArrayList<>();
        for (j purchase : purchases) {
            if (purchase.c().equals(params.a.a)) {
                bought.add(purchase);
            }
        }
        g result = new g(bought.isEmpty() ? 1 : 0);
        main.post(() -> purchasesListener.d(result, bought.isEmpty() ? null : bought));
        return new g(0);
    }

    @Override
    public j.a_2 d(String productType) {
        // productType is ignored: every listed purchase returns, where the store gives only that
        // type's.
        return new j.a_2(new ArrayList<>(purchases));
    }

    @Override
    public void a(h params, i listener) {
        main.post(() -> listener.a(new g(0), params.a));
    }
}
