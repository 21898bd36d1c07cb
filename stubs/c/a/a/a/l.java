// Stand-in for the billing library's product details (c.a.a.a.l): a is the product id.
package c.a.a.a;

public final class l {
    public final String a;

    public l(String productId) {
        this.a = productId;
    }
}
