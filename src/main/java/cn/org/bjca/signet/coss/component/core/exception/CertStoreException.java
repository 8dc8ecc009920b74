package cn.org.bjca.signet.coss.component.core.exception;

/**
 * A failed step; code is the result code reported as ERR_CODE.
 */
public class CertStoreException extends Exception {
    private final String code;

    public CertStoreException(String msg) {
        this("0x12200000", msg);
    }

    public CertStoreException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
