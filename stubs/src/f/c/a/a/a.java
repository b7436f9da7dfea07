package f.c.a.a;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/** Stand-in for NewbieGuide (not served; obfuscated as the app calls it): a(activity) starts a guide. */
public final class a {
    private a() {
    }

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }
}
