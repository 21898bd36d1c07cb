// Stand-in for the ads library's interstitial load callback (c.d.b.a.a.c0.b_2).
package c.d.b.a.a.c0;

public abstract class b_2 {
    public abstract void a(c.d.b.a.a.o error);

    public abstract void b(Object ad);
}
