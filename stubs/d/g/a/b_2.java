// Stand-in for the shrunk build's Kotlin null-check and equality helpers (d.g.a.b_2); hands on to
// kotlin-stdlib's Intrinsics.
package d.g.a;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void h() {
        throw new NullPointerException();
    }
}
