package com.briroria.draritra.coach.client.lib_log;

/**
 * Sends one recorded log archive to the remote store.
 */
public interface IRecordUpload {
    /**
     * True when the file at localPath was stored as remoteDir + fileName.
     */
    boolean upload(String remoteDir, String fileName, String localPath);
}
