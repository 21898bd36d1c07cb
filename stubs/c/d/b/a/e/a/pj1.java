// Stand-in for the shrunk build's key type c.d.b.a.e.a.pj1; app.util.StringHelper only passes it on.
package c.d.b.a.e.a;

public class pj1 {
}
