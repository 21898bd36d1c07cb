// Stand-in for the shrunk build's value type c.d.b.a.e.a.e62; app.util.StringHelper only passes it on.
package c.d.b.a.e.a;

public class e62 {
}
