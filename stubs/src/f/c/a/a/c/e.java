package f.c.a.a.c;

import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.b;

/**
 * Stand-in for NewbieGuide's RelativeGuide (not served; obfuscated names as the app calls them): a
 * layout shown beside a highlighted view, on the side of its gravity, padding away. Subclasses may
 * move it in c() and wire its views in e().
 */
public class e {
    /** The guide's margins: a left, b top, c right, d bottom. */
    public static class a {
        public int a;
        public int b;
        public int c;
        public int d;
    }

    private final int mLayoutRes;
    private final int mGravity;
    private final int mPadding;

    public e(int layoutRes, int gravity, int padding) {
        mLayoutRes = layoutRes;
        mGravity = gravity;
        mPadding = padding;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public int getGravity() {
        return mGravity;
    }

    public int getPadding() {
        return mPadding;
    }

    /** Adjusts the margins before the guide is placed. */
    public void c(a margin, ViewGroup root, View anchor) {
    }

    /** Called with the inflated layout and the guide's controller. */
    public void e(View view, b controller) {
    }
}
