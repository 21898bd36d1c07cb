// Stand-in for the shrunk build's random source (d.h.c_2); b is the default one, kotlin.random.Random.Default.
package d.h;

import kotlin.random.Random;

public final class c_2 {
    public static final c_2 b = new c_2(Random.Default);

    public final Random random;

    public c_2(Random random) {
        this.random = random;
    }
}
