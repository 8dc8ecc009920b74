// Stand-in for the CA's collaborative-signing server that the CA component (cn.org.bjca.signet) talks to: runs on
// 127.0.0.1, activates users with auth codes it issued, holds the server share of each user's split SM2 key, issues a
// real X.509 certificate (signed by its own SM2 CA key) for the generated key and finishes two-party signatures,
// counting and locking wrong PINs. State lives in memory; SM2/SM3 come from BouncyCastle.
package standin.ca;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Each HTTP request on the loopback address is reduced to its path and JSON body and passed to one
 * synchronized dispatcher, which replies with HTTP 200 and puts the outcome in the body's status
 * field, turning a RuntimeException into status 400. The calls run in order: issueAuthCode,
 * precheck, then regwithauthcode, which returns the access token. Next, genkey stores one pending
 * key job per item and reqcert consumes it to issue the certificate. After that, signinit and
 * signfinish form pairs keyed by signId. Any path other than userlogin gets status 401 when the
 * access token matches no user.
 */
public class CaServer {
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger N = SM2.getN();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String APP_POLICY = "{\"certPolicys\":[{\"id\":\"1\",\"certGenType\":\"COORDINATION\","
            + "\"algoPolicy\":\"SM2\",\"signType\":\"SIGN\",\"usePINPolicy\":\"USE_PIN\"}]}";
    private static final int MAX_PIN_ERRORS = 5;
    private static final long LOCK_MILLIS = 30 * 60 * 1000L;
    private static final X500Name CA_NAME = new X500Name("CN=Stand-in SM2 CA,O=Stand-in CA");
    private static final AsymmetricCipherKeyPair CA_KEY;

