/*
 * Holds the live round: board, score, level, mode, difficulty and the timer fields that the render
 * thread advances and reads. The constructor sets up two sound effects and the stage list, and
 * loads the player name from a private file. startRound rebuilds a 30-card deck and either resets
 * the run or steps to the next level with a longer limit. lock() and unlock() wrap a fair
 * one-permit semaphore that drawFrame also takes, so board work done between them never overlaps a
 * frame.
 */
package app.telrivex;

import scores.ActivityHelper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import sound.SoundManager;
import catalog.StageList;
import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.MainMenu;
import com.weldavel.barnyardmatchem.R;

import stage.Stage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Aggregates the active board, session scoring, timer bookkeeping, and
 * sound setup used by the game screen and {@link GameRenderThread}.
 */
public final class GameState {

    public final GameApplication app;

    public final ActivityHelper helper;

    public String playerName;
    public final Board board;
    public final StageList stageList;
    public final Semaphore lock;

    public int score;
    public int level;

    public int gameMode;
    public int difficulty;

    public boolean paused;
    public boolean roundActive;

    public int extraCount;
    /**
     * A cumulative limit in seconds, checked against elapsedMillis, which startRound zeroes only
     * on a fresh run.
     */
    public long timeLimitSeconds;
    public long lastTickMillis;
    public long elapsedMillis;

    /**
     * The last pass's delta, set by the render thread before it adds to elapsedMillis.
     */
    public long frameDeltaMillis;

    public GameState(final GameApplication app, final MainMenu mainMenu) {
        Context baseContext = mainMenu.getBaseContext();
        this.helper = new ActivityHelper(mainMenu);
        this.soundManager = new SoundManager(13, false);

        SoundManager sm = this.soundManager;
        sm.context = baseContext;
        // At most four streams play at once, on the music stream; sounds are stored under keys 1
        // and 2.
        sm.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        sm.soundIds = new HashMap<>();
        sm.audioManager = (AudioManager) sm.context.getSystemService(Context.AUDIO_SERVICE);

        sm.soundIds.put(1, sm.soundPool.load(sm.context, R.raw.match, 1));
        sm.soundIds.put(2, sm.soundPool.load(sm.context, R.raw.miss, 1));

        this.stageList = new StageList(12);
        this.lock = new Semaphore(1, true);
        this.difficulty = 1;
        this.gameMode = 0;

        this.app = app;

        final FileInputStream fis;

        playerName = "Player";

        try {
            // The file holds an int 1 followed by the UTF name, and any other leading int keeps
            // the default name. A missing file returns early, so board must be built on both
            // paths.
            fis = app.getApplicationContext().openFileInput("plyinfo");
        } catch (final FileNotFoundException ex) {
            this.board = new Board(baseContext);
            this.roundActive = false;
            return;
        }

        try (final DataInputStream dis = new DataInputStream(fis)) {
            if (dis.readInt() == 1) {
                playerName = dis.readUTF();
            }
        } catch (final IOException ioex) {
            ioex.printStackTrace();
        }

        this.board = new Board(baseContext);
        this.roundActive = false;
    }

    public final SoundManager soundManager;

    public final void lock() {
        // Not reentrant: a thread that calls lock() twice without unlock() in between waits
        // forever.
        this.lock.acquireUninterruptibly();
    }

    public final boolean isTimeUp() {

        int remainingSecs;

        // Only the timed mode 1 can run out, and a paused game never does.
        if (this.paused || (this.gameMode != 1)) {
            return false;
        }

        // Example: a limit of 90 and 89,999 ms elapsed leave 1 s, so the result is false; at
        // 90,000 ms it reaches 0 and returns true.
        remainingSecs = (int) (this.timeLimitSeconds - (this.elapsedMillis / 1000L));
        if (remainingSecs < 0) {
            remainingSecs = 0;
        }

        return remainingSecs <= 0;
    }

    public final void savePlayerName(final String playerName) {

        FileOutputStream fos;

        // Null or empty falls back to "Player"; the name is kept in memory even when the file
        // can't be opened.
        if (playerName == null || playerName.isEmpty()) {
            this.playerName = "Player";
        } else {
            this.playerName = playerName;
        }

        try {

            fos = this.app.getApplicationContext().openFileOutput("plyinfo", Context.MODE_PRIVATE);

        } catch (final FileNotFoundException ex) {
            return;
        }

        try (final DataOutputStream dos = new DataOutputStream(fos)) {
            // Uses the same layout the constructor reads back: int 1, then the name.
            dos.writeInt(1);
            dos.writeUTF(this.playerName);

            dos.flush();

        } catch (final IOException ioex) {
            ioex.printStackTrace();
        }
    }

