package game.ingame;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;

import app.audio.SoundManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.events.DragEvents;
import app.platform.Bounds;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;

/**
 * HUD for the move counter. It builds labels, the bunny spine, the change button and two ball
 * images. Most of these go to the parent and overlay groups passed in; only changeImage and
 * hintGroup become children of this group.
 */
public class LevelMoveHud extends f.b.a.v.a.e_2 {
    public final Vector2 redBallPos = new Vector2(1.9F, 1.9F);
    public final Vector2 blueBallPos;
    public int moveCount = 0;
    public f.b.a.v.a.e_2 moveLeftGroup;
    public f.b.a.v.a.e_2 hintGroup;
    public f.b.a.v.a.i.g_2.a labelStyle;
    public AssetLoader assets = AssetsHolder.getInstance().assets;
    public AnimatedActor moveLeftImage;
    public ShadowedLabel moveLeftLabel;
    public ShadowedLabel moveLabel;
    public ShadowedLabel countLabel;
    public f.c.a.u.a bunnySpine;
    public ClickableActor changeImage;
    public AnimatedActor redBall;
    public AnimatedActor blueBall;
    public f.b.a.w.l_2 bundle;

    public LevelMoveHud(f.b.a.v.a.e_2 parent, f.b.a.v.a.e_2 overlay) {
        // Taken from Bounds.origin once, at construction, so later changes to the origin do not
        // move it. redBallPos is a constant.
        blueBallPos = new Vector2(Bounds.origin.x - 0.34F, Bounds.origin.y - 0.34F);
        moveLeftGroup = new f.b.a.v.a.e_2();
        hintGroup = new f.b.a.v.a.e_2();
        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);
        moveLeftImage = new AnimatedActor(assets.getSprite("INGAMEmoveLeft.png"));
        moveLeftLabel = new ShadowedLabel("10 Move Left", this.labelStyle);
        moveLeftLabel.u0(moveLeftImage.I() - 1.5F);
        moveLeftLabel.f0(moveLeftImage.y() - 0.5F);
        moveLeftLabel.E0(1);
        moveLeftLabel.G0(0.006F);
        moveLeftGroup.u0(moveLeftImage.I());
        moveLeftGroup.f0(moveLeftImage.y());
        // Computed from moveLeftGroup's current values, so the two calls above must run before it.
        moveLeftGroup.w0(Bounds.getViewScale() / 2.0F - moveLeftGroup.y() / 2.0F);
        moveLeftGroup.v0(7.2F - moveLeftGroup.I());
        moveLeftGroup.z0(moveLeftImage);
        moveLeftGroup.z0(moveLeftLabel);
        moveLeftGroup.h0(moveLeftGroup.I());
        moveLeftLabel.v0(0.3F);
        moveLeftLabel.w0(0.5F);
        moveLabel = new ShadowedLabel("MOVE", this.labelStyle);
        moveLabel.E0(1);
        moveLabel.G0(0.0055F);
        moveLabel.v0(0.03F);
        moveLabel.w0(2.7F);
        countLabel = new ShadowedLabel("10", this.labelStyle);
        countLabel.E0(1);
        countLabel.G0(0.009F);
        countLabel.v0(0.55F);
        countLabel.w0(2.05F);
        bunnySpine = ActorUtil.createSpineActor(assets.getSkeleton("spine/BunnyBoy"));
        bunnySpine.v0(1.8F);
        bunnySpine.w0(1.6999999F);
        changeImage = new ClickableActor(assets.getSprite("INGAMEchange.png"));
        changeImage.v0(2.55F);
        changeImage.w0(2.3999999F);
        redBall = new AnimatedActor(assets.getSprite("BALLbb_red.png"));
        ActorUtil.centerOrigin(redBall);
        redBall.n0(0.9F);
        redBall.v0(blueBallPos.x);
        redBall.w0(blueBallPos.y);
        blueBall = new AnimatedActor(assets.getSprite("BALLbb_blue.png"));
        ActorUtil.centerOrigin(blueBall);
        blueBall.n0(0.9F);
        blueBall.v0(redBallPos.x);
        blueBall.w0(redBallPos.y);
        // Derived from changeImage's values, so changeImage must already have its settings from
        // just above.
        hintGroup.v0(changeImage.J() - changeImage.I());
        hintGroup.w0(changeImage.L() - changeImage.y());
        hintGroup.u0(changeImage.I() * 2.0F);
        hintGroup.f0(changeImage.y() * 2.0F);
        // Ownership is split: moveLabel, countLabel, the spine and both balls go to parent,
        // moveLeftGroup goes to overlay, and only changeImage and hintGroup stay here.
        parent.z0(moveLabel);
        parent.z0(countLabel);
        parent.z0(bunnySpine);
        this.z0(changeImage);
        this.z0(hintGroup);
        parent.z0(redBall);
        parent.z0(blueBall);
        overlay.z0(moveLeftGroup);
        // Each new HUD adds one more drag listener, and nothing here removes it.
        playBunnyIntro();
    }

    /**
     * Adds delta with no clamping, so the count can go below zero. The banner only fires on a
     * single -1 step that lands on 8, for example 9 to 8. A -2 step from 10 to 8, or
     * setMoveCount(8), never shows it.
     */
    public void onMoveStep(int delta) {
        int count = moveCount;
        int next = count + delta;
        moveCount = next;
        countLabel.K0(next);
        // Pop up the move-left banner when the count drops to eight
        if (delta == -1 && moveCount == 8) {
            // The four steps run in the order they are added, on moveLeftGroup only.
            f.b.a.v.a.h.g_2 seq = new f.b.a.v.a.h.m();
            seq.h(f.b.a.v.a.h.a.q(1.2F, 1.2F, 0.3F));
            seq.h(f.b.a.v.a.h.a.q(1.0F, 1.0F, 0.2F));
            seq.h(f.b.a.v.a.h.a.l(0.0F, 1.0F));
            seq.h(f.b.a.v.a.h.a.q(0.0F, 0.0F, 0.2F));
            moveLeftGroup.k(seq);
            SoundManager.getInstance().playEffect("sfx/notification.mp3");
        }
    }

    /**
     * Every drag event queues a fresh two-step sequence. The second step goes back to B0(0, true),
     * the same state applyLevelConfig sets.
     */
    public final void playBunnyIntro() {
        DragEvents.listeners.add(new DragEvents.DragListener() {
            @Override
            public void handle(DragEvents.DragData data) {
                f.b.a.v.a.h.g_2 seq = new f.b.a.v.a.h.m();
                seq.h(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        bunnySpine.B0(2, false);
                    }
                }, 0.84F));
                seq.h(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        bunnySpine.B0(0, true);
                    }
                }, 0.0F));
                bunnySpine.k(seq);
            }
        });
    }

    /**
     * Sets the count directly and skips the banner check in onMoveStep.
     */
    public void setMoveCount(int count) {
        moveCount = count;
        countLabel.K0(count);
    }

    /**
     * Resets the HUD from a level record. Label texts come from the current bundle, and the count
     * starts at record.getMove().
     */
    public void applyLevelConfig(LevelConfigRecord record) {
        bundle = assets.getBundle();
        moveLeftLabel.J0(bundle.e("txt_move_left"));
        moveCount = record.getMove();
        countLabel.K0(moveCount);
        moveLabel.J0(bundle.e("txtMove"));
        moveLeftGroup.o0(0.0F, 0.0F);
        bunnySpine.B0(0, true);
    }
}
