// Stand-in for the ads library's earned-reward listener (c.d.b.a.a.r).
package c.d.b.a.a;

public interface r {
    void a(c.d.b.a.a.i0.a_2 reward);
}
