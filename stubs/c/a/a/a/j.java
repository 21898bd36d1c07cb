// Stand-in for the billing library's purchase (c.a.a.a.j): a is the signed purchase JSON, b its
// signature; a() the state, b() the token, c() the product id and d() whether it is acknowledged,
// read from the JSON. a_2 is the result of a purchases query.
package c.a.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {
    public final String a;
    public final String b;
    private final JSONObject json;

    public j(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    public int a() {
        return json.optInt("purchaseState", 1);
    }

    public String b() {
        return json.optString("purchaseToken", null);
    }

    public String c() {
        return json.optString("productId");
    }

    public boolean d() {
        return json.optBoolean("acknowledged");
    }

    public static final class a_2 {
        public final List<j> a;

        public a_2(List<j> purchases) {
            this.a = purchases;
        }
    }
}
