// Stand-in for the shrunk build's pair (d.b_2): a kotlin.Pair, equal by value.
package d;

import kotlin.Pair;

public final class b_2<A, B> {
    private final Pair<A, B> pair;

    public b_2(A first, B second) {
        this.pair = new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && pair.equals(((b_2<?, ?>) other).pair);
    }

    @Override
    public int hashCode() {
        return pair.hashCode();
    }

    @Override
    public String toString() {
        return pair.toString();
    }
}
