/*
 * Creates and looks up AES secret keys by alias. The constructor picks the store once. On API 23
 * and up it uses the platform key store, loaded with no stream; otherwise, or if that fails, it
 * uses a key store of the default type read from keys.store, or an empty one when that file is
 * absent. The android flag records which store is live, and generateKey and getKey branch on it.
 * If both stores fail, keyStore stays null and every call returns false or null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Keeps AES keys by alias: in the Android key store where the device has one, else in a key store file in the
 * app's files folder (for instance under Robolectric).
 */
public class KeyStoreHelper {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private final File file;
    private KeyStore keyStore;
    private boolean android;

    public KeyStoreHelper(Context context) {
        file = new File(context.getFilesDir(), "keys.store");
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Thrown on purpose so that older devices take the file fallback in the catch
                // below.
                throw new KeyStoreException("AES keys need API 23 in " + ANDROID_KEY_STORE);
            }
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            android = true;
        } catch (Exception e) {
            try {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A null stream makes load create an empty store. The store password is always the
                // empty array, matching store() below.
                try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
                    keyStore.load(in, new char[0]);
                }
            } catch (Exception e2) {
                Log.e("KeyStoreHelper", "no key store", e2);
                keyStore = null;
            }
        }
    }

    public boolean hasKey(String alias) {
        try {
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (Exception e) {
            return false;
        }
    }

    public SecretKey generateKey(String alias, char[] password) {
        try {
            if (android) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                // Platform keys are made inside the key store under the alias, for GCM with no
                // padding; the password is not used on this path.
                generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
                return generator.generateKey();
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            char[] pw = password != null ? password : new char[0];
            // The given password, or an empty one when it is null, protects this entry; setEntry
            // replaces any existing entry with the same alias.
            keyStore.setEntry(alias, new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(pw));
            try (OutputStream out = new FileOutputStream(file)) {
                // The whole store is rewritten to the file after each new key, so keys survive
                // restarts.
                keyStore.store(out, new char[0]);
            }
            return key;
        } catch (Exception e) {
            Log.e("KeyStoreHelper", "generateKey " + alias, e);
            return null;
        }
    }

    public SecretKey getKey(String alias, char[] password) {
        try {
            // The fallback uses the same empty password that generateKey substitutes for null, so
            // a key stored without a password is found again.
            return (SecretKey) keyStore.getKey(alias, android || password != null ? password : new char[0]);
        } catch (Exception e) {
            Log.e("KeyStoreHelper", "getKey " + alias, e);
            return null;
        }
    }
}
