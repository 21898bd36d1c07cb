// Stand-in for the ads library's rewarded ad load callback (c.d.b.a.a.i0.c_2).
package c.d.b.a.a.i0;

public abstract class c_2 {
    public abstract void a(c.d.b.a.a.o error);

    public abstract void b(Object ad);
}
