// Stand-in for the billing library's consume parameters (c.a.a.a.h): a is the purchase token.
package c.a.a.a;

public final class h {
    public String a;
}
