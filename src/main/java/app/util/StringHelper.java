/*
 * Static helpers that concatenate strings through StringBuilder, plus a few that pass arguments to
 * d_2 methods, read a binder from a Parcel or show a toast. Several take an int that only sets the
 * builder's starting capacity and never appears in the output.
 */
package app.util;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.b.l.d_2;
import c.d.b.a.e.a.e62;
import c.d.b.a.e.a.pj1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder strB, String str) {
        strB.append(xmlPullParser.getPositionDescription());
        strB.append(str);
        return strB.toString();
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    public static String concatTriple(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * i is the builder's capacity, not content: formatIntPair(16, "x=", 5) returns "x=5".
     */
    public static String formatIntPair(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * As in formatIntPair, i only sizes the builder, so (16, "a", 1, "b", 2) gives "a1b2".
     */
    public static String formatIntQuad(int i, String str, int i2, String str2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    public static int addLengthOffset(String str, int i) {
        // String.valueOf turns null into "null", so (null, 2) returns 6 and ("abc", 2) returns 5.
        return String.valueOf(str).length() + i;
    }

    public static String joinPair(int capacity, String str, String str2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String joinTriple(int capacity, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Returns the builder itself rather than a String, so callers can keep appending.
     */
    public static StringBuilder joinFour(int capacity, String str, String str2, String str3, String str4) {
        StringBuilder strB = new StringBuilder(capacity);
        strB.append(str);
        strB.append(str2);
        strB.append(str3);
        strB.append(str4);
        return strB;
    }

    public static String appendViewState(RecyclerView recyclerView, StringBuilder strB) {
        strB.append(recyclerView.A());
        return strB.toString();
    }

    /**
     * Returns the builder so callers can chain append, as the purchase listeners do.
     */
    public static StringBuilder startBuilder(String str) {
        StringBuilder strB = new StringBuilder();
        strB.append(str);
        return strB;
    }

    /**
     * str and th go only to d_2.G1; the returned exception carries neither.
     */
    public static RemoteException newRemoteError(String str, Throwable th) {
        d_2.G1(str, th);
        return new RemoteException();
    }

    public static c.d.b.a.c.a_2 readBinderInterface(Parcel parcel) {
        c.d.b.a.c.a_2 wrapper = c.d.b.a.c.a_2.a_3.T0(parcel.readStrongBinder());
        // The parcel is recycled after reading, so callers must not touch it again.
        parcel.recycle();
        return wrapper;
    }

    /**
     * The checks and the stored entry use separate arguments: p0 gets checkedKey and checkedValue
     * with their strings, while key and value are what go into the map.
     */
    public static void putValidatedPair(pj1 checkedKey, String str, e62 checkedValue, String str2,
                                 LinkedHashMap linkedHashMap, pj1 key, e62 value) {
        d_2.p0(checkedKey, str);
        d_2.p0(checkedValue, str2);
        linkedHashMap.put(key, value);
    }

    public static void putCheckedPair(String str, String str2, e62 checkedValue, String str3, LinkedHashMap linkedHashMap, String str4, e62 value) {
        d_2.p0(str, str2);
        d_2.p0(checkedValue, str3);
        linkedHashMap.put(str4, value);
    }

    /**
     * Appends str to the caller's builder, which keeps the change, then shows the result as a
     * toast with duration i.
     */
    public static void showToast(StringBuilder strB, String str, Context context, int i) {
        strB.append(str);
        Toast.makeText(context, strB.toString(), i).show();
    }
}
