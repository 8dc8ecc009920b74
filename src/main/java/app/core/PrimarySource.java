package app.core;

/**
 * The first of the two sources a {@link DualSource} combines.
 */
public interface PrimarySource<R> {
}
