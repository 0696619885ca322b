package com.ixvetix.core.platform.filesystem

import android.util.Base64
import com.ixvetix.core.CryptographyHandler
import com.ixvetix.core.FileStorageHandler
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.persistence.PersistenceHandlerImpl
import com.ixvetix.core.platform.security.AES256Crypter
import java.io.File
import java.security.SecureRandom

/**
 * Stores the core's files under the app's files directory. An encrypted file is written with
 * AES-256 through the cryptography handler, with a fresh IV in front of it; the key is made once
 * and kept as a strictly secure string by the persistence handler.
 */
class FileStorageHandlerImpl(
    private val cryptographyHandler: CryptographyHandler,
    private val persistenceHandler: PersistenceHandlerImpl
) : FileStorageHandler() {

    private companion object {
        const val KEY_NAME = "file_storage_key"
        const val KEY_SIZE = AES256Crypter.KeySizeAES256
        const val IV_SIZE = AES256Crypter.BlockSizeAES128
    }

    private fun file(path: String): File = File(requireNotNull(AppUtils.getApp()).filesDir, path)

    /**
     * @return whether the file was written
     */
    fun writeFile(path: String, data: ByteArray, encrypt: Boolean): Boolean = runCatching {
        val target = file(path)
        target.parentFile?.mkdirs()
        target.writeBytes(
            if (encrypt) {
                val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
                iv + cryptographyHandler.encryptDataAES(data, key(), iv)
            } else data
        )
    }.isSuccess

    /**
     * @return the file's content, or null when it does not exist or can't be read
     */
    fun readFile(path: String, encrypted: Boolean): ByteArray? = runCatching {
        val bytes = file(path).readBytes()
        if (encrypted) {
            cryptographyHandler.decryptDataAES(bytes.copyOfRange(IV_SIZE, bytes.size), key(), bytes.copyOfRange(0, IV_SIZE))
        } else bytes
    }.getOrNull()

    fun fileExists(path: String): Boolean = file(path).isFile

    fun deleteFile(path: String): Boolean = file(path).delete()

    @Synchronized
    private fun key(): ByteArray {
        val stored = persistenceHandler.readStrictSecureString(KEY_NAME, "")
        if (stored.isNotEmpty()) return Base64.decode(stored, Base64.NO_WRAP)
        val key = ByteArray(KEY_SIZE).also { SecureRandom().nextBytes(it) }
        persistenceHandler.writeStrictSecureString(KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP))
        return key
    }
}
