package com.draritra.taxi.ry_a_taxidriver_new.network

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES (ECB, PKCS5 padding) encryption of the parameters that a web page receives in its URL; the
 * result is URL-safe Base64. The key's UTF-8 bytes are cut or zero-padded to DES's 8 bytes.
 */
class DesEncryptor {

    fun encryptDes(plainText: String, key: String): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8).copyOf(8)
        val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(keyBytes))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    companion object {
        @JvmField
        val instance = DesEncryptor()
    }
}
