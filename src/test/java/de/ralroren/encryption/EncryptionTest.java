/*
 * Unit tests of Encryption's static methods. They cover normalizing values into one text, creating
 * an AES key, converting the key to Base64 and back, and round trips of strings through Base64 and
 * byte encryption.
 */
package de.ralroren.encryption;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.crypto.SecretKey;

import org.junit.Test;

public class EncryptionTest {

    @Test
    public void normalizesInput() throws Exception {
        Object date = new SimpleDateFormat(Encryption.NORM_DATE_FORMAT).parse("2026-12-16 10:11:12.345");
        // The expected text shows the settings Encryption uses: a semicolon separator, five
        // fraction digits for numbers, an empty string for null, and dates in NORM_DATE_FORMAT.
        assertEquals("Anna;42.00000;2.50000;;2026-12-16 10:11:12.345",
                Encryption.normalizeEncryptionInput(Arrays.asList("Anna", 42, new BigDecimal("2.5"), null, date)));
        assertEquals("Hallo", Encryption.normalizeEncryptionInput("Hallo"));
        // Runs the conversion in parallel for 0 to 9998 to check that concurrent calls stay
        // consistent; for example, 7 must give "7.00000".
        assertTrue(IntStream.range(0, 9999).parallel().allMatch(i -> Encryption.normalizeEncryptionInput(i).equals(i + ".00000")));
    }

    @Test
    public void createsKey() throws Exception {
        SecretKey key = Encryption.getSecretKey();
        assertEquals("AES", key.getAlgorithm());
        // 16 encoded bytes make a 128-bit AES key.
        assertEquals(16, key.getEncoded().length);
    }

    @Test
    public void keyToBase64AndBack() throws Exception {
        SecretKey key = Encryption.getSecretKey();
        assertEquals(key, Encryption.base64StringToSecretKey(Encryption.secretKeyToBase64(key)));
        // Text that is not valid Base64 yields null rather than an exception.
        assertNull(Encryption.base64StringToSecretKey("%%%"));
    }

    @Test
    public void encryptsToBase64AndBack() throws Exception {
        SecretKey key = Encryption.getSecretKey();
        String encrypted = Encryption.encryptToBase64("geheim", key);
        assertNotEquals("geheim", encrypted);
        assertEquals("geheim", Encryption.decryptFromBase64(encrypted, key));
        // Input that cannot be decrypted is returned unchanged instead of throwing.
        assertEquals("AAAA", Encryption.decryptFromBase64("AAAA", key));
    }

    @Test
    public void encryptsBytes() throws Exception {
        SecretKey key = Encryption.getSecretKey();
        // Non-ASCII characters must survive the byte round trip.
        assertEquals("Grüße", Encryption.decryptFromBytes(Encryption.encryptToBytes("Grüße", key), key));
        assertThrows(IllegalArgumentException.class, () -> Encryption.encrypt(new byte[1], null));
    }
}
