// Stand-in for the billing library's product query (c.a.a.a.m): a is the product type, b the product ids.
package c.a.a.a;

import java.util.List;

public final class m {
    public String a;
    public List<String> b;
}
