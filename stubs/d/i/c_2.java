// Stand-in for the shrunk build's inclusive int range (d.i.c_2): a kotlin.ranges.IntRange.
package d.i;

import kotlin.ranges.IntRange;

public final class c_2 {
    public final IntRange range;

    public c_2(int first, int last) {
        this.range = new IntRange(first, last);
    }
}
