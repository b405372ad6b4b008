package app.telrivex;

/**
 * A background cloud sprite: position, image, speed divisor and the time
 * it has been travelling.
 */
public final class Cloud {

    public boolean visible;

    public int xPos, yPos;

    public int imageIndex;

    public long elapsedMillis;

    /**
     * Milliseconds per pixel of travel; elapsedMillis divided by it gives the offset.
     */
    public int speed;
}
