/*
 * Signs text with RSA over SHA-256 and returns the signature as Base64. sign wraps the key text in
 * a stream. loadPrivateKey reads it back through readStream and copy, Base64-decodes it and builds
 * a PKCS#8 RSA private key.
 */
package com.landatro.doctormrb.common.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    /**
     * 使用私钥  base64字符串对明文字符串  签名
     *
     * @param content    明文
     * @param priKeyText 私钥 base64字符串
     * @param charset    字符集
     * @return 返回 Base64 编码的签名
     */
    public static String sign(String content, String priKeyText, String charset) {
        try {
            // priKeyText must be the Base64 form of a PKCS#8 encoded key. Its bytes are taken in
            // the platform charset.
            PrivateKey priKey = loadPrivateKey("RSA", new ByteArrayInputStream(priKeyText.getBytes()));
            java.security.Signature signature = java.security.Signature.getInstance("SHA256WithRSA");
            signature.initSign(priKey);
            // An empty charset signs the content's bytes in the platform default encoding.
            if (TextUtils.isEmpty(charset)) {
                signature.update(content.getBytes());
            } else {
                signature.update(content.getBytes(charset));
            }

            byte[] signed = signature.sign();
            // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so the
            // returned text may contain line breaks.
            return new String(Base64.encode(signed, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as a bad key or an unknown charset, is rethrown unchecked, with
            // the content and charset in the message.
            throw new RuntimeException("RSAcontent = " + content + "; charset = " + charset, e);
        }

    }
    private static PrivateKey loadPrivateKey(String alg,InputStream in) throws Exception {
        if(in == null || TextUtils.isEmpty(alg)){
            return null;
        }
        KeyFactory keyFactory = KeyFactory.getInstance(alg);
        byte[] encodedKey=readStream(in).getBytes();
        // The stream text is decoded from Base64 into the DER bytes that the PKCS#8 spec expects.
        byte[] de=Base64.decode(new String(encodedKey),Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(de);
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }
    private static String readStream(InputStream in) throws IOException {
        InputStreamReader reader = new InputStreamReader(in);
        StringWriter writer = new StringWriter();

        copy(reader, writer,-1);
        return writer.toString();
    }
    private static void copy(Reader input, Writer output,int bufferSize) throws IOException {
        // A size of -1 selects a 4096-char buffer. The loop copies until read returns -1 at the
        // end of the stream.
        char[] buffer = new char[bufferSize == -1?1024 * 4:bufferSize];

        int n;
        while((n = input.read(buffer)) >= 0) {
            output.write(buffer, 0, n);
        }
    }

}