    /**
     * Starts a new puzzle. When {@code nextLevel} is {@code false}, resets
     * score/timer/level progression; otherwise advances the level and
     * extends the time limit.
     */
    public final void startRound(final boolean nextLevel) {

        Board board;
        Stage stage;

        Tile tmpCard;

        ArrayList cards;

        int idx;
        int x;

        // Reset or advance per-run progression
        if (!nextLevel) {

            this.paused = false;
            this.roundActive = true;

            this.timeLimitSeconds = 90L;
            this.elapsedMillis = 0L;

            this.score = 0;
            this.level = 1;

        } else {

            // Score and elapsed time carry over, so each level adds to one shared countdown.
            // Example: from 90 s, level 2 gives 165, level 3 gives 240 and level 4 gives 300.
            idx = this.level + 1;
            this.level = idx;

            if (idx < 4) {
                this.timeLimitSeconds = (this.timeLimitSeconds + 75L);
            } else if (idx < 8) {
                this.timeLimitSeconds = (this.timeLimitSeconds + 60L);
            } else if (idx < 12) {
                this.timeLimitSeconds = (this.timeLimitSeconds + 50L);
            } else if (idx < 30) {
                this.timeLimitSeconds = (this.timeLimitSeconds + 40L);
            } else {
                this.timeLimitSeconds = (this.timeLimitSeconds + 30L);
            }

            if (this.timeLimitSeconds > 300000L) {
                this.timeLimitSeconds = 300000L;
            }
        }

        // Every round uses the first stage.
        stage = this.stageList.stages.get(0);

        boolean isEasyMode = (this.difficulty == 1);

        board = this.board;

        board.selectState = 0;

        cards = board.cards;
        cards.clear();

        // Load background and card art
        board.stage = stage;
        // Callers such as ActionListener hold lock() around startRound, because this replaces the
        // scene and tile images that the renderer draws.
        board.loadTiles();

        // Prepare a shuffled list of symbol IDs
        final ArrayList symbolIds;
        symbolIds = new ArrayList();

        final int bitmapCount;

        bitmapCount = board.tileBitmaps.size();

        for (idx = 0; idx < bitmapCount; ++idx) {
            symbolIds.add(Integer.valueOf(idx));
        }
        // Shuffling the ids chooses which tile images this round uses.
        Collections.shuffle(symbolIds);

        // Easy mode makes 15 pairs; with fewer than 15 images the ids repeat through idx %
        // symbolCount, so one symbol can fill four or more cells, and at least one image is
        // required.
        if (isEasyMode) {

            final int symbolCount;
            symbolCount = symbolIds.size();

            for (idx = 0; idx < 15; ++idx) {

                final Integer symbolId;

                symbolId = (Integer) symbolIds.get(idx % symbolCount);

                tmpCard = new Tile();
                tmpCard.inPlay = true;
                tmpCard.symbolId = symbolId;

                cards.add(tmpCard);

                tmpCard = new Tile();
                tmpCard.inPlay = true;
                tmpCard.symbolId = symbolId;

                cards.add(tmpCard);
            }

        } else {

            Integer symbolId;

            // Other difficulties use 7 symbols four times each plus an eighth as one pair, giving
            // 28 + 2 = 30 cards and needing at least 8 images.
            for (idx = 0; idx < 7; ++idx) {

                symbolId = (Integer) symbolIds.get(idx);
                for (x = 0; x < 4; ++x) {

                    tmpCard = new Tile();
                    tmpCard.inPlay = true;
                    tmpCard.symbolId = symbolId;

                    cards.add(tmpCard);
                }
            }

            symbolId = (Integer) symbolIds.get(7);
            for (idx = 0; idx < 2; ++idx) {

                tmpCard = new Tile();
                tmpCard.inPlay = true;
                tmpCard.symbolId = symbolId;

                cards.add(tmpCard);
            }
        }

        // The shuffle places the 30 cards into the row-major cells that the renderer and
        // checkMatch index from 0 to 29.
        Collections.shuffle(cards);

        idx = 0;
        final int cardCount;

        cardCount = cards.size();
        while (idx < cardCount) {

            ((Tile) cards.get(idx)).inPlay = true;

            ++idx;
        }

        // -1 means nothing is picked, so the renderer draws no face and checkMatch returns false.
        board.secondPick = -1;
        board.firstPick = -1;
    }

    public final void unlock() {
        this.lock.release();
    }
}
