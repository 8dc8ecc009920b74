package cn.org.bjca.signet.coss.component.core.enums;

/**
 * The store tag of a certificate is "_" plus the name, e.g. "_SM2_SIGN_CERT".
 */
public enum CertType {
    ALL_CERT, ALL_OFFLINE_CERT, RSA_SIGN_CERT, RSA_AUTH_CERT, SM2_SIGN_CERT, SM2_AUTH_CERT,
    RSA_OFFLINE_SIGN_CERT, SM2_OFFLINE_SIGN_CERT
}
