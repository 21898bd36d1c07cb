// Stand-in for the billing library's consume listener (c.a.a.a.i).
package c.a.a.a;

public interface i {
    void a(g billingResult, String purchaseToken);
}
