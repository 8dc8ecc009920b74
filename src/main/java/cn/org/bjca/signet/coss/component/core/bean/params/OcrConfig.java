/*
 * Holds ocrRetryTime behind a getter only; as an int it reads 0 until filled.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class OcrConfig {
    private int ocrRetryTime;

    public int getOcrRetryTime() {
        return ocrRetryTime;
    }
}
