/*
 * Builds a list of count new Stage objects in index order; a count of zero or less leaves the list
 * empty.
 */
package catalog;

import stage.Stage;

import java.util.ArrayList;

/**
 * The game's stages, count of them.
 */
public final class StageList {
    public final ArrayList<Stage> stages;

    public StageList(final int count) {
        this.stages = new ArrayList<>();
        for (int idx = 0; idx < count; ++idx) {
            this.stages.add(new Stage());
        }
    }
}
