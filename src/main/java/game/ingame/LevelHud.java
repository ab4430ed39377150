package game.ingame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;
import app.dialog.DialogManager;

/**
 * HUD strip for a level; some sprites are children of this group, the rest are drawn by drawHud
 * with the group's L() passed in.
 */
public class LevelHud extends f.b.a.v.a.e_2 {

    public AnimatedActor barTop;
    public AnimatedActor scoreIcon;
    public AnimatedActor progressBackground;
    public AnimatedActor progressFill;
    public AnimatedActor targetIcon;
    public AnimatedActor starMarker1;
    public AnimatedActor starMarker2;
    public AnimatedActor starMarker3;
    public AnimatedActor flyingStar1;
    public AnimatedActor flyingStar2;
    public AnimatedActor flyingStar3;

    public ShadowedLabel levelLabel;
    public ShadowedLabel scoreLabel;
    public ShadowedLabel targetLabel;

    public f.b.a.v.a.i.g_2.a labelStyle;

    public AnimatedActor pauseButton;

    public float progressWidth;

    public LevelHud() {

        super();

        AssetLoader assets = AssetsHolder.getInstance().assets;

        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);

        barTop = new AnimatedActor(assets.getSprite("INGAMEbarTop.png"));

        // These starting texts stay only until resetLevel gives all three labels new values.
        levelLabel = new ShadowedLabel("Lv.300", labelStyle);
        levelLabel.G0(0.0069999998f);
        levelLabel.E0(1);
        levelLabel.v0(0.099999994f);
        levelLabel.w0(0.25f);

        scoreIcon = new AnimatedActor(assets.getSprite("INGAMEscore.png"));
        scoreIcon.v0(2f);
        scoreIcon.w0(0.7f);

        progressBackground = new AnimatedActor(assets.getSprite("INGAMEbarTopProgressBg.png"));
        progressBackground.v0(2f);
        progressBackground.w0(0.34f);

        progressFill = new AnimatedActor(assets.getSprite("INGAMEbarTopProgress.png"));
        progressFill.v0(2.02f);
        progressFill.w0(0.35999998f);

        // Read once here as the full-scale value; LevelController multiplies a score fraction from
        // 0 to 1 by it.
        progressWidth = progressFill.I();

        pauseButton = new ClickableActor(assets.getSprite("INGAMEbtnPause.png"));
        pauseButton.v0(6.3999996f);
        pauseButton.w0(0.35f);

        targetLabel = new ShadowedLabel("99/99", labelStyle);
        targetLabel.G0(0.0069999998f);
        targetLabel.E0(1);
        targetLabel.v0(4.9f);
        targetLabel.w0(0.25f);

        targetIcon = new AnimatedActor(assets.getSprite("INGAMEtargetAnimal.png"));
        targetIcon.v0(4.45f);
        targetIcon.w0(0.35f);

        scoreLabel = new ShadowedLabel("100.000", labelStyle);
        scoreLabel.E0(8);
        scoreLabel.G0(0.005f);
        scoreLabel.v0(3.1f);
        scoreLabel.w0(0.375f);

        starMarker1 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker1.n0(0.25f);
        // The fractions 0.4, 0.7 and 1.0 of the background's I() match the 40%, 70% and 100% star
        // thresholds in LevelController, so change both together.
        starMarker1.v0(progressBackground.L() + 0.84999996f + progressBackground.I() * 0.4f);
        starMarker1.w0(-0.38f);

        starMarker2 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker2.n0(0.25f);
        starMarker2.v0(progressBackground.L() + 0.84999996f + progressBackground.I() * 0.7f);
        starMarker2.w0(-0.38f);

        starMarker3 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker3.n0(0.25f);
        starMarker3.v0(progressBackground.L() + 0.84999996f + progressBackground.I() * 1.0f);
        starMarker3.w0(-0.38f);

