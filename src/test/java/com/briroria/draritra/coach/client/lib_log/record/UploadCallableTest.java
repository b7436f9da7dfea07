/*
 * Checks UploadCallable, which is given a log directory, a LogLevel and a RecordMsg. At RECORD it
 * moves the logs out of the directory as one sealed zip into an upload folder beside it and passes
 * that zip to the RecordMsg's upload callback. When the callback returns false, the zip stays in
 * the folder and the next call retries it. The test's callback stores into an in-memory map and
 * fails while a flag is off. The uploaded zip is then opened with the RSA private key: one entry
 * holds an RSA-sealed AES key, and the log entry holds AES-CBC ciphertext. At NONE, the log
 * directory itself is removed.
 */
package com.briroria.draritra.coach.client.lib_log.record;

import android.util.Base64;

import com.briroria.draritra.coach.client.lib_log.bean.LogLevel;
import com.briroria.draritra.coach.client.lib_log.bean.RecordMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** L7, the log record upload (nothing in the app calls it yet): its public call, as the README example uses it. */
@RunWith(RobolectricTestRunner.class)
public class UploadCallableTest {

    @Test
    public void sealsZipsAndUploadsTheLogsAndRetriesAFailedUpload() throws Exception {
        // The upload folder is resolved as a sibling of this directory, under "ry_log".
        File logDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ry_log/log");
        logDir.mkdirs();
        // The bracketed tag and user id in the file name reappear as the remote directory and file
        // prefix asserted below.
        Files.write(new File(logDir, "app[order][D1001]-1.log").toPath(), "grab order O1".getBytes(StandardCharsets.UTF_8));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key with PKCS1 padding can seal at most 128 - 11 = 117 bytes, which is enough
        // for an AES key.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();

        Map<String, byte[]> store = new HashMap<>();
        // A one-element array, because the lambda may only capture an effectively final variable
        // but must see the flag flip later.
        boolean[] reachable = {false};
        RecordMsg msg = new RecordMsg();
        msg.setUpload(true);
        msg.setDeviceId("dev1");
        msg.setUserId("D1001");
        // The public key goes over as its X.509 encoding in Base64, with NO_WRAP so the text
        // contains no line breaks.
        msg.setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        msg.setRecordUpload((remoteDir, fileName, localPath) -> {
            if (!reachable[0]) return false;
            try {
                // The map key is remoteDir and fileName joined with nothing between them. The
                // prefix check below therefore implies remoteDir ends in a separator.
                store.put(remoteDir + fileName, Files.readAllBytes(new File(localPath).toPath()));
                return true;
            } catch (Exception e) {
                return false;
            }
        });

        // The store is out of reach: the sealed zip waits in the upload folder.
        new UploadCallable(logDir.getPath(), LogLevel.RECORD, msg).call();
        File uploadDir = new File(logDir.getParentFile(), UploadCallable.LOG_UPLOAD_DIR_SUFFIX);
        // The log directory is emptied even though the upload failed, and exactly one zip waits.
        assertEquals(0, logDir.listFiles().length);
        assertEquals(1, uploadDir.listFiles().length);
        assertTrue(store.isEmpty());

        reachable[0] = true;
        // Same inputs with the callback now succeeding: the waiting zip is retried and the upload
        // folder emptied.
        new UploadCallable(logDir.getPath(), LogLevel.RECORD, msg).call();
        assertEquals(0, uploadDir.listFiles().length);
        assertEquals(1, store.size());
        String remote = store.keySet().iterator().next();
        // Expected key: the remote directory order/D1001 comes from the name's tag and user, then
        // the file name gains [dev1][D1001] from the device id and user id.
        assertTrue(remote, remote.startsWith("order" + File.separator + "D1001" + File.separator + "app[order][D1001][dev1][D1001]"));

        // The zip holds the sealed key and the log; the private key opens both.
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(store.get(remote)))) {
            // Reads each entry to its end into a map keyed by entry name.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), zip.readAllBytes());
        }
        byte[] sealedKey = null;
        // The key entry is found by its suffix because its full name is not fixed here.
        for (Map.Entry<String, byte[]> e : entries.entrySet()) if (e.getKey().endsWith(UploadCallable.KEY_SUFFIX)) sealedKey = e.getValue();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // The key entry is URL-safe Base64 text of the RSA ciphertext, which decrypts to the raw
        // AES key bytes.
        byte[] aesKey = rsa.doFinal(Base64.decode(new String(sealedKey, StandardCharsets.UTF_8), Base64.URL_SAFE));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is the ASCII bytes of the sixteen-character literal, one AES block of 16 bytes.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.US_ASCII)));
        // The log entry keeps the original file name and holds default-flag Base64 of the AES
        // ciphertext.
        byte[] log = aes.doFinal(Base64.decode(entries.get("app[order][D1001]-1.log"), Base64.DEFAULT));
        // trim() makes the comparison ignore any whitespace around the decrypted text.
        assertEquals("grab order O1", new String(log, StandardCharsets.UTF_8).trim());

        // At level NONE nothing is kept.
        Files.write(new File(logDir, "app[order][D1001]-2.log").toPath(), "x".getBytes(StandardCharsets.UTF_8));
        new UploadCallable(logDir.getPath(), LogLevel.NONE, msg).call();
        // At NONE the whole directory is gone, not only its files.
        assertFalse(logDir.exists());
    }
}
