package f.h.a.a;

import java.util.Map;

/** Stand-in for Walle's ChannelInfo (not served; obfuscated as the app calls it): a() the channel, b() the extra fields. */
public class b {
    private final String mChannel;
    private final Map<String, String> mExtras;

    public b(String channel, Map<String, String> extras) {
        mChannel = channel;
        mExtras = extras;
    }

    public String a() {
        return mChannel;
    }

    public Map<String, String> b() {
        return mExtras;
    }
}
