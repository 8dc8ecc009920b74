// Stand-in for the CA vendor's client crypto library (cn.org.bjca.mssp.clientalg): random key bytes.
package cn.org.bjca.mssp.clientalg.util;

import java.security.SecureRandom;

public class SymKeyUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] GenRandomKey(int length) {
        byte[] key = new byte[length];
        RANDOM.nextBytes(key);
        return key;
    }
}
