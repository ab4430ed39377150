/*
 * Map screen shown between levels. The constructor stacks the level map, a touch-blocking layer,
 * the bonus panel, the settings button and the coin bar on the stage. onEnter refreshes them,
 * scrolls the map to a level and places the avatar. When Bounds.levelAdvanced is set, it animates
 * the avatar from the previous level to the current one and then opens the level-select dialog, so
 * the Bounds fields shared with other screens decide what happens on each entry.
 */
package app.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.core.AdBridge;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.dialog.DialogManager;
import app.model.stat.LevelPayload;
import app.player.data.GameManager;
import app.platform.Bounds;
import app.audio.SoundManager;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.levelmap.AvatarWidget;
import app.ui.levelmap.BonusPanel;
import app.ui.levelmap.LevelMapView;
import app.ui.screen.CoinBar;
import app.ui.screen.TransitionPanel;
import app.config.ConfigManager;
import app.platform.GameApp;
import app.model.stat.DailyGiftPayload;

public class HomeScreen extends BaseScreen {
    /**
     * Field initializers run after super(game) returns, so createStage, which the base constructor
     * calls, cannot use resources; it only needs camera, which initViews sets earlier.
     */
    public AssetLoader resources = AssetsHolder.getInstance().assets;

    public LevelMapView levelMap;
    public Group touchLayer;
    public BonusPanel bonusPanel;
    public CoinBar coinBar;
    public ButtonActor settingButton;

    public HomeScreen(GameApp game) {
        super(game);
        // Ui
        levelMap = new LevelMapView();
        stage.addActor(levelMap);
        levelMap.refreshSections();

        // touchLayer sits above levelMap but below the panel, button and coin bar. When enabled,
        // an empty sized Group is itself hit by touches, so it blocks the map while the actors
        // added later stay usable.
        touchLayer = new Group();
        touchLayer.setWidth(720.0f);
        touchLayer.setHeight(Bounds.getViewHeight());
        stage.addActor(touchLayer);

        touchLayer.setTouchable(Touchable.disabled);

        bonusPanel = new BonusPanel();
        stage.addActor(bonusPanel);
        settingButton = new ButtonActor(resources.getSprite("btSetting.png"));
        settingButton.setY(120.0f);
        stage.addActor(settingButton);

        coinBar = new CoinBar();
        stage.addActor(coinBar);

        // Events
        settingButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                DialogManager.getInstance().showDialog(DialogIndex.SettingDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });
    }

    @Override
    public void onBack() {
        SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
        game.showScreen(0);
    }

    @Override
    public void createStage() {
        // ExtendViewport keeps at least 720×1280 world units visible and extends the world on the
        // longer axis instead of adding bars; camera already exists because initViews creates it
        // before calling this.
        stage = new Stage(new ExtendViewport(720.0f, 1280.0f, camera));
    }

    @Override
    public void onEnter() {
        AdBridge.showBanner(true);
        coinBar.refreshPlusButton();
        SoundManager.getInstance().playMusic("sfx/bg_home.mp3");
        // InGameScreen.onBack opens the PauseDialog; entering this screen hides it if it is still
        // up.
        DialogManager.getInstance().hideDialog(DialogIndex.PauseDialog);
        // A nonzero return opens the daily gift dialog further down, carrying that value.
        var dailyGift = GameManager.getInstance().claimDailyReward();

        bonusPanel.refresh();

        levelMap.refreshSections();

        // Scroll to current level
        var currentLevel = GameManager.getInstance().getCurrentMission();
        // A mission past the last level points the map at the last index. For example, with 50
        // records, mission 50 uses 49, and a Bounds.level of 50 or more is clamped to 50 with
        // levelAdvanced cleared.
        if (currentLevel >= ConfigManager.getInstance().levelConfig.records.size()) {
            currentLevel -= 1;
            if(Bounds.level >= ConfigManager.getInstance().levelConfig.records.size()){
                Bounds.levelAdvanced = false;
                Bounds.level = ConfigManager.getInstance().levelConfig.records.size();
            }
        }

        var from = levelMap.getPosition(currentLevel);
        // This start position stands unless levelAdvanced is set, in which case the avatar is
        // moved back to the previous level below.
        AvatarWidget.getInstance().setPosition(from.x, from.y);

        // A positive Bounds.level takes priority; at 0 the map scrolls to the current mission
        // instead.
        if (Bounds.level > 0)
        {
            levelMap.scrollToLevel(Bounds.level);
        }
        else
        {
            levelMap.scrollToLevel(currentLevel);
        }

        TransitionPanel.getInstance().fadeOut(new CallbackAction.Callback()
        {
            @Override
            public void run()
            {
            }
        });


        if(dailyGift != 0){
            final var record = new DailyGiftPayload();
            record.value = dailyGift;
            DialogManager.getInstance().showDialogWith(DialogIndex.DailyGiftDialog, record);
        }

        // levelAdvanced marks a move from Bounds.level - 1 to Bounds.level. autoScroll is off and
        // touchLayer is enabled until the callback restores both and opens level select.
        if(Bounds.levelAdvanced)
        {
            // Show
            levelMap.autoScroll = false;
            levelMap.updateScroll();
            levelMap.scrollToLevel(Bounds.level);
            touchLayer.setTouchable(Touchable.enabled);

            // Action
            Vector2 pre = levelMap.getPosition(Bounds.level - 1);
            Vector2 cur = levelMap.getPosition(Bounds.level);

            // Set position of avatar
            AvatarWidget.getInstance().setPosition(pre.x, pre.y);
            SequenceAction sequence = new SequenceAction();
            // Rotating by 0 changes nothing, so this step is a 0.5 s pause before the 0.5 s move,
            // and the callback fires after about 1 s.
            sequence.addAction(Actions.rotateBy(0, 0.5f));
            sequence.addAction(Actions.moveTo(cur.x, cur.y, 0.5f));
            sequence.addAction(new CallbackAction(new CallbackAction.Callback()
            {
                @Override
                public void run()
                {
                    // Prepare show level select
                    touchLayer.setTouchable(Touchable.disabled);
                    levelMap.autoScroll = true;

                    // Show level select
                    var data = new LevelPayload();
                    // Bounds.level is read when the callback runs, not when the sequence is built.
                    data.value = Bounds.level;
                    DialogManager.getInstance().showDialogWith(DialogIndex.ChooseLevelDialog, data);

                }
            }, 0));

            AvatarWidget.getInstance().addAction(sequence);
        }

        // Update
        Bounds.levelAdvanced = false;
    }

}
