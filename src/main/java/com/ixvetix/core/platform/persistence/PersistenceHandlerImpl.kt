/*
 * Implements the core's PersistenceHandler over three SharedPreferences passed in, and writes with
 * apply(), so a write returns before it reaches disk. Grouped values go to the robot preferences
 * under "group.key"; for example, group r1 and key name become "r1.name". Strictly secure strings
 * go to the app preferences under "secure." plus the key, as Base64 of a random IV followed by the
 * AES-256 ciphertext. secretKey supplies the key from a file, so reads only succeed with the same
 * key file that the writes used.
 */
package com.ixvetix.core.platform.persistence

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.ixvetix.core.PersistenceHandler
import com.ixvetix.core.platform.security.AES256Crypter
import java.io.File
import java.security.SecureRandom

/**
 * Keeps the core's settings in the app's preferences: app settings in the "APP" file, values of
 * one robot (a group) in "ROBOTS", developer settings in "DEVEL". Strictly secure strings are kept
 * in "APP" encrypted with AES-256, under a key that only this install has.
 */
class PersistenceHandlerImpl(
    private val context: Context,
    private val appPreferences: SharedPreferences,
    private val robotPreferences: SharedPreferences,
    private val developerPreferences: SharedPreferences
) : PersistenceHandler() {

    private companion object {
        /**
         * Keeps secure entries apart from plain app settings, so readBool and
         * readStrictSecureString with the same key name touch different entries.
         */
        const val SECURE_PREFIX = "secure."
        const val KEY_FILE = "persistence.key"
        /**
         * The IV is one AES block long, which is 128 bits even with a 256-bit key.
         */
        const val IV_SIZE = AES256Crypter.BlockSizeAES128
    }

    private fun groupKey(group: String, key: String) = "$group.$key"

    override fun readBool(key: String, defaultValue: Boolean) = appPreferences.getBoolean(key, defaultValue)

    fun writeBool(key: String, value: Boolean) = appPreferences.edit().putBoolean(key, value).apply()

    override fun readBoolFromGroup(group: String, key: String, defaultValue: Boolean) =
        robotPreferences.getBoolean(groupKey(group, key), defaultValue)

    override fun writeBoolToGroup(group: String, key: String, value: Boolean) =
        robotPreferences.edit().putBoolean(groupKey(group, key), value).apply()

    override fun readDevBool(key: String, defaultValue: Boolean) = developerPreferences.getBoolean(key, defaultValue)

    /**
     * The elvis turns the platform-typed result into a non-null String.
     */
    override fun readDevString(key: String, defaultValue: String): String =
        developerPreferences.getString(key, defaultValue) ?: defaultValue

    override fun writeDevString(key: String, value: String) = developerPreferences.edit().putString(key, value).apply()

    override fun readStrictSecureString(key: String, defaultValue: String): String {
        // A missing entry returns the default without reading or creating the key file.
        val stored = appPreferences.getString(SECURE_PREFIX + key, null) ?: return defaultValue
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        // The first IV_SIZE bytes are the IV that writeStrictSecureString put in front, and the
        // rest is ciphertext; a stored value shorter than IV_SIZE makes copyOfRange throw.
        val iv = bytes.copyOfRange(0, IV_SIZE)
        val data = bytes.copyOfRange(IV_SIZE, bytes.size)
        return String(AES256Crypter.decrypt(data, secretKey(), iv), Charsets.UTF_8)
    }

    override fun writeStrictSecureString(key: String, value: String) {
        // A fresh random IV on each write means that storing the same value twice gives different
        // stored text.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val encrypted = AES256Crypter.encrypt(value.toByteArray(Charsets.UTF_8), secretKey(), iv)
        // iv + encrypted joins the two arrays into the layout that readStrictSecureString splits.
        appPreferences.edit().putString(SECURE_PREFIX + key, Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)).apply()
    }

    /**
     * Only the entry is removed; the key file stays for the other secure strings.
     */
    override fun removeStrictlySecureString(key: String) = appPreferences.edit().remove(SECURE_PREFIX + key).apply()

    /**
     * The install's AES key, made on first use in the app's no-backup directory.
     */
    @Synchronized
    private fun secretKey(): ByteArray {
        // @Synchronized on this instance keeps two of its threads from both creating the file; the
        // key is read from disk on every call.
        val file = File(context.noBackupFilesDir, KEY_FILE)
        if (!file.exists()) {
            // The random key is written only once, and later calls read the same bytes back; a new
            // file would leave earlier secure strings undecryptable.
            file.writeBytes(ByteArray(AES256Crypter.KeySizeAES256).also { SecureRandom().nextBytes(it) })
        }
        return file.readBytes()
    }
}
