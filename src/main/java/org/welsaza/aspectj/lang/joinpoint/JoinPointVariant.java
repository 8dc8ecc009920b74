/*
 * Declares an empty interface that extends AspectJ's JoinPoint without adding members.
 */
package org.welsaza.aspectj.lang.joinpoint;

import org.aspectj.lang.JoinPoint;

public interface JoinPointVariant extends JoinPoint {
}
