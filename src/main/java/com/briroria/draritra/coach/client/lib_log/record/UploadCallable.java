/*
 * Packages recorded log files into encrypted zip archives and hands them to an uploader, all in
 * one pass of call(). call() first clears the temporary folder. If the level keeps logs and
 * RecordMsg allows upload, it groups the .log files by the bracketed prefix of their names and
 * encrypts each group with a fresh AES key. The RSA-wrapped copy of that key is zipped alongside
 * the logs, and each finished zip is moved into the upload folder. It then groups every .zip in
 * that folder by the tag and key parsed from its name and uploads each one, deleting it only on
 * success. The temporary and upload folders sit beside the log folder, under its parent.
 */
package com.briroria.draritra.coach.client.lib_log.record;

import com.briroria.draritra.coach.client.lib_log.IRecordUpload;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_log.bean.LogLevel;
import com.briroria.draritra.coach.client.lib_log.bean.RecordMsg;
import com.briroria.draritra.coach.client.lib_utils.encrypt_decrypt.AesOptUtils;
import com.briroria.draritra.coach.client.lib_utils.encrypt_decrypt.RsaOptUtils;
import com.briroria.draritra.coach.client.lib_utils.encrypt_decrypt.UrlSafeBase64Utils;
import com.briroria.draritra.coach.client.lib_utils.io.FileUtils;
import com.briroria.draritra.coach.client.lib_utils.io.ReadUtils;
import com.briroria.draritra.coach.client.lib_utils.io.WriteUtils;
import com.briroria.draritra.coach.client.lib_utils.io.ZipUtils;
import com.briroria.draritra.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.io.File;
import java.io.FileFilter;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class UploadCallable implements Callable<Void> {
    public static final String LOG_TMP_DIR_SUFFIX = "log_tmp";
    public static final String LOG_UPLOAD_DIR_SUFFIX = "log_upload";
    public static final String KEY_SUFFIX = ".key";
    public static final String ZIPPING_SUFFIX = ".zipping";
    public static final String ZIP_SUFFIX = ".zip";
    /**
     * Passed as the IV to every AES encryption in sortKeyAndEncrypt, so every file is encrypted
     * with these same IV bytes and only the per-group key changes.
     */
    private static final byte[] IV_BYTES = new byte[]{48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48};
    private final String mLogDirPath;
    private final LogLevel mLogLevel;
    private final RecordMsg mRecordMsg;

    public UploadCallable(String mLogDirPath, LogLevel mLogLevel, RecordMsg mRecordMsg) {
        this.mLogDirPath = mLogDirPath;
        this.mLogLevel = mLogLevel;
        this.mRecordMsg = mRecordMsg;
    }

    @Override
    public Void call() throws Exception {
        try {
            File logDir = new File(this.mLogDirPath);
            File parentDir = logDir.getParentFile();
            File encryptLogDir = new File(parentDir, LOG_TMP_DIR_SUFFIX);
            File uploadDir = new File(parentDir, LOG_UPLOAD_DIR_SUFFIX);
            // Removes any temporary output left by an earlier call before anything new is written
            // there.
            FileUtils.delete(encryptLogDir.getAbsolutePath());
            // With NONE or PRINT nothing is kept on disk, so the log and upload folders are both
            // removed and no upload happens.
            if (this.mLogLevel == LogLevel.NONE || this.mLogLevel == LogLevel.PRINT) {
                FileUtils.delete(logDir.getAbsolutePath());
                FileUtils.delete(uploadDir.getAbsolutePath());
                return null;
            }

            // Without the upload flag or an uploader, existing logs and zips stay in place for a
            // later call.
            if (!this.mRecordMsg.isUpload() || this.mRecordMsg.getRecordUpload() == null) {
                return null;
            }

            HashMap<SortKey, ArrayList<File>> sortLogFiles = getSortLogFiles(logDir);
            if (sortLogFiles != null) {
                sortKeyAndEncrypt(encryptLogDir, uploadDir, sortLogFiles);
            }

            IRecordUpload recordUpload = this.mRecordMsg.getRecordUpload();
            HashMap<SortKey, ArrayList<File>> sortZipFiles = getSortZipFiles(uploadDir);
            if (sortZipFiles != null) {
                for (Map.Entry<SortKey, ArrayList<File>> entry : sortZipFiles.entrySet()) {
                    // Each zip goes to the remote folder tag/key/, built with the platform
                    // separator. A zip is deleted only when upload returns true, so a failed one
                    // stays in the upload folder and is tried again on the next call.
                    for (File zipFile : entry.getValue()) {
                        // remote directory: tag/key/
                        if (recordUpload.upload(String.format("%s" + File.separator +
                                        "%s" + File.separator,
                                entry.getKey().tag, entry.getKey().key),
                                zipFile.getName(), zipFile.getAbsolutePath())) {
                            FileUtils.delete(zipFile.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the pass, even partway through the upload loop, so the remaining
            // zips wait for the next call; call returns null in every case.
            RyLog.e("upload log file fail.", e);
        }

        return null;
    }

    private HashMap<SortKey, ArrayList<File>> getSortZipFiles(File uploadDir) {
        return getSortLogFiles(uploadDir, ZIP_SUFFIX);
    }

    /**
     * For each prefix group, this writes an RSA-wrapped AES key file and AES-encrypted copies of
     * the logs into the temporary folder, zips them there, then moves the zip into the upload
     * folder.
     */
    private void sortKeyAndEncrypt(File encryptLogDir, File uploadDir,
                                   HashMap<SortKey, ArrayList<File>> sortLogFiles)
            throws Exception {
        for (Map.Entry<SortKey, ArrayList<File>> entry : sortLogFiles.entrySet()) {
            // The temporary folder is deleted at the end of each iteration, so both folders are
            // recreated at the start of every one.
            FileUtils.makeDir(encryptLogDir.getAbsolutePath());
            FileUtils.makeDir(uploadDir.getAbsolutePath());
            String key = AesOptUtils.generateKey();
            String prefix = entry.getKey().prefix;
            //prefix[deviceId][userId]timestamp.key
            String fileName = prefix + "[" + this.mRecordMsg.getDeviceId() + "]" + "[" + this.mRecordMsg.getUserId() + "]" + System.currentTimeMillis() + KEY_SUFFIX;
            // With prefix [tagA][keyB], device d1 and user u1, the key file is
            // [tagA][keyB][d1][u1] followed by the current millis and .key, and the zip built from
            // it gets the same base name.
            File keyFile = new File(encryptLogDir, fileName);
            PublicKey publicKey = RsaOptUtils.loadPublicKey(mRecordMsg.getPublicKey());
            // The AES key string is encrypted with the public key from RecordMsg and stored as
            // URL-safe Base64 text.
            byte[] encrypt = RsaOptUtils.encryptData(key.getBytes(DefaultUtils.DEFAULT_CHARSET), publicKey);
            String encryptKey = UrlSafeBase64Utils.encodeToString(encrypt);
            WriteUtils.write(keyFile.getAbsolutePath(), encryptKey);
            ArrayList<File> files = new ArrayList<>();
            File decrypt = null;
            ArrayList<File> encrypted = new ArrayList<>();
            // The key file is added to the archive first, so every zip carries the wrapped key for
            // its own logs.
            files.add(keyFile);
            for (File file : entry.getValue()) {
                StringBuilder content = ReadUtils.read(file.getAbsolutePath());
                decrypt = new File(encryptLogDir, file.getName());
                // Only logs whose encrypted copy was written get zipped and later deleted; a log
                // that fails here stays in the log folder for the next call.
                if (WriteUtils.write(decrypt.getPath(), AesOptUtils.encrypt(key, IV_BYTES, content.toString()))) {
                    files.add(decrypt);
                    encrypted.add(file);
                }
            }

            // The archive is written as a .zipping file in the temporary folder and moved
            // afterwards, so the upload folder gets a .zip only after the archive has been fully
            // written.
            File zipping = new File(encryptLogDir, FileUtils.getFileNameWithoutExtension(keyFile.getAbsolutePath()) + ZIPPING_SUFFIX);
            File zipResult = new File(uploadDir, FileUtils.getFileNameWithoutExtension(zipping.getAbsolutePath()) + ZIP_SUFFIX);
            File[] logFiles = new File[files.size()];
            files.toArray(logFiles);
            ZipUtils.zip(logFiles, zipping.getAbsolutePath());
            FileUtils.moveFile(zipping, zipResult);
            // Once they are inside the zip, the key file and encrypted copies are removed,
            // followed by the original logs that were encrypted.
            FileUtils.delete(encryptLogDir.getAbsolutePath());
            FileUtils.delete(encrypted);
        }
    }

    private HashMap<SortKey, ArrayList<File>> getSortLogFiles(File logDir) {
        return getSortLogFiles(logDir, ".log");
    }

    /**
     * Lists the files in logDir ending with suffixName and groups them by the key parsed from each
     * base name. It returns null when none match and deletes any file whose name cannot be parsed.
     */
    private HashMap<SortKey, ArrayList<File>> getSortLogFiles(File logDir, String suffixName) {
        File[] files = logDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (NullPointUtils.isEmpty(pathname)) {
                    return false;
                } else {
                    return pathname.getName().endsWith(suffixName);
                }
            }
        });

        if (NullPointUtils.isEmptyArray(files)) {
            return null;
        }

        HashMap<SortKey, ArrayList<File>> result = new HashMap<>();
        for (File file : files) {
            String fileName = FileUtils.getFileNameWithoutExtension(file.getAbsolutePath());
            SortKey key = getSortLogKey(fileName);
            if (NullPointUtils.isEmpty(key)) {
                FileUtils.delete(file.getAbsolutePath());
                continue;
            }

            // Because SortKey equality uses only prefix, files with the same prefix end up in one
            // list.
            if (result.containsKey(key)) {
                result.get(key).add(file);
            } else {
                ArrayList<File> child = new ArrayList<>();
                child.add(file);
                result.put(key, child);
            }
        }

        return result;
    }

    /**
     * The text before the first '-' becomes the prefix, and tag and key are read from its first
     * two bracketed parts: [tagA][keyB] becomes #tagA#keyB#, which splits into an empty string,
     * tagA and keyB. A zip name such as [tagA][keyB][d1][u1]123 gives tag tagA and key keyB in the
     * same way. A name with too few parts throws, which is logged and yields null.
     */
    private SortKey getSortLogKey(String fileName) {
        try {
            String[] arr = fileName.split("-");
            if (!NullPointUtils.isEmptyArray(arr)) {
                SortKey key = new SortKey();
                key.prefix = arr[0];
                String[] keyArr = arr[0].replace("][", "#")
                        .replace("[", "#")
                        .replace("]", "#")
                        .split("#");
                key.tag = keyArr[1];
                key.key = keyArr[2];
                return key;
            }
        } catch (Exception e) {
            RyLog.e("getSortLogKey fail:" + fileName, e);
        }

        return null;
    }

    /**
     * Equality and hash use only prefix. Tag and key are parsed from prefix, so equal prefixes
     * also carry equal tag and key.
     */
    private class SortKey {
        String prefix;
        String tag;
        String key;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SortKey)) {
                return false;
            }
            SortKey other = (SortKey) o;
            return prefix == null ? other.prefix == null : prefix.equals(other.prefix);
        }

        @Override
        public int hashCode() {
            return prefix == null ? 0 : prefix.hashCode();
        }
    }
}
