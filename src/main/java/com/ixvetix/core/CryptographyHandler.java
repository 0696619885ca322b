/*
 * Abstract crypto service with no implementation here, so a subclass supplies every method. The
 * operations fall into groups: alias-keyed calls that encrypt, decrypt, sign, expose a public key,
 * or test for and remove keys; AES calls that take the key and IV bytes directly; certificate
 * storage by key; JWT creation; and helpers that create the robot epoch key and decrypt the epoch.
 */
package com.ixvetix.core;

public abstract class CryptographyHandler {
    public abstract String createJwt(String alias, String payload, String applicationCertificate, SignatureAlgorithm alg);

    public abstract String createRobotEpochSecretKey();

    public abstract byte[] decryptData(String alias, byte[] encryptedData);

    public abstract byte[] decryptDataAES(byte[] encryptedData, byte[] key, byte[] iv);

    public abstract byte[] decryptDataAESWithValidation(byte[] encryptedData, byte[] key, byte[] iv, String hashString);

    public abstract String decryptRobotEpoch(String encryptedEpochString, String keyString);

    public abstract byte[] encryptData(String alias, byte[] dataToEncrypt);

    public abstract byte[] encryptDataAES(byte[] dataToEncrypt, byte[] key, byte[] iv);

    public abstract String getAppCertificate(String key, boolean formatToDER);

    public abstract String getPublicKey(String alias);

    public abstract boolean hasKeysFor(String alias);

    public abstract void removeAppCertificate(String key);

    public abstract void removeKeysFor(String alias);

    public abstract String sign(String alias, String dataToSign);

    public abstract void storeAppCertificate(String key, String certificate);
}
