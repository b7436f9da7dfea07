package f.c.a.a.c;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's GuidePage (not served; obfuscated names as the app calls them): l() a
 * new page, m() whether a tap anywhere moves on, b(view, guide) a view to point at with its guide.
 */
public class a {
    /** A view of the page and the guide shown beside it. */
    public static class HighLight {
        public final View view;
        public final e guide;

        HighLight(View view, e guide) {
            this.view = view;
            this.guide = guide;
        }
    }

    private final List<HighLight> mHighLights = new ArrayList<>();
    private boolean mEverywhereCancelable = true;

    public static a l() {
        return new a();
    }

    public a m(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public a b(View view, e guide) {
        mHighLights.add(new HighLight(view, guide));
        return this;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public List<HighLight> getHighLights() {
        return mHighLights;
    }
}
