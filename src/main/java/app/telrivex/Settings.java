/*
 * Sound and music switches, saved by ActionListener as two booleans.
 */
package app.telrivex;

public final class Settings {

    public boolean soundEnabled;
    public boolean musicEnabled;
}
