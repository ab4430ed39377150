/*
 * A dialog data object that carries a reference to a shot controller.
 */
package app.model.stat;

import app.bubble.action.ShotController;
import app.dialog.DialogData;

public class ShotPayload extends DialogData {
    public ShotController shotController;
}
