/*
 * Reacts to a billing result for the Addition object: when the status field a is 0 and the list
 * has an item, it builds params from the first item and passes them, with the Addition object, to
 * c on the client from Addition.getBillingClient. Any other outcome shows a short toast naming the
 * problem.
 */
package app.ads;

import android.widget.Toast;

import app.util.StringHelper;

import c.a.a.a.c_2;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.l;
import c.a.a.a.n;

import com.calnoria.bubblenum.Addition;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionPurchaseListener implements n {
  public final Addition addition;

  public AdditionPurchaseListener(Addition additionObj) {
    this.addition = additionObj;
  }

  @Override
  public final void a(g billingResult, List<l> list) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    Toast toast;
    if (billingResult.a == 0) {
      if (list != null &&
        list.size() > 0) {
        f.a_2 builder =
          new f.a_2();
        builder.b(list.get(0));
        f params = builder.a();
        Intrinsics.checkNotNullExpressionValue(params, "BillingFlowParams.newBui\u2026" +
          "                 .build()");
        c_2 billingClient = Addition.getBillingClient(
          this.addition);
        // A null client ends in a NullPointerException rather than a toast.
        if (billingClient == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkNotNullExpressionValue(billingClient.c(this.addition, params), "billingClient!!.launchBi\u2026ingFlow(this, flowParams)");
        return;
      } else {
        toast = Toast.makeText(this.addition.getApplicationContext(), "Purchase Item not Found", 0);
      }
    } else {
      // The message is " Error " followed by the result's field b.
      toast = Toast.makeText(this.addition.getApplicationContext(), StringHelper.startBuilder(" Error ").append(billingResult.b).toString(), 0);
    }
    toast.show();
  }
}
