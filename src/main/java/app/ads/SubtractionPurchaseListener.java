/*
 * Same flow as AdditionPurchaseListener, for the Subtraction object: a status field a of 0 with a
 * non-empty list builds params from the first item and passes them, with the Subtraction object,
 * to the client's c. Any other outcome shows a short toast.
 */
package app.ads;

import android.widget.Toast;

import app.util.StringHelper;

import c.a.a.a.c_2;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.l;
import c.a.a.a.n;

import com.calnoria.bubblenum.Subtraction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubtractionPurchaseListener implements n {
  public final Subtraction subtraction;

  public SubtractionPurchaseListener(Subtraction subtractionObj) {
    this.subtraction = subtractionObj;
  }

  @Override
  public final void a(g billingResult, List<l> list) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    Toast toast;
    if (billingResult.a == 0) {
      // A null or empty list falls to the "Purchase Item not Found" toast.
      if (list != null &&
        list.size() > 0) {
        f.a_2 builder = new f.a_2();
        builder.b(list.get(0));
        f params = builder.a();
        Intrinsics.checkNotNullExpressionValue(params, "BillingFlowParams.newBui\u2026" +
          "                 .build()");
        c_2 billingClient = Subtraction.getBillingClient(
          this.subtraction);
        // A null client from getBillingClient throws a NullPointerException instead of showing a
        // toast.
        if (billingClient == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkNotNullExpressionValue(billingClient.c(this.subtraction, params),
          "billingClient!!.launchBi\u2026ingFlow(this, flowParams)");
        return;
      } else {
        toast = Toast.makeText(this.subtraction.getApplicationContext(), "Purchase Item not Found", 0);
      }
    } else {
      // The message is " Error " followed by the result's field b.
      toast = Toast.makeText(this.subtraction.getApplicationContext(), StringHelper.startBuilder(" Error ").append(billingResult.b).toString(), 0);
    }
    toast.show();
  }
}
