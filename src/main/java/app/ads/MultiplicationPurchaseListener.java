/*
 * When a runs, a result code of 0 with at least one purchase builds flow parameters from the first
 * purchase. Those parameters go, with the activity, to the multiplication activity's billing
 * client. Every other outcome shows a short toast instead.
 */
package app.ads;

import android.widget.Toast;

import app.util.StringHelper;

import com.calnoria.bubblenum.multiplication;

import java.util.List;

// Purchase listener
public final class MultiplicationPurchaseListener implements c.a.a.a.n {
  public final multiplication activity;


  @Override
  public final void a(c.a.a.a.g billingResult, List<c.a.a.a.l> purchases) {
    Toast toast;
    if (billingResult.a == 0) {
      // Only the first purchase is used; a null or empty list falls through to the "Purchase Item
      // not Found" toast.
      if (purchases != null && purchases.size() > 0) {
        c.a.a.a.f.a_2 builder = new c.a.a.a.f.a_2();
        builder.b(purchases.get(0));
        c.a.a.a.f flowParams = builder.a();
        c.a.a.a.c_2 billingClient = multiplication.getBillingClient(activity);
        if (billingClient != null) {
          billingClient.c(activity, flowParams);
          return;
        }
        throw new NullPointerException();
      }
      toast = Toast.makeText(activity.getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT);
    } else {
      // The toast text is " Error " followed by the result's b field.
      toast = Toast.makeText(activity.getApplicationContext(), StringHelper.startBuilder(" Error ").append(billingResult.b).toString(), Toast.LENGTH_SHORT);
    }
    toast.show();
  }

  public MultiplicationPurchaseListener(multiplication activity) {
    super();
    this.activity = activity;
  }
}
