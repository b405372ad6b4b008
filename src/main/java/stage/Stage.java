package stage;

/**
 * One stage of the stage list; the board holds the one it plays.
 */
public final class Stage {
}
