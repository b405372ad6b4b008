package debug;

/**
 * Debug settings of a consent request; none are set in this build.
 */
public final class DebugSettings {
}
