package f.b.a.v.a.h;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

// Stand-in for libGDX SequenceAction under its generated name: a generated ParallelAction that hands its steps to a real SequenceAction.
public class m extends g_2 {
    private final com.badlogic.gdx.scenes.scene2d.actions.SequenceAction sequence =
            new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction();

    @Override
    public boolean act(float delta) {
        return sequence.act(delta);
    }

    @Override
    public void restart() {
        sequence.restart();
    }

    @Override
    public void reset() {
        super.reset();
        sequence.reset();
    }

    @Override
    public void addAction(Action action) {
        sequence.addAction(action);
    }

    @Override
    public void setActor(Actor actor) {
        sequence.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public Array<Action> getActions() {
        return sequence.getActions();
    }
}
