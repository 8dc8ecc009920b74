/*
 * Nine card kinds named by two-letter constants.
 */
package cn.org.bjca.signet.coss.component.core.enums;

public enum IdCardType {
    SF, HK, HZ, JG, JL, SB, SG, JI, WZ
}
