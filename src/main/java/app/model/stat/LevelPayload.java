/*
 * A dialog data object that carries a single integer value.
 */
package app.model.stat;

import app.dialog.DialogData;

public class LevelPayload extends DialogData {
    public int value;
}
