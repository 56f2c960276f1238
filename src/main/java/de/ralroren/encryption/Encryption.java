/*
 * Provides static helpers that normalize objects into text, encrypt and decrypt strings or bytes
 * with AES under the transformation in ALGORITHM, and convert keys to and from Base64. Text goes
 * to UTF-8 bytes, then through encrypt, then to Base64, and decryption walks the same path
 * backwards. One shared normalizer is configured once at class load, so normalizeEncryptionInput
 * is synchronized to keep its reset, add and read steps from interleaving across threads. In the
 * string and byte paths, null input yields null rather than an exception.
 */
package de.ralroren.encryption;

import de.ralroren.encryption.checksum.Normalization;
import de.ralroren.encryption.checksum.NormalizeConfig;
import de.ralroren.encryption.checksum.NormalizeObjectConfig;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Diese Klasse verschl√ºsselt und entschl√ºsselt die Daten
 */
public class Encryption {


    /**
     * Every encrypt or decrypt call gets a fresh Cipher for this transformation; with PKCS5
     * padding the output is the input rounded up to the next 16-byte block, so 5 bytes become 16
     * and 16 become 32.
     */
    private static String ALGORITHM = "AES/ECB/PKCS5Padding";
    /**
     * Used only by getSecretKey; keys rebuilt by base64StringToSecretKey keep whatever length
     * their decoded bytes have.
     */
    private static int KEY_SIZE = 128;


    private static Normalization normalize;
    private static NormalizeConfig normalizeConfig;
    private static NormalizeObjectConfig normalizeObjectConfig;
    public static String NORM_DATE_FORMAT = "yyyy-MM-dd' 'HH:mm:ss.SSS";

    static {
        // Built once in the static initializer, so reassigning NORM_DATE_FORMAT afterwards does
        // not change this configuration.
        normalizeConfig = new NormalizeConfig(";", null, false, null, NORM_DATE_FORMAT, "ENGLISH", 5,5, false, null, false, false);
        normalize = new Normalization(normalizeConfig);
        normalizeObjectConfig = new NormalizeObjectConfig("CASE_SENSITIVE", false);
    }


    /**
     * Normalisiert das Eingabeobjekt.
     * @param input zu normalisierendes Objekt
     * @return normalisierter Text
     */
    public static synchronized String normalizeEncryptionInput(Object input) {
        // Reset comes first because the same Normalization instance serves every caller.
        normalize.reset();
        normalize.add( input, normalizeObjectConfig );
        return normalize.getNormalizedString();
    }



    /**
     * Verschl√ºsselt den Text
     * @param input zu verschl√ºsselnder Text
     * @return Base 64 String des verschl√ºsselten Textes
     */
    public static String encryptToBase64(String input, SecretKey key) throws Exception {
        if( input == null ) {
            return null;
        }
        byte[] enc = encryptToBytes(input, key);
        return Base64.getEncoder().encodeToString(enc);
    }

    /**
     * Verschl√ºsselt den Text
     * @throws Exception
     */
    public static byte[] encryptToBytes(String input, SecretKey key) throws Exception {
        byte[] dataBytes = null;
        if( input == null ) {
            dataBytes = null;
        } else{
            // UTF-8 here matches the UTF-8 decoding in decryptFromBytes, so text survives the
            // round trip.
            dataBytes = input.getBytes("UTF-8");
        }
        return encrypt(dataBytes, key);
    }


    /**
     * Entschl√ºsselt den base64String. Bei einem Fehler wird der base64String unver√§ndert zur√ºckgegeben.
     */
    public static String decryptFromBase64(String base64String, SecretKey key) {
        if( base64String == null ) {
            return null;
        }
        try {
            // Malformed Base64, a wrong key or bad padding all land in the catch, which hands back
            // the input unchanged, so the result may be plaintext or the original Base64.
            byte[] encoded = Base64.getDecoder().decode(base64String);
            return decryptFromBytes(encoded, key);

        } catch (Exception e) {
            e.printStackTrace();
            return base64String;
        }

    }

    /**
     * Erzeuge einen Secret Key
     * @throws NoSuchAlgorithmException
     */
    public static SecretKey getSecretKey() throws NoSuchAlgorithmException {

        KeyGenerator kg = KeyGenerator.getInstance("AES");
        SecureRandom random = new SecureRandom(); // cryptographically strong random number
        kg.init(KEY_SIZE, random);
        return kg.generateKey();

    }


    /**
     * Entschl√ºsselt die Bytes zu einem Text.
     * @throws Exception
     */
    public static String decryptFromBytes(byte[] inpBytes, SecretKey key) throws Exception {
        byte[] decBytes = decrypt(inpBytes, key);
        if( decBytes == null ) {
            return null;
        }
        return new String( decBytes, "UTF-8" );
    }


    public static byte[] encrypt(final byte[] inpBytes, SecretKey key) throws Exception {
        if( inpBytes == null ) {
            return null;
        }
        // Checked after the null-input test, so null input with a null key returns null instead of
        // throwing.
        if( key == null ) {
            throw new IllegalArgumentException("secret key must not be null");
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(inpBytes);
    }

    public static byte[] decrypt(final byte[] inpBytes, SecretKey key) throws Exception {
        if( inpBytes == null ) {
            return null;
        }
        if( key == null ) {
            throw new IllegalArgumentException("secret key must not be null");
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(inpBytes);
    }

    /**
     * Erzeugt ein neues SecretKey-Objekt, basierend dem uebergebenen base64Key
     * @param base64Key Key als base 64 string
     * @return der Key, oder null wenn base64Key nicht gelesen werden kann
     */
    public static SecretKey base64StringToSecretKey( String base64Key ) {
        try {
            byte[] decoded = Base64.getDecoder().decode(base64Key);
            // Null or malformed Base64, or an empty decoded array that SecretKeySpec rejects, ends
            // in the catch and yields null; a wrong key length is only rejected later when
            // Cipher.init runs.
            return new SecretKeySpec(decoded, 0, decoded.length, "AES");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public static String secretKeyToBase64( SecretKey key ) {
        // Inverse of base64StringToSecretKey; a null key throws NullPointerException here.
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }


}
