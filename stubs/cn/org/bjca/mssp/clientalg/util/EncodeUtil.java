// Stand-in for the CA vendor's client crypto library (cn.org.bjca.mssp.clientalg): Base64, handed on to BouncyCastle.
package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.util.encoders.Base64;

public class EncodeUtil {
    public static String base64Encode(byte[] data) {
        return Base64.toBase64String(data);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data);
    }
}
