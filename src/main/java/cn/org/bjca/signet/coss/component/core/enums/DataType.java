/*
 * Three data kinds in a fixed order; inserting a constant in the middle shifts the ordinals after
 * it.
 */
package cn.org.bjca.signet.coss.component.core.enums;

public enum DataType {
    TEXT, HASH, CLEAR_DATA
}
