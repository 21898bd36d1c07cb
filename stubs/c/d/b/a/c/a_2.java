// Stand-in for the shrunk build's binder object wrapper (c.d.b.a.c.a_2); a_3.T0 wraps a binder.
package c.d.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    final class a_3 {
        private a_3() {
        }

        public static a_2 T0(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
