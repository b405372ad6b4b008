package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.telrivex.Board;
import app.telrivex.GameState;
import app.telrivex.Tile;

import com.weldavel.barnyardmatchem.GameView;

/**
 * Picks the card under a press: the first pick, then a second, other card that the render thread
 * shows until the pair is judged.
 */
public final class TouchListener implements View.OnTouchListener {
    public final GameView gameView;

    public TouchListener(final int kind, final GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        final GameState state = this.gameView.app.gameState;
        int picked = -1;

        state.lock();
        final Board board = state.board;
        // The grid as drawFrame draws it: left cellStepX / 2, top boardOffsetY + cellStepY / 2.
        final int pitchX = board.cellWidth + board.cellStepX;
        final int pitchY = board.cellHeight + board.cellStepY;
        final int x = (int) event.getX() - board.cellStepX / 2;
        final int y = (int) event.getY() - board.boardOffsetY - board.cellStepY / 2;
        if (pitchX > 0 && pitchY > 0 && x >= 0 && y >= 0 && x % pitchX < board.cellWidth && y % pitchY < board.cellHeight
                && x / pitchX < 5 && y / pitchY < 6) {
            final int index = (y / pitchY) * 5 + x / pitchX;
            if (((Tile) board.cards.get(index)).inPlay) {
                if (board.selectState == 0) {
                    board.firstPick = index;
                    board.selectState = 1;
                } else if (board.selectState == 1 && index != board.firstPick) {
                    board.secondPick = index;
                    board.selectState = 2;
                    picked = index;
                }
            }
        }
        state.unlock();

        // Outside the game lock: requestRedraw waits for the frame, which takes that lock.
        if (picked >= 0) {
            if (this.gameView.renderThread != null) {
                this.gameView.renderThread.requestRedraw(picked);
            } else {
                this.gameView.pendingSlot = picked;
            }
        }
        return true;
    }
}
