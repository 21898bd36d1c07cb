/*
 * Only c does anything: it clears the Division activity's coinsAd field. Both a and b are empty.
 */
package app.ads;

public final class DivisionRewardedCallback extends c.d.b.a.a.m {
  public final DivisionRewardedLoadCallback owner;

  @Override
  public void c() {
    owner.activity.coinsAd = null;
  }

  @Override
  public void b(c.d.b.a.a.a_2 adShown) {
  }

  @Override
  public void a() {
  }

  public DivisionRewardedCallback(DivisionRewardedLoadCallback owner) {
    super();
    this.owner = owner;
  }
}
