package app;

/**
 * The second of the two sources a {@link app.core.DualSource} combines.
 */
public interface SecondarySource<R> {
}
