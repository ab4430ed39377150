/*
 * Plays an eight-frame explosion with an optional score number above it. play starts the frames
 * and runs the label's fade sequence, which ends by hiding the effect. setPosition(Vector2) places
 * the label and moves the frames so they centre on the given point. draw renders only the current
 * animation frame.
 */
package app.effect.pool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.CallbackAction;
import app.ui.FrameAnimation;
import app.ui.ShadowedLabel;

import java.util.ArrayList;

public class ExplodeEffect extends Group {
    /**
     * The label is first added to this inner group, but ExplodePool later adds it to another
     * parent, and scene2d removes an actor from its old parent when it is added to a new one.
     */
    public Group group;
    public ShadowedLabel label;
    public FrameAnimation animation;

    public ExplodeEffect() {
        AssetLoader assets = AssetsHolder.getInstance().assets;
        Label.LabelStyle style = new Label.LabelStyle(assets.getFont("font/main.fnt"),
                Color.WHITE);
        group = new Group();
        group.setSize(0.68f, 0.68f);
        label = new ShadowedLabel("99", style);
        label.setFontScale(0.006f);
        label.setAlignment(Align.center);
        label.setSize(0.68f, 0.68f);
        // This raises the text 0.15 inside its 0.68-square box, the same offset setPosition uses.
        label.setY(0.14999999f);
        group.addActor(label);

        ArrayList<TextureRegion> sprites = new ArrayList<>();
        sprites.add(assets.getSprite("INGAMEanimExplode1.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode2.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode3.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode4.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode5.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode6.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode7.png"));
        sprites.add(assets.getSprite("INGAMEanimExplode8.png"));
        animation = new FrameAnimation(sprites, 60);

        setPosition(new Vector2(0, 0));
        // The label starts fully transparent, so no number shows before the first play.
        label.addAction(Actions.fadeOut(0.0f));
    }

    public void play(int score) {
        setVisible(true);
        animation.play();
        // A score of 0 shows only the explosion, with no number.
        if (score == 0) {
            label.setText("");
        } else {
            label.setText(score);
        }
        // This resets the group's own alpha to full at once, because the sequence below fades only
        // the label.
        addAction(Actions.fadeIn(0.0f));
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.fadeOut(0.0f));
        sequence.addAction(Actions.fadeIn(0.2f));
        // The 0.6 s hold between the 0.2 s fades gives 1.0 s in all, and then the callback hides
        // this effect; the label has a different parent, but it is already faded out by then.
        sequence.addAction(Actions.rotateBy(0.0f, 0.6f));
        sequence.addAction(Actions.fadeOut(0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                setVisible(false);
            }
        }, 0.0f));
        label.addAction(sequence);
    }

    /**
     * Changes the caller's vector in place, so after this call it holds the corner where the
     * frames are drawn, not the point that was passed in.
     */
    public void setPosition(Vector2 position) {
        label.setPosition(position.x, position.y + 0.14999999f);
        // Shift is half of getWidth() minus 0.34; with getWidth() of 1.0, x moves left by 0.16.
        position.x -= animation.getWidth() / 2.0f - 0.34f;
        position.y -= animation.getHeight() / 2.0f - 0.34f;
        animation.setPosition(position.x, position.y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws only the current frame; parentAlpha and any children are not drawn here.
        animation.drawFrame(batch);
    }
}
