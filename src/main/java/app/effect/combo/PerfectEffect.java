package app.effect.combo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;

import f.b.a.v.a.Group;
import f.b.a.v.a.h.Actions;
import f.b.a.v.a.h.ParallelAction;
import f.b.a.v.a.h.SequenceAction;
import f.b.a.w.l_2;
import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.core.GameEventBus;
import app.audio.SoundManager;
import app.events.ComboEvents;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.ParticleActor;

/**
 * Centred banner image with confetti, shown when a combo event carries quotes.
 */
public class PerfectEffect extends Group {
    public AssetLoader assets;
    public l_2 font;
    public ParticleActor confetti;
    public AnimatedActor image;

    public PerfectEffect() {
        assets = AssetsHolder.getInstance().assets;
        font = assets.getBundle();
        u0(0.0f);
        f0(0.0f);
        ActorUtil.centerOrigin(this);

        image = new AnimatedActor(assets.getSprite("INGAMEtxtENPerfect.png"));
        image.D0(1);
        image.v0(-image.I() / 2.0f);
        image.n0(0.65f);
        o0(0.0f, 0.0f);
        ActorUtil.centerOrigin(image);

        // The bundle is fetched again on every bus event, so later quote lookups use the current
        // one.
        GameEventBus.getInstance().listeners.add(new GameEventBus.Listener() {
            @Override
            public void invoke(Object object) {
                font = assets.getBundle();
            }
        });

        ActorUtil.alignCenterX(this);
        w0(Bounds.getViewScale() / 3.0f);
        v0(3.6f);

        // Each instance adds another listener that is never removed here.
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
        // Records with empty quotes show nothing and play no sound.
        if (record.getQuotes().isEmpty()) {
            return;
        }
        // The sprite name is "INGAME" followed by what the bundle returns for the quotes.
        String texture = "INGAME" + font.e(record.getQuotes());
        image.setRegion(assets.getSprite(texture));
        // Repeated after setRegion so the offset follows the new image.
        image.v0(-image.I() / 2.0f);
        o0(1.0f, 1.0f);

        ParallelAction sequence = new SequenceAction();
        sequence.addAction(Actions.q(1.0f, 1.0f, 0.2f));
        sequence.addAction(Actions.l(0.0f, 0.6f));
        sequence.addAction(Actions.q(0.0f, 0.0f, 0.2f));
        image.addAction(sequence);

        // Path is built as "sfx/" + sound + ".mp3"; a sound of "pop" gives "sfx/pop.mp3".
        SoundManager.getInstance().playEffect("sfx/" + record.getSound()
                + ".mp3");
        confetti.emitAt(new Vector2(0, 1));
    }
}
