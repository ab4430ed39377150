/*
 * A dialog data object that carries a particle actor and a position vector.
 */
package app.model.stat;

import com.badlogic.gdx.math.Vector2;

import app.dialog.DialogData;
import app.ui.ParticleActor;

public class Spawn extends DialogData {
    public ParticleActor particle;
    public Vector2 position;
}
