package app.channel;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/** L13 the APK channel: what the app's ChannelInfo reads from its own APK before sending it with its requests. */
@RunWith(RobolectricTestRunner.class)
public class ApkChannelUtilsTest {

    /** An APK whose signing block carries the channel entry a channel-writing tool adds (id 0x71777777). */
    private static byte[] apkWithChannel(String channelJson) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] apk = zipBytes.toByteArray();
        int eocd = apk.length - 22;
        ByteBuffer end = ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN);
        int centralDir = end.getInt(eocd + 16);
        byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
        long size = 8 + 12 + value.length + 8 + 16 - 8;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(apk, 0, centralDir);
        out.write(block.array());
        out.write(apk, centralDir, apk.length - centralDir);
        byte[] signed = out.toByteArray();
        ByteBuffer.wrap(signed).order(ByteOrder.LITTLE_ENDIAN).putInt(signed.length - 22 + 16, centralDir + block.capacity());
        return signed;
    }

    @Test
    public void theChannelComesFromTheApkAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "base.apk");
        Files.write(apk.toPath(), apkWithChannel("{\"channel\":\"huawei\"}"));
        app.getApplicationInfo().sourceDir = apk.getPath();
        // What ChannelInfo asks the first time the app sends a request.
        assertEquals("huawei", ApkChannelUtils.getChannel(app, "official"));

        // An APK whose channel entry names no channel gives no channel: the default stands only for no entry at all.
        Files.write(apk.toPath(), apkWithChannel("{\"market\":\"x\"}"));
        assertEquals(null, ApkChannelUtils.getChannel(app, "official"));
        // A file that is no APK gives the default.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        assertEquals("official", ApkChannelUtils.getChannel(app, "official"));
    }
}
