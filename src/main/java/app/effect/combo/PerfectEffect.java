/*
 * Shows a combo quote image with confetti and a sound effect whenever a combo event arrives. The
 * constructor loads the sprites and particle effect, places the zero-size group, and registers two
 * listeners. One listener re-reads the text bundle on any game bus event. The other calls
 * showQuote for each combo record. showQuote picks a sprite by translating the record's quote key,
 * puts it back in the centre, then animates the image in, holds it, and animates it out.
 */
package app.effect.combo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.core.GameEventBus;
import app.audio.SoundManager;
import app.events.ComboEvents;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.ParticleActor;

public class PerfectEffect extends Group {
    public AssetLoader assets;
    public I18NBundle bundle;
    public ParticleActor confetti;
    public AnimatedActor image;

    public PerfectEffect() {
        assets = AssetsHolder.getInstance().assets;
        bundle = assets.getBundle();
        setWidth(0.0f);
        setHeight(0.0f);
        ActorUtil.centerOrigin(this);

        image = new AnimatedActor(assets.getSprite("INGAMEtxtENPerfect.png"));
        image.setAlign(Align.center);
        // The group has zero width, so placing the image at minus half its width centres it on the
        // group's origin.
        image.setX(-image.getWidth() / 2.0f);
        image.setScale(0.65f);
        // The group starts at scale zero, so nothing is visible until showQuote sets it to 1.
        setScale(0.0f, 0.0f);
        ActorUtil.centerOrigin(image);

        GameEventBus.getInstance().listeners.add(new GameEventBus.Listener() {
            @Override
            public void invoke(Object object) {
                // The bundle is read again here so that later quotes are translated through
                // whatever bundle the loader holds at that time.
                bundle = assets.getBundle();
            }
        });

        ActorUtil.alignCenterX(this);
        setY(Bounds.getWorldHeight() / 3.0f);
        // This fixed X is set after alignCenterX, so it is the X value that stays in effect.
        setX(3.6f);

        ComboEvents.listeners.add(new ComboEvents.ComboListener() {
            @Override
            public void handle(ComboEvents.ComboData data) {
                showQuote(data.record);
            }
        });
        setTouchable(Touchable.disabled);

        confetti = new ParticleActor(
                assets.getParticleEffect("particle/confetti.pe"));
        for (int i = 0; i < 10; i++) {
            confetti.emitAt(new Vector2(0, 0));
        }
        addActor(confetti);
        addActor(image);
    }

    public void showQuote(ComboConfigRecord record) {
        // An empty quote key means this combo shows no image, plays no sound and emits no
        // confetti.
        if (record.getQuotes().isEmpty()) {
            return;
        }
        // The sprite name is "INGAME" followed by the bundle's text for the quote key.
        String texture = "INGAME" + bundle.get(record.getQuotes());
        image.setRegion(assets.getSprite(texture));
        image.setX(-image.getWidth() / 2.0f);
        setScale(1.0f, 1.0f);

        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
        // Rotating by 0 degrees over 0.6 s acts as a pause, so the image grows from 0.65 to 1 in
        // 0.2 s, holds, then shrinks to 0 in 0.2 s, 1.0 s in all.
        sequence.addAction(Actions.rotateBy(0.0f, 0.6f));
        sequence.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        image.addAction(sequence);

        // The record's sound name becomes the path "sfx/<name>.mp3".
        SoundManager.getInstance().playEffect("sfx/" + record.getSound()
                + ".mp3");
        confetti.emitAt(new Vector2(0, 1));
    }
}
