package cn.org.bjca.signet.coss.component.core.bean.results;

/**
 * Result type of a pull-style callback that no request of this component fills.
 */
public class EnterpriseSealImg extends SignetBaseResult {
}
