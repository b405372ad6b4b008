package scores;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

/**
 * The saved score tables: table 0 survival, table 1 challenge, five ranks each, best first.
 */
public final class ActivityHelper {

    public final Context context;
    public final String[][] names = new String[2][5];
    public final int[][] scores = new int[2][5];

    public ActivityHelper(final Context context) {
        this.context = context.getApplicationContext();
        for (String[] table : this.names) {
            Arrays.fill(table, "");
        }

        try (DataInputStream dis = new DataInputStream(this.context.openFileInput("scores"))) {
            // Scores file layout: int tag 1, then each table's five names and scores, best first.
            if (dis.readInt() == 1) {
                for (int table = 0; table < 2; ++table) {
                    for (int rank = 0; rank < 5; ++rank) {
                        this.names[table][rank] = dis.readUTF();
                        this.scores[table][rank] = dis.readInt();
                    }
                }
            }
        } catch (final FileNotFoundException ex) {
            // No saved scores yet; the tables stay empty.
        } catch (final IOException ioex) {
            ioex.printStackTrace();
        }
    }

    public final String getName(final int table, final int rank) {
        return this.names[table][rank];
    }

    public final int getScore(final int table, final int rank) {
        return this.scores[table][rank];
    }

    /**
     * Puts the score above the first lower or empty rank, drops the sixth and saves the tables.
     */
    public final void addScore(final int table, final String name, final int score) {
        int rank = 0;
        while (rank < 5 && !this.names[table][rank].isEmpty() && this.scores[table][rank] >= score) {
            ++rank;
        }
        if (rank == 5) {
            return;
        }
        for (int idx = 4; idx > rank; --idx) {
            this.names[table][idx] = this.names[table][idx - 1];
            this.scores[table][idx] = this.scores[table][idx - 1];
        }
        this.names[table][rank] = name;
        this.scores[table][rank] = score;

        try (DataOutputStream dos = new DataOutputStream(this.context.openFileOutput("scores", Context.MODE_PRIVATE))) {
            dos.writeInt(1);
            for (int t = 0; t < 2; ++t) {
                for (int r = 0; r < 5; ++r) {
                    dos.writeUTF(this.names[t][r]);
                    dos.writeInt(this.scores[t][r]);
                }
            }
        } catch (final IOException ioex) {
            ioex.printStackTrace();
        }
    }
}
