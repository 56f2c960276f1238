/*
 * Runs one round trip through Encryption. It creates a key, turns it into Base64 text and back,
 * and normalizes the command-line arguments into one string. It encrypts that string with the
 * restored key, then prints the key text, the normalized text, the ciphertext and the decrypted
 * result.
 */
import de.ralroren.encryption.Encryption;

import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * Beispiel: normalisiert die Argumente, verschluesselt den Text und entschluesselt ihn wieder.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String keyText = Encryption.secretKeyToBase64(Encryption.getSecretKey());
        SecretKey key = Encryption.base64StringToSecretKey(keyText);
        String normalized = Encryption.normalizeEncryptionInput(Arrays.asList(args));
        // The key used here is the one rebuilt from its Base64 text, so a successful decryption
        // shows that the text form alone is enough to restore the key.
        String encrypted = Encryption.encryptToBase64(normalized, key);
        System.out.println(keyText);
        System.out.println(normalized);
        System.out.println(encrypted);
        System.out.println(Encryption.decryptFromBase64(encrypted, key));
    }
}
