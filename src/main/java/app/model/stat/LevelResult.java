/*
 * A dialog data object that carries a level id, a star count, a score and a first-clear flag.
 */
package app.model.stat;

import app.dialog.DialogData;

public class LevelResult extends DialogData {
    public int stars, levelId;
    public int score;
    public boolean firstClear;
}
