// Stand-in for the ads library's load error (c.d.b.a.a.o).
package c.d.b.a.a;

public final class o extends a_2 {
    public o(String message) {
        super(message);
    }
}
