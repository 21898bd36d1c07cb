// Stand-in for the billing library's result (c.a.a.a.g): a is the response code, b the debug message.
package c.a.a.a;

public final class g {
    public int a;
    public String b = "";

    public g(int code) {
        this.a = code;
    }
}
