package sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * The game's sound pool and the ids of its loaded sounds; GameState fills the fields.
 */
public final class SoundManager {
    public Context context;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds;
    public AudioManager audioManager;

    public SoundManager(final int streams, final boolean loop) {
    }

    /**
     * Plays the sound stored under key at the music stream's current volume.
     */
    public final void play(final int key) {
        final AudioManager am = this.audioManager;
        final float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.soundPool.play(this.soundIds.get(key), volume, volume, 1, 0, 1.0f);
    }
}