    static {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(new ECDomainParameters(SM2), RANDOM));
        CA_KEY = generator.generateKeyPair();
    }

    /** auth code -> CA user id; each code activates once. */
    private static final Map<String, String> AUTH_CODES = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();

    private static class User {
        final String id;
        final String token = Hex.toHexString(random(16));
        BigInteger d2;
        ECPoint publicKey;
        String cert;
        int pinErrors;
        long lockedUntil;
        final Map<String, Job> jobs = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    /** One pending two-party signature: the server nonce k1, the digest and, for a key request, the key halves. */
    private static class Job {
        BigInteger k1;
        BigInteger e;
        BigInteger d2;
        ECPoint publicKey;
    }

    private final HttpServer server;

    private CaServer(HttpServer server) {
        this.server = server;
    }

    public static CaServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject reply;
                try {
                    reply = answer(exchange.getRequestURI().getPath(), read(exchange.getRequestBody()));
                } catch (RuntimeException e) {
                    reply = status(400, "请求错误: " + e.getMessage());
                }
                byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        http.start();
        return new CaServer(http);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app's backend hands out for a CA user: a one-time code that activation accepts. */
    public static synchronized String issueAuthCode(String userId) {
        String code = Hex.toHexString(random(6));
        AUTH_CODES.put(code, userId);
        return code;
    }

    private static synchronized JsonObject answer(String path, JsonObject req) {
        if (path.endsWith("/m2/precheck")) {
            if (!AUTH_CODES.containsKey(text(req, "authCode"))) {
                return status(400, "授权码无效或已使用");
            }
            JsonObject ok = status(200, "成功");
            ok.addProperty("userStatus", "AUTHCODE_RIGHT");
            return ok;
        }
        if (path.endsWith("/mobile/v1/regwithauthcode")) {
            String userId = AUTH_CODES.remove(text(req, "authCode"));
            if (userId == null) {
                return status(400, "授权码无效或已使用");
            }
            User user = new User(userId);
            USERS.put(userId, user);
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            data.addProperty("accessToken", user.token);
            data.addProperty("appPolicy", APP_POLICY);
            return ok(data);
        }
        User user = null;
        for (User u : USERS.values()) {
            if (u.token.equals(text(req, "accessToken"))) {
                user = u;
            }
        }
        if (path.endsWith("/mobile/v1/userlogin")) {
            JsonObject data = new JsonObject();
            // 89005003: the CA knows no such user (never activated, or activated again on another device)
            data.addProperty("userState", user == null ? "89005003" : "200");
            return ok(data);
        }
        if (user == null) {
            return status(401, "访问令牌无效，请重新下载证书");
        }
        if (path.endsWith("/m2/getuserkeystate")) {
            JsonObject ok = status(200, "成功");
            ok.addProperty("state", locked(user) ? "PIN_LOCKED" : "NORMAL");
            ok.addProperty("lockTime", Math.max(0, user.lockedUntil - System.currentTimeMillis()) / 60000);
            return ok;
        }
        if (path.endsWith("/mobile/v1/askForCert")) {
            JsonObject data = new JsonObject();
            data.addProperty("cert", user.cert);
            return ok(data);
        }
        if (path.endsWith("/mobile/v1/genkey")) {
            JsonArray items = new JsonArray();
            for (JsonElement el : new JsonParser().parse(text(req, "data")).getAsJsonArray()) {
                JsonObject item = el.getAsJsonObject();
                Job job = new Job();
                // P = (d1*d2)^-1 * G - G, from the client's d1^-1 * G
                job.d2 = BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), RANDOM);
                job.publicKey = SM2.getCurve().decodePoint(Base64.decode(text(item, "clientSecret")))
                        .multiply(job.d2.modInverse(N)).subtract(SM2.getG()).normalize();
                byte[] request = der(new CertificationRequestInfo(new X500Name("CN=" + user.id), spki(job.publicKey), null));
                String id = text(item, "id");
                user.jobs.put("key" + id, begin(job, digest(job.publicKey, request)));
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("p10", Base64.toBase64String(request));
                out.addProperty("hash", Base64.toBase64String(BigIntegers.asUnsignedByteArray(32, job.e)));
                out.addProperty("signParam", Base64.toBase64String(SM2.getG().multiply(job.k1).normalize().getEncoded(false)));
                items.add(out);
            }
            JsonObject data = new JsonObject();
            data.addProperty("keyId", Hex.toHexString(random(8)));
            data.addProperty("data", items.toString());
            return ok(data);
        }
        if (path.endsWith("/mobile/v1/reqcert")) {
            JsonArray items = new JsonArray();
            for (JsonElement el : new JsonParser().parse(text(req, "data")).getAsJsonArray()) {
                JsonObject item = el.getAsJsonObject();
                Job job = user.jobs.remove("key" + text(item, "id"));
                // the client's signature share over the request proves it holds the other half of the key
                if (job == null || finish(job, job.d2, job.publicKey, text(item, "clientSign")) == null) {
                    return status(400, "证书请求签名验证失败");
                }
                user.d2 = job.d2;
                user.publicKey = job.publicKey;
                user.cert = Base64.toBase64String(issue(user.id, job.publicKey));
                JsonObject out = new JsonObject();
                out.addProperty("id", text(item, "id"));
                out.addProperty("cert", user.cert);
                out.addProperty("certStatus", "ISSUED");
                items.add(out);
            }
            JsonObject data = new JsonObject();
            data.addProperty("data", items.toString());
            return ok(data);
        }
        if (path.endsWith("/mobile/v1/signinit")) {
            if (user.cert == null) {
                return status(400, "用户尚未申请证书");
            }
            if (locked(user)) {
                return status(400, "密钥已冻结,请稍后重试");
            }
            String signId = text(req, "signId");
            Job job = begin(new Job(), digest(user.publicKey, signId.getBytes(StandardCharsets.UTF_8)));
            user.jobs.put("sign" + signId, job);
            JsonObject data = new JsonObject();
            data.addProperty("signId", signId);
            data.addProperty("algoPolicy", "SM2");
            data.addProperty("signType", "SIGN");
            data.addProperty("memo", "签名数据：" + signId);
            data.addProperty("hash", Base64.toBase64String(BigIntegers.asUnsignedByteArray(32, job.e)));
            data.addProperty("signParam", Base64.toBase64String(SM2.getG().multiply(job.k1).normalize().getEncoded(false)));
            return ok(data);
        }
        if (path.endsWith("/mobile/v1/signfinish")) {
            String signId = text(req, "signId");
            Job job = user.jobs.get("sign" + signId);
            if (job == null) {
                return status(400, "签名任务不存在");
            }
            if (locked(user)) {
                return status(400, "密钥已冻结,请稍后重试");
            }
            byte[] signature = finish(job, user.d2, user.publicKey, text(req, "clientSign"));
            if (signature == null) {
                // a wrong PIN gives a wrong client key share, so the joint signature does not verify
                if (++user.pinErrors >= MAX_PIN_ERRORS) {
                    user.lockedUntil = System.currentTimeMillis() + LOCK_MILLIS;
                    user.pinErrors = 0;
                    return status(400, "PIN码错误次数过多，密钥已冻结");
                }
                return status(400, "PIN码错误，还可重试" + (MAX_PIN_ERRORS - user.pinErrors) + "次");
            }
            user.pinErrors = 0;
            user.jobs.remove("sign" + signId);
            JsonObject data = new JsonObject();
            data.addProperty("signId", signId);
            data.addProperty("signature", Base64.toBase64String(signature));
            data.addProperty("cert", user.cert);
            return ok(data);
        }
        return status(404, "未知接口: " + path);
    }

    private static boolean locked(User user) {
        return user.lockedUntil > System.currentTimeMillis();
    }

    private static Job begin(Job job, BigInteger e) {
        job.e = e;
        job.k1 = BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), RANDOM);
        return job;
    }

    /** s = d2*k1*s2 + d2*s3 - r; returns the DER signature (r, s) if it verifies under the public key, else null. */
    private static byte[] finish(Job job, BigInteger d2, ECPoint publicKey, String clientSign) {
        String[] parts = clientSign.split(";");
        if (parts.length != 3) {
            return null;
        }
        BigInteger r = new BigInteger(1, Base64.decode(parts[0]));
        BigInteger s2 = new BigInteger(1, Base64.decode(parts[1]));
        BigInteger s3 = new BigInteger(1, Base64.decode(parts[2]));
        BigInteger s = d2.multiply(job.k1).multiply(s2).add(d2.multiply(s3)).subtract(r).mod(N);
        BigInteger t = r.add(s).mod(N);
        if (r.signum() == 0 || s.signum() == 0 || t.signum() == 0) {
            return null;
        }
        ECPoint point = SM2.getG().multiply(s).add(publicKey.multiply(t)).normalize();
        if (!job.e.add(point.getAffineXCoord().toBigInteger()).mod(N).equals(r)) {
            return null;
        }
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        return der(new DERSequence(v));
    }

    /** SM2 digest e = SM3(Z || M) with the default user id 1234567812345678. */
    private static BigInteger digest(ECPoint publicKey, byte[] message) {
        SM3Digest sm3 = new SM3Digest();
        byte[] id = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
        sm3.update((byte) 0x00);
        sm3.update((byte) (id.length * 8));
        sm3.update(id, 0, id.length);
        for (BigInteger v : new BigInteger[]{SM2.getCurve().getA().toBigInteger(), SM2.getCurve().getB().toBigInteger(),
                SM2.getG().getAffineXCoord().toBigInteger(), SM2.getG().getAffineYCoord().toBigInteger(),
                publicKey.getAffineXCoord().toBigInteger(), publicKey.getAffineYCoord().toBigInteger()}) {
            sm3.update(BigIntegers.asUnsignedByteArray(32, v), 0, 32);
        }
        byte[] z = new byte[32];
        sm3.doFinal(z, 0);
        sm3.update(z, 0, 32);
        sm3.update(message, 0, message.length);
        byte[] e = new byte[32];
        sm3.doFinal(e, 0);
        return new BigInteger(1, e);
    }

    private static byte[] issue(String userId, ECPoint publicKey) {
        long now = System.currentTimeMillis();
        AlgorithmIdentifier sm3WithSm2 = new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
        V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
        generator.setSerialNumber(new ASN1Integer(new BigInteger(64, RANDOM)));
        generator.setSignature(sm3WithSm2);
        generator.setIssuer(CA_NAME);
        generator.setStartDate(new Time(new Date(now - 60000L)));
        generator.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
        generator.setSubject(new X500Name("CN=" + userId));
        generator.setSubjectPublicKeyInfo(spki(publicKey));
        TBSCertificate tbs = generator.generateTBSCertificate();
        byte[] tbsDer = der(tbs);
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(CA_KEY.getPrivate(), RANDOM));
        signer.update(tbsDer, 0, tbsDer.length);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(sm3WithSm2);
        try {
            v.add(new DERBitString(signer.generateSignature()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return der(new DERSequence(v));
    }

    private static SubjectPublicKeyInfo spki(ECPoint publicKey) {
        return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                GMObjectIdentifiers.sm2p256v1), publicKey.getEncoded(false));
    }

    private static byte[] der(org.bouncycastle.asn1.ASN1Encodable value) {
        try {
            return value.toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String text(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() ? "" : el.getAsString();
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = status(200, "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        return body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }
}
