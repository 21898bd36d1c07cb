// Stand-in for the billing library's purchase flow parameters (c.a.a.a.f) and their builder a_2.
package c.a.a.a;

public final class f {
    public l a;

    public static final class a_2 {
        private l product;

        public a_2 b(l product) {
            this.product = product;
            return this;
        }

        public f a() {
            f params = new f();
            params.a = product;
            return params;
        }
    }
}
