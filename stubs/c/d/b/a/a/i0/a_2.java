// Stand-in for the ads library's reward item (c.d.b.a.a.i0.a_2).
package c.d.b.a.a.i0;

public final class a_2 {
}
