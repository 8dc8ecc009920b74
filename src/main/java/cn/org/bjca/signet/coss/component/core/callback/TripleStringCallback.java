/*
 * One void method delivers three strings together, and being the only abstract method it lets
 * implementations be written as lambdas.
 */
package cn.org.bjca.signet.coss.component.core.callback;

public interface TripleStringCallback {

    void onResult(String first, String second, String third);
}
