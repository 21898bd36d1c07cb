// Stand-in for the billing library's purchases-updated listener (c.a.a.a.k).
package c.a.a.a;

import java.util.List;

public interface k {
    void d(g billingResult, List<? extends j> purchases);
}
