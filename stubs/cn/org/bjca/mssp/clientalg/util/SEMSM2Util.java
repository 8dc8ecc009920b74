// Stand-in for the CA vendor's client crypto library (cn.org.bjca.mssp.clientalg): the client half of a
// two-party SM2 signature (the private key d is split so that (1+d)^-1 = d1*d2; the client holds d1), on BouncyCastle.
package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SEMSM2Util {
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger N = SM2.getN();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static BigInteger scalar(byte[] b) {
        BigInteger k = new BigInteger(1, b).mod(N);
        if (k.signum() == 0) {
            throw new IllegalArgumentException("zero scalar");
        }
        return k;
    }

    /** The client's public share d1^-1 * G (uncompressed point) that the server combines with its own share. */
    public static byte[] generateSM2PublicKeyPoint(byte[] clientKey) {
        return SM2.getG().multiply(scalar(clientKey).modInverse(N)).normalize().getEncoded(false);
    }

    /** k * G as an uncompressed point. */
    public static byte[] calckG(byte[] k) {
        return SM2.getG().multiply(scalar(k)).normalize().getEncoded(false);
    }

    /**
     * Client step of the two-party signature over the digest e: signParam is the server's nonce point Q = k1*G.
     * Returns {r, s2, s3}; the server finishes with s = d2*k1*s2 + d2*s3 - r.
     */
    public static byte[][] semsign2(byte[] signParam, byte[] clientKey, byte[] hash) {
        ECPoint q = SM2.getCurve().decodePoint(signParam);
        BigInteger d1 = scalar(clientKey);
        BigInteger e = new BigInteger(1, hash);
        while (true) {
            BigInteger k2 = BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), RANDOM);
            BigInteger k3 = BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), RANDOM);
            ECPoint p = q.multiply(k3).add(SM2.getG().multiply(k2)).normalize();
            BigInteger r = p.getAffineXCoord().toBigInteger().add(e).mod(N);
            if (r.signum() == 0) {
                continue;
            }
            BigInteger s2 = d1.multiply(k3).mod(N);
            BigInteger s3 = d1.multiply(r.add(k2)).mod(N);
            return new byte[][]{BigIntegers.asUnsignedByteArray(32, r), BigIntegers.asUnsignedByteArray(32, s2),
                    BigIntegers.asUnsignedByteArray(32, s3)};
        }
    }
}
