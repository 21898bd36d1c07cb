// Stand-in for androidx RecyclerView with the shrunk member A() (its state description), which no
// served RecyclerView has; app.util.StringHelper is its only caller.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public String A() {
        return " " + super.toString() + ", context:" + getContext();
    }

    /**
     * Places no children, unlike RecyclerView.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
