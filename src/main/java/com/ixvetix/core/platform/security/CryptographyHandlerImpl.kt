/*
 * Provides device cryptography through the CryptographyHandler overrides. RSA key pairs held under
 * an alias in the Android Keystore serve signing, RSA encryption and JWT creation, AES-256 work
 * goes to AES256Crypter, and certificate strings go to the persistence handler reached through
 * RegistryService. Each keystore method reloads the store through getKeyStore and reads the pair
 * through getAsymmetricKeyPair, and getPublicKey is the only caller of createAsymmetricKeyPair, so
 * it must run for an alias before sign, encryptData, decryptData or createJwt can return anything.
 * Many methods catch every Throwable, log it and return an empty string or array, so callers
 * detect failure by emptiness.
 */
package com.ixvetix.core.platform.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.CryptographyHandler
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SignatureAlgorithm
import io.jsonwebtoken.Jwts
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec


class CryptographyHandlerImpl : CryptographyHandler() {
    companion object {
        /**
         * Used both as the KeyStore type and as the KeyPairGenerator provider, so generated keys
         * live in and are read from the same store.
         */
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * Keys are generated with PKCS1 as their only encryption padding, so this transformation
         * has to keep that padding.
         */
        const val RSA_PKCS1PAD_TRANS = "RSA/ECB/PKCS1Padding"
        const val TYPE_RSA = "RSA"
        const val SHA_256 = "SHA-256"
        const val LOG_TAG = "CryptographyHandler"

        // Analytics error codes
        const val KEY_ERROR_OK = 0
        /**
         * Values sent as "error code" in the "app-user cert request result" event: 0 for a
         * non-empty public key, 1 for an empty one, 2 when an exception was caught.
         */
        const val KEY_ERROR_EMPTY = 1
        const val KEY_ERROR_EXCEPTION = 2
    }

    /**
     * Passes "" as the default to the persistence lookup.
     */
    override fun getAppCertificate(key: String, formatToDER: Boolean): String {
        return RegistryService.getInstance().applicationUIService.serviceData.platformManager
            .persistenceHandler
            .readStrictSecureString(key, "")
    }

    override fun storeAppCertificate(key: String, certificate: String) {
        RegistryService.getInstance().applicationUIService.serviceData.platformManager
            .persistenceHandler
            .writeStrictSecureString(key, certificate)
    }

    override fun removeAppCertificate(key: String) {
        RegistryService.getInstance().applicationUIService.serviceData.platformManager
            .persistenceHandler
            .removeStrictlySecureString(key)
    }

