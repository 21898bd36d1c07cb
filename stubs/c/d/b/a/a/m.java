// Stand-in for the ads library's full-screen content callback (c.d.b.a.a.m): a() dismissed,
// b(error) failed to show, c() shown.
package c.d.b.a.a;

public abstract class m {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
