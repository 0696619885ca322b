package com.ixvetix.core.platform.security

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implements AES-256 Encryption/Decryption methods
 */
internal object AES256Crypter {

    const val KeySizeAES256 = 32
    const val BlockSizeAES128 = 16

    const val ALGORITHM_TYPE = "AES"
    const val AES_CBC_PKCS7PAD_TRANS = "AES/CBC/PKCS7Padding"
    const val AES_ECB_NOPAD_TRANS = "AES/ECB/NoPadding"

    /**
     * Encrypt the given input data using the given key and initialization vector.
     *
     * @param inputBytes The input data to encrypt.
     * @param keyBytes The 32-byte key to use for encryption.
     * @param ivBytes The 16-byte initialization vector to use for encryption.
     * @return The encrypted data.
     * @throws IllegalArgumentException If the key or the IV has an invalid length.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(
        inputBytes: ByteArray,
        keyBytes: ByteArray,
        ivBytes: ByteArray
    ): ByteArray {
        return crypt(inputBytes, keyBytes, ivBytes, Cipher.ENCRYPT_MODE)
    }

    /**
     * Decrypt the given input data using the given key and initialization vector.
     *
     * @param inputBytes The input data to decrypt.
     * @param keyBytes The 32-byte key to use for decryption.
     * @param ivBytes The 16-byte initialization vector to use for decryption.
     * @return The decrypted data.
     * @throws IllegalArgumentException If the key or the IV has an invalid length.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(
        inputBytes: ByteArray,
        keyBytes: ByteArray,
        ivBytes: ByteArray
    ): ByteArray {
        return crypt(inputBytes, keyBytes, ivBytes, Cipher.DECRYPT_MODE)
    }

    /**
     * Generate 256-bit(32 bytes) secret key.
     *
     * @return 256 bit secret key.
     */
    fun generateSecretKey(): ByteArray {
        val random = SecureRandom()
        val secretKeyBytes = ByteArray(KeySizeAES256)
        random.nextBytes(secretKeyBytes)
        val secretKeySpec: SecretKey = SecretKeySpec(secretKeyBytes, ALGORITHM_TYPE)
        return secretKeySpec.encoded
    }

    /**
     * Encrypts or decrypts the input with "AES/CBC/PKCS7Padding".
     *
     * @param inputBytes The data to encrypt or decrypt.
     * @param keyBytes The 32-byte key.
     * @param ivBytes The 16-byte initialization vector.
     * @param mode [Cipher.ENCRYPT_MODE] or [Cipher.DECRYPT_MODE].
     * @return The result of encryption/decryption as a [ByteArray].
     * @throws IllegalArgumentException If the key length, the IV length or the mode is invalid.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun crypt(
        inputBytes: ByteArray,
        keyBytes: ByteArray,
        ivBytes: ByteArray,
        mode: Int
    ): ByteArray {

        // Validating.
        if (keyBytes.size != KeySizeAES256) {
            throw IllegalArgumentException("Invalid key length ${keyBytes.size}")
        }
        if (ivBytes.size != BlockSizeAES128) {
            throw IllegalArgumentException("Invalid iv length ${ivBytes.size}")
        }
        if (mode != Cipher.DECRYPT_MODE && mode != Cipher.ENCRYPT_MODE) {
            throw IllegalArgumentException("Invalid Operation")
        }
        val paramSpec = IvParameterSpec(ivBytes)
        val cryptedSecretKeySpec: SecretKeySpec =
            SecretKeySpec(
                keyBytes,
                ALGORITHM_TYPE
            )
        // Creating instance of "AES/CBC/PKCS7Padding" Cipher.
        val cipher = Cipher.getInstance(AES_CBC_PKCS7PAD_TRANS)
        cipher.init(
            mode,
            cryptedSecretKeySpec,
            paramSpec
        )
        return cipher.doFinal(
            inputBytes
        )
    }
}
