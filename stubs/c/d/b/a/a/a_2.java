// Stand-in for the ads library's error (c.d.b.a.a.a_2).
package c.d.b.a.a;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
