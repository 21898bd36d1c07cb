// Stand-in for the billing library's product-details listener (c.a.a.a.n).
package c.a.a.a;

import java.util.List;

public interface n {
    void a(g billingResult, List<l> products);
}
