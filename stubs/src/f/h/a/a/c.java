/*
 * In this stub the extras map keeps every key of the JSON, "channel" included, whereas Walle's
 * ChannelInfo leaves the channel key out of its extra info.
 */
package f.h.a.a;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Walle's ChannelReader (not served; obfuscated as the app calls it): a(apk) reads the
 * channel JSON that Walle writes into the APK Signing Block (entry id 0x71777777), or null when the
 * file has none.
 */
public final class c {
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    private c() {
    }

    public static b a(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDir = centralDirectoryOffset(file);
            if (centralDir < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDir - 24, 24);
            long size = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || size < 24 || size > centralDir) {
                return null;
            }
            ByteBuffer pairs = read(file, centralDir - size, (int) size - 16);
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                if (length < 4 || length - 4 > pairs.remaining()) {
                    return null;
                }
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
                    Map<String, String> extras = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        extras.put(key, json.optString(key));
                    }
                    return new b(json.optString("channel", null), extras);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Finds the End of Central Directory record near the file's end and returns its offset field. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws Exception {
        int tail = (int) Math.min(file.length(), 22 + 0xffff);
        ByteBuffer end = read(file, file.length() - tail, tail);
        for (int at = tail - 22; at >= 0; at--) {
            if (end.getInt(at) == 0x06054b50) {
                return end.getInt(at + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int count) throws Exception {
        byte[] bytes = new byte[count];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