    /**
     * Reuses the alias's key pair or creates one, then returns the Base64.DEFAULT encoding of
     * public.encoded. A 2048-bit RSA public key encodes to 294 bytes, giving 392 Base64 characters
     * broken into lines.
     */
    override fun getPublicKey(alias: String): String {
        val trackEventPropertyBuilder = PropertyBuilder.create()
        try {
            var logMessage = ""
            // An alias can exist while its private key or certificate is unreadable; that case
            // logs the entry's state and generates a new pair under the same alias.
            val keyPair: KeyPair? = if (hasKeysFor(alias)) {
                logMessage = "Existing KeyPair: "
                Log.i(LOG_TAG, "Get existing KeyPair")
                var keyPair = getAsymmetricKeyPair(alias)
                if (keyPair == null) {
                    val keyStore = getKeyStore()
                    val privateKey = keyStore.getKey(alias, null) as PrivateKey?
                    val publicKey = keyStore.getCertificate(alias)?.publicKey
                    // Builds only a diagnostic string for the log and the analytics message.
                    val messageLogKeyStore =
                        "Is key entry: ${keyStore.isKeyEntry(alias)}, Is certificate entry: ${
                            keyStore.isCertificateEntry(
                                alias
                            )
                        }, Private key:${if (privateKey != null) "not null" else "null"}, Public key: ${
                            if (publicKey != null) "not null" else "null"
                        }: "
                    Log.e(
                        LOG_TAG, "Existing KeyPair is null, re-generate it : $messageLogKeyStore"
                    )
                    logMessage = "Existing KeyPair: is null re-generate it:$messageLogKeyStore"
                }
                if (keyPair == null) {
                    keyPair = createAsymmetricKeyPair(alias)
                }
                keyPair
            } else {
                logMessage = "Generated KeyPair: "
                Log.i(LOG_TAG, "Generate new KeyPair")
                createAsymmetricKeyPair(alias)
            }
            // Yields the Base64 text or "" when the pair or its encoding is null; logMessage
            // collects which path was taken.
            val publicCert = if (keyPair != null) {
                val encodedCert = keyPair.public.encoded
                val encodedPublicCert = if (encodedCert != null) {
                    if (encodedCert.isEmpty()) {
                        Log.e(LOG_TAG, logMessage + "Public Cert is empty")
                        // Returns straight away, without the analytics event sent below.
                        return ""
                    }
                    logMessage += "Encoded Public Cert"
                    Base64.encodeToString(encodedCert, Base64.DEFAULT)
                } else null
                if (encodedPublicCert == null) {
                    logMessage += "Public Cert is null"
                    Log.e(LOG_TAG, logMessage)
                    ""
                } else encodedPublicCert
            } else {
                logMessage += "KeyPair is null"
                Log.e(LOG_TAG, logMessage)
                ""
            }
            // The code is derived only from whether publicCert is empty, so a null pair and a null
            // encoding both report 1.
            trackEventPropertyBuilder.addInt(
                "error code",
                if (publicCert.isEmpty()) KEY_ERROR_EMPTY else KEY_ERROR_OK
            )
            trackEventPropertyBuilder.addString("error message", logMessage)
            AnalyticsSubsystem.getInstance().trackPropertyEvent(
                "app-user cert request result", trackEventPropertyBuilder
            )
            return publicCert
        } catch (e: Throwable) {
            // A caught failure records code 2 and falls through to the "" returned after the
            // block.
            Log.e(LOG_TAG, "getPublicKey:KeyStore Exception", e)
            trackEventPropertyBuilder.addInt("error code", KEY_ERROR_EXCEPTION)
            trackEventPropertyBuilder.addString(
                "error message", e.message ?: "KeyStore Exception"
            )
            AnalyticsSubsystem.getInstance().trackPropertyEvent(
                "app-user cert request result", trackEventPropertyBuilder
            )
        }
        return ""
    }

    /**
     * True for any entry under the alias, even one lacking its certificate or private key.
     */
    override fun hasKeysFor(alias: String): Boolean {
        return getKeyStore().containsAlias(alias)
    }

    /**
     * After deletion the next getPublicKey creates a new pair, so data encrypted or signed with
     * the old pair can no longer be decrypted or verified.
     */
    override fun removeKeysFor(alias: String) {
        getKeyStore().deleteEntry(alias)
    }

    /**
     * SHA256withRSA uses the SHA-256 digest and PKCS1 signature padding the key was generated for.
     * A 2048-bit key yields a 256-byte signature, 344 Base64 characters plus line breaks; "" means
     * no pair or a failure.
     */
    override fun sign(alias: String, dataToSign: String): String {
        try {
            getAsymmetricKeyPair(alias)?.let {
                val signature = Signature.getInstance("SHA256withRSA")
                signature.initSign(it.private)
                val byteArray = dataToSign.toByteArray(Charsets.UTF_8)
                signature.update(byteArray)
                signature.sign()?.apply {
                    return Base64.encodeToString(this, Base64.DEFAULT)
                }
            }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "sign:Exception", e)
        }
        return ""
    }

    /**
     * RSA-2048 with PKCS1 padding takes at most 245 input bytes and returns 256; longer input
     * throws inside doFinal and an empty array is returned.
     */
    override fun encryptData(alias: String, dataToEncrypt: ByteArray): ByteArray {
        var byteArray = ByteArray(0)
        try {
            getAsymmetricKeyPair(alias)?.apply {
                val cipher = Cipher.getInstance(RSA_PKCS1PAD_TRANS)
                cipher.init(Cipher.ENCRYPT_MODE, public)
                byteArray = cipher.doFinal(dataToEncrypt)
            }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "encryptData:Exception", e)
        }
        return byteArray
    }

    /**
     * Expects a 256-byte block made with this alias's public key; a wrong key or corrupt data
     * throws and yields an empty array.
     */
    override fun decryptData(alias: String, encryptedData: ByteArray): ByteArray {
        var byteArray = ByteArray(0)
        try {
            getAsymmetricKeyPair(alias)?.apply {
                val cipher = Cipher.getInstance(RSA_PKCS1PAD_TRANS)
                cipher.init(Cipher.DECRYPT_MODE, this.private)
                byteArray = cipher.doFinal(encryptedData)
            }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "decryptData:Exception", e)
        }
        return byteArray
    }

    /**
     * AES256Crypter demands a 32-byte key and a 16-byte IV; a wrong length throws
     * IllegalArgumentException, which is caught here, so the result is empty.
     */
    override fun encryptDataAES(dataToEncrypt: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        var byteArray = ByteArray(0)
        try {
            byteArray = AES256Crypter.encrypt(dataToEncrypt, key, iv)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "encryptDataAES:Exception", e)
        }
        return byteArray
    }

    override fun decryptDataAES(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        var byteArray = ByteArray(0)
        try {
            byteArray = AES256Crypter.decrypt(encryptedData, key, iv)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "decryptDataAES:Exception", e)
        }
        return byteArray
    }

    /**
     * hashString must be the NO_WRAP Base64 SHA-256 of the plaintext, 44 characters. A failed
     * decryption gives an empty array, which is hashed too, so a mismatch always returns empty.
     */
    override fun decryptDataAESWithValidation(
        encryptedData: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        hashString: String,
    ): ByteArray {
        var byteArray = decryptDataAES(encryptedData, key, iv)
        val recalcFullHash = Base64.encodeToString(hashData(byteArray, SHA_256), Base64.NO_WRAP)
        if (recalcFullHash != hashString) {
            Log.e(LOG_TAG, "Decryption Failed: didn't match hash value")
            byteArray = ByteArray(0)
        }
        return byteArray
    }

    /**
     * 32 random key bytes become a 44-character Base64 string without line breaks.
     */
    override fun createRobotEpochSecretKey(): String {
        return Base64.encode(AES256Crypter.generateSecretKey(), Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    /**
     * Has no catch, so decoding and cipher exceptions reach the caller.
     */
    override fun decryptRobotEpoch(encryptedEpochString: String, keyString: String): String {
        var secretKeyBase64 = keyString.toByteArray(Charsets.UTF_8)
        secretKeyBase64 = Base64.decode(secretKeyBase64, Base64.NO_WRAP)
        val cryptedSecretKeySpec: SecretKeySpec = SecretKeySpec(secretKeyBase64, "AES")
        // ECB without padding needs a ciphertext whose length is a multiple of 16 bytes and a
        // decoded key of an AES size (16, 24 or 32 bytes).
        val cipher = Cipher.getInstance(AES256Crypter.AES_ECB_NOPAD_TRANS)
        cipher.init(
            Cipher.DECRYPT_MODE,
            cryptedSecretKeySpec
        )
        // The plaintext bytes are returned Base64-encoded, not as text: a 16-byte block yields 24
        // characters.
        return Base64.encodeToString(cipher.doFinal(Base64.decode(encryptedEpochString, Base64.NO_WRAP)), Base64.NO_WRAP)
    }

    /**
     * Signs only RS256 tokens with the alias's private key and returns "" when the key pair is
     * missing, the algorithm is not RS256 or any step throws.
     */
    override fun createJwt(
        alias: String,
        payload: String,
        applicationCertificate: String,
        alg: SignatureAlgorithm,
    ): String {
        try {
            if (SignatureAlgorithm.RS256 == alg) {
                val signatureAlgorithm = io.jsonwebtoken.SignatureAlgorithm.RS256
                // Computed before the key lookup, so a certificate that cannot be parsed fails the
                // call even when keys exist.
                val x5tS256ThumbPrint = getX5tS256(applicationCertificate)
                val maps = mapOf(
                    "alg" to signatureAlgorithm.value,
                    "x5t#S256" to x5tS256ThumbPrint,
                    "typ" to "JWT"
                )

                getAsymmetricKeyPair(alias)?.apply {
                    return Jwts.builder().setHeaderParams(maps).setPayload(payload)
                        .signWith(
                            private,
                            signatureAlgorithm
                        )
                        .compact().apply {
                            return this
                        }
                }
            } else {
                // Thrown only to reach the catch below, which logs it and leads to the "" return.
                throw Exception("Unsupported signature algorithm: ${alg.name}")
            }
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "createJwt:Exception", e)
        }
        return ""
    }

    @Throws(CertificateException::class)
    private fun getX5tS256(applicationCertificate: String): String {
        // SHA-256 over the certificate's DER bytes gives 32 bytes, encoded as 44 Base64
        // characters.
        val derRep = getDERRepresentation(applicationCertificate)
        val encoded = derRep.encoded
        val hashData = hashData(encoded, SHA_256)
        return Base64.encodeToString(hashData, Base64.NO_WRAP)
    }

    @Throws(CertificateException::class)
    private fun getDERRepresentation(applicationCertificate: String): Certificate {
        // Newlines are removed first so that a line break after the footer does not stop
        // removeSuffix; only the Base64 body is left.
        val base64Encoded = applicationCertificate.replace("\n", "")
            .removePrefix("-----BEGIN CERTIFICATE-----").removeSuffix("-----END CERTIFICATE-----")
            .trim()
        val decoded = Base64.decode(base64Encoded, Base64.NO_WRAP)
        val bytesInputStream = ByteArrayInputStream(decoded)
        val certificateFactory = CertificateFactory.getInstance("X.509")
        return certificateFactory.generateCertificate(bytesInputStream)
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * A new instance is created and loaded on each call; load(null) must run before any alias can
     * be queried.
     */
    private fun getKeyStore(): KeyStore {
        // Get the Android Key Store
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        // Load the key store in order to be able
        // to fetch the keys from it
        keyStore.load(null)
        return keyStore
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Returns a pair only when both the private key and the certificate's public key are present;
     * otherwise it logs and returns null.
     */
    private fun getAsymmetricKeyPair(alias: String): KeyPair? {
        // Get the key store
        val keyStore = getKeyStore()
        // Fetch the public and private keys from the key store
        val privateKey = keyStore.getKey(alias, null) as PrivateKey?
        val publicKey = keyStore.getCertificate(alias)?.publicKey
        // If both keys are available they are a KeyPair
        // A KeyPair contains both keys as there is a private key and
        // its correspondent public key
        if (privateKey != null && publicKey != null) {
            return KeyPair(publicKey, privateKey)
        } else {
            Log.e(
                LOG_TAG,
                "Failed to get KeyPair for $alias ! Need to call `generateKeysFor` first."
            )
        }
        return null
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Generating through the keystore provider stores the new pair under the alias as a side
     * effect.
     */
    private fun createAsymmetricKeyPair(alias: String): KeyPair {
        // Get the instance of the Key Pair Generator providing it
        // the RSA algorithm and the Android Key Store provider
        val keysGeneratorInstance =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE)
        initializeKeyPairGenerator(alias, keysGeneratorInstance)
        return keysGeneratorInstance.generateKeyPair()
    }

    /**
     * The spec fixes 2048-bit keys, the four purposes, ECB mode, the SHA-256 digest and PKCS1
     * paddings; the keystore refuses to use the keys outside these settings.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    private fun initializeKeyPairGenerator(alias: String, keyPairGenerator: KeyPairGenerator) {
        // Build the key specification providing the expected specification
        // Such specification contains the alias, the type of purpose
        // including the type of encryption padding and also the digest used
        val keySpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).setBlockModes(KeyProperties.BLOCK_MODE_ECB).setKeySize(2048)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build()
        // Initialize the key pair generator with the genrated spec
        keyPairGenerator.initialize(
            keySpec
        )
    }

    /**
     * Shared by the hash check in decryptDataAESWithValidation and by the certificate thumbprint.
     */
    private fun hashData(input: ByteArray, algorithm: String?): ByteArray {
        return MessageDigest.getInstance(algorithm).digest(input)
    }

}
