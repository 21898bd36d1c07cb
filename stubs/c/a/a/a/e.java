// Stand-in for the billing library's connection listener (c.a.a.a.e): a(result) when set up, b() when lost.
package c.a.a.a;

public interface e {
    void a(g billingResult);

    void b();
}