        flyingStar1 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));
        flyingStar2 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));
        flyingStar3 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));

        // Half of each star's I() is taken from 3.6f, so the three stars share one midpoint
        // whatever their size.
        flyingStar1.v0(3.6f - flyingStar1.I() / 2);
        flyingStar2.v0(3.6f - flyingStar2.I() / 2);
        flyingStar3.v0(3.6f - flyingStar3.I() / 2);

        // flyStar animates these actors, so the origin is centered first to make those animations
        // pivot on the middle.
        ActorUtil.centerOrigin(flyingStar1);
        ActorUtil.centerOrigin(flyingStar2);
        ActorUtil.centerOrigin(flyingStar3);

        ActorUtil.centerOrigin(starMarker1);
        ActorUtil.centerOrigin(starMarker2);
        ActorUtil.centerOrigin(starMarker3);


        // Tapping pause opens the pause dialog and does nothing else here.
        pauseButton.m(new f.b.a.v.a.j.c() {
                          @Override
                          public void l(InputEvent event, float x, float y) {
                              DialogManager.getInstance().showDialog(DialogIndex.PauseDialog);
                          }
                      }
        );

        z0(pauseButton);

        z0(flyingStar1);
        z0(flyingStar2);
        z0(flyingStar3);

        z0(levelLabel);
        z0(targetLabel);
        z0(scoreLabel);

        w0(Bounds.getViewScale() - barTop.y());

        // Order matters: this reads L() after the group's own w0 call above. resetLevel repeats
        // the same formula so the stars start from here every level.
        flyingStar1.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());
        flyingStar2.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());
        flyingStar3.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());
    }

    // These parts are not children of the group; they are drawn here, shifted by the group's y.
    public final void drawHud(f.b.a.q.n.a batch) {

        barTop.drawOffsetY(batch, L());
        scoreIcon.drawOffsetY(batch, L());
        progressBackground.drawOffsetY(batch, L());
        progressFill.drawOffsetY(batch, L());
        targetIcon.drawOffsetY(batch, L());

        starMarker1.drawOffsetY(batch, L());
        starMarker2.drawOffsetY(batch, L());
        starMarker3.drawOffsetY(batch, L());
    }

    /**
     * Plays the star sound at once, then queues the given star's flight toward position.
     */
    public final void flyStar(final f.b.a.v.a.i.d_2 actor, final Vector2 position) {
        SoundManager.getInstance().playEffect("sfx/star_gain.mp3");

        f.b.a.v.a.h.g_2 sequence = new f.b.a.v.a.h.m();

        // These two steps run in turn before the callback. The three actions the callback adds all
        // last 0.7, so they finish together.
        sequence.h(f.b.a.v.a.h.a.r(1, 1, 0.5f, f.b.a.s.e_2.h));
        sequence.h(f.b.a.v.a.h.a.n(0.0f, 0.1f));

        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                actor.k(f.b.a.v.a.h.a.r(0.25f, 0.25f, 0.7f, f.b.a.s.e_2.g));
                actor.k(f.b.a.v.a.h.a.k(position.x, position.y, 0.7f, f.b.a.s.e_2.g));
                actor.k(f.b.a.v.a.h.a.l(720, 0.7f));
            }
        }, 0.0f));

        actor.k(sequence);
    }

    public void flyStar1() {
        // Each flying star lands on the marker with the same number, so star one ends at the 40%
        // marker.
        flyStar(flyingStar1, new Vector2(starMarker1.J(), starMarker1.L()));
    }

    public void flyStar2() {
        flyStar(flyingStar2, new Vector2(starMarker2.J(), starMarker2.L()));
    }

    public void flyStar3() {
        flyStar(flyingStar3, new Vector2(starMarker3.J(), starMarker3.L()));
    }

    public void resetLevel(LevelConfigRecord levelConfig, int moveCount, int bubbleCount) {
        // Only targets 102 and 20 swap the icon. Any other value keeps the icon left by the
        // previous level.
        if (levelConfig.getTarget() == 102) {
            targetIcon.setRegion(AssetsHolder.getInstance().assets.getSprite("INGAMEtargetAnimal.png"));
        } else if (levelConfig.getTarget() == 20) {
            targetIcon.setRegion(AssetsHolder.getInstance().assets.getSprite("INGAMEtargetCarot.png"));
        }

        // The score goes back to 0 and the target counter starts from 0 out of bubbleCount.
        scoreLabel.K0(0);
        levelLabel.J0("Lv." + levelConfig.getId());
        targetLabel.J0("0/" + bubbleCount);

        progressFill.u0(0.0f);

        flyingStar1.o();
        flyingStar2.o();
        flyingStar3.o();

        // Same formula as the constructor, so stars flown in one level start from the same place
        // in the next.
        flyingStar1.v0(3.6f - flyingStar1.I() / 2);
        flyingStar2.v0(3.6f - flyingStar2.I() / 2);
        flyingStar3.v0(3.6f - flyingStar3.I() / 2);
        flyingStar1.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());
        flyingStar2.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());
        flyingStar3.w0(Bounds.getViewScale() / 2 - flyingStar1.y() / 2 - L());

        flyingStar1.n0(0);
        flyingStar2.n0(0);
        flyingStar3.n0(0);

        flyingStar1.m0(0);
        flyingStar2.m0(0);
        flyingStar3.m0(0);
    }

    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        drawHud(batch);

        super.s(batch, parentAlpha);
    }
}
