/*
 * SurfaceView that owns a GameRenderThread for as long as its drawing surface exists:
 * surfaceCreated starts a thread, surfaceChanged sizes it, and surfaceDestroyed flags it to stop.
 * On each size change it picks a size mode from the width, sets the cell size, loads and scales
 * two icons, and copies the layout numbers into the shared Board under the game state's lock.
 * GameScreen sets handler and app, which surfaceCreated passes to each new thread.
 */
package com.weldavel.barnyardmatchem;

import listeners.TouchListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.internal.ads.GameHandler;

import app.telrivex.Board;
import app.telrivex.GameRenderThread;

import java.io.IOException;
import java.io.InputStream;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int DEFAULT_MODE = 0;

    public GameRenderThread renderThread;
    public GameApplication app;
    /**
     * -1 means no slot is pending. A non-negative value at surface creation is passed to the new
     * thread's requestRedraw and then reset.
     */
    public int pendingSlot = -1;
    public GameHandler handler;
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOnTouchListener(new TouchListener(1, this));
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int p_format, int p_w, int p_h) {
        GameRenderThread render = this.renderThread;
        // app comes from the render thread, which received this view's app field when
        // surfaceCreated built it.
        GameApplication app = render.app;
        render.viewWidth = p_w;
        render.viewHeight = p_h;
        // Width thresholds choose mode 1 to 5. For example, a 600 px surface is not below 320 or
        // 480 but is below 720, so it gets mode 3 and 90x81 cells.
        if (p_w < 320) {
            render.fontMode = 1;
        } else if (p_w < 480) {
            render.fontMode = 2;
        } else if (p_w < 720) {
            render.fontMode = 3;
        } else if (p_w < 1080) {
            render.fontMode = 4;
        } else {
            render.fontMode = 5;
        }
        // Each mode's cell is 40x36 scaled by 1, 1.5, 2.25, 3 or 4, so the 10:9 shape is kept.
        switch (render.fontMode) {
        case 1:
            render.cellWidth = 40;
            render.cellHeight = 36;
            break;
        case 2:
            render.cellWidth = 60;
            render.cellHeight = 54;
            break;
        case 3:
            render.cellWidth = 90;
            render.cellHeight = 81;
            break;
        case 4:
            render.cellWidth = 120;
            render.cellHeight = 108;
            break;
        default:
            render.cellWidth = 160;
            render.cellHeight = 144;
            break;
        }
        try {
            Bitmap icon_raw;
            // Both icons are reloaded and rescaled on every size change, so they match the current
            // cell size.
            InputStream in = app.getApplicationContext().getAssets().open("ui/hourglass.png");
            icon_raw = BitmapFactory.decodeStream(in);
            in.close();
            render.timerIcon = Bitmap.createScaledBitmap(
                    icon_raw, render.cellWidth, render.cellHeight, true
                );
            // The unscaled decode is recycled once the scaled copy exists.
            icon_raw.recycle();
            in = app.getApplicationContext().getAssets().open("ui/gold_star.png");
            icon_raw = BitmapFactory.decodeStream(in);
            in.close();
            render.scoreIcon = Bitmap.createScaledBitmap(
                    icon_raw, render.cellWidth, render.cellHeight, true
                );
            icon_raw.recycle();
        } 
        catch (IOException io_ex) {
            /* If the assets couldn't be open, there's not much we can
             * do. */
            io_ex.printStackTrace();
        }

        // Board fields are written only between lock and unlock on the shared game state.
        app.gameState.lock();

        Board board = app.gameState.board;
        board.screenWidth = render.viewWidth;
        board.screenHeight = render.viewHeight;
        board.sizeMode = render.fontMode;
        // Called after the width, height and size mode are stored, so it sees the new values.
        board.onScreenSizeChanged();

        app.gameState.unlock();

        // Horizontal spacing is the width left after five cells, divided by five: 600 px with 90
        // px cells gives (600-450)/5 = 30. Vertical spacing reuses this value.
        render.cellStepX = (render.viewWidth - render.cellWidth * 5) / 5;
        render.cellStepY = render.cellStepX;
        // Centres six rows vertically. With spacing 30, 81 px cells and a 1000 px view, the rows
        // take 6*30+6*81 = 666, so the offset is -(666-1000)/2 = 167. The offset is negative when
        // the rows are taller than the view.
        render.boardOffsetY = -((render.cellStepY * 6 + 
            render.cellHeight * 6 - render.viewHeight) / 2);

        // Spacing and offset were computed outside the lock from the thread's own fields and are
        // copied to the board under a second lock.
        app.gameState.lock();

        board = app.gameState.board;
        board.cellWidth = render.cellWidth;
        board.cellHeight = render.cellHeight;
        board.cellStepX = render.cellStepX;
        board.cellStepY = render.cellStepY;
        board.boardOffsetY = render.boardOffsetY;

        app.gameState.unlock();
    }
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is built on each surface creation with whatever handler and app the view
        // holds at that moment.
        this.renderThread = new GameRenderThread(getHolder(), handler, this.app);
        if (pendingSlot >= 0) {
            this.renderThread.requestRedraw(pendingSlot);
            pendingSlot = -1;
        }
        this.renderThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        GameRenderThread render = this.renderThread;
        // stopped is set under the thread's monitor, the same one GameScreen locks to set the
        // handler. Clearing the field afterwards makes GameScreen's null check skip it until the
        // next surface.
        synchronized (render) {
            this.renderThread.stopped = true;
        }
        this.renderThread = null;
    }
}
