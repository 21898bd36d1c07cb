/*
 * Attached by MultiplicationRewardedLoadCallback. c() sets the activity's coinsAd to null, while
 * a() and b() do nothing.
 */
package app.ads;

public final class MultiplicationAdDismissListener extends c.d.b.a.a.m {
    public final MultiplicationRewardedLoadCallback loadCallback;

    @Override
    public void a() {
    }

    @Override
    public void c() {
        loadCallback.activity.coinsAd = null;
    }

    public MultiplicationAdDismissListener(MultiplicationRewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b(c.d.b.a.a.a_2 adError) {
    }
}
