/*
 * Holds one instance of each dialog as a hidden actor on a shared stage and shows or hides them by
 * DialogIndex. initialize must run first: it puts a transparent backdrop image on the stage, then
 * builds and registers every dialog. The show methods add an index to activeIndices. The animated
 * ones fade the backdrop in before a CallbackAction makes the dialog visible and calls openWith.
 * hideDialog removes the index, and after the last one goes it fades the backdrop out and returns
 * input to the current screen's stage.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.platform.GameApp;
import app.ui.CallbackAction;
import app.ui.dialog.AchievementDialog;
import app.ui.dialog.BuyBoosterDialog;
import app.ui.dialog.ChooseLevelDialog;
import app.ui.dialog.DailyGiftDialog;
import app.ui.dialog.GoldDialog;
import app.ui.dialog.LevelCompleteDialog;
import app.ui.dialog.LoseDialog;
import app.ui.dialog.MoreMoveDialog;
import app.ui.dialog.PauseDialog;
import app.ui.dialog.QuestDialog;
import app.ui.dialog.RateDialog;
import app.ui.dialog.ReadyGoDialog;
import app.ui.dialog.SettingDialog;
import app.ui.dialog.SpinDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogManager {
  /**
   * Keyed by each dialog's own getDialogIndex. Two dialogs reporting the same index would leave
   * only the later one in the map, though both stay on the stage.
   */
  public HashMap<DialogIndex, BaseDialog> dialogs;
  /**
   * Open dialogs in the order they were shown. The contains checks keep each index in the list at
   * most once.
   */
  public List<DialogIndex> activeIndices;
  public Stage stage;
  public Image background;
  public GameApp game;
  
  /**
   * Created on the first getInstance call. The public constructor still allows other instances.
   */
  public static DialogManager instance;

  public DialogManager(){
    this.dialogs = new HashMap<DialogIndex, BaseDialog>();
    this.activeIndices = new ArrayList<DialogIndex>();
  }

  public static DialogManager getInstance(){
    if(instance == null){
      instance = new DialogManager();
    }
    return instance;
  }
  
  /**
   * Until this runs, background and stage are null and dialogs is empty, so every show or hide
   * call fails.
   */
  public void initialize(GameApp game, Stage stage){
    this.stage = stage;
    this.game = game;
    
    this.background = new Image(game.assets.getTexture("images/dialog_dummy.png"));
    // Black with zero alpha, so nothing shows until fadeIn raises alpha to 1 over 0.5 s. fadeOut
    // in hideDialog brings it back to 0 for the next show.
    this.background.setColor(new Color(0,0,0,0));
    this.background.setHeight(Bounds.getViewHeight());
    this.background.setFillParent(true);
    // Added before the dialogs so it is drawn beneath them. Scene2d draws children in insertion
    // order, so later dialogs here draw above earlier ones.
    stage.addActor(this.background);
    
    {
      // Each dialog starts hidden and is registered under the index it reports. The same pattern
      // repeats for every dialog below.
      ChooseLevelDialog dialog = new ChooseLevelDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      LevelCompleteDialog dialog = new LevelCompleteDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      LoseDialog dialog = new LoseDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      SettingDialog dialog = new SettingDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      SpinDialog dialog = new SpinDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      DailyGiftDialog dialog = new DailyGiftDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      AchievementDialog dialog = new AchievementDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      QuestDialog dialog = new QuestDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      PauseDialog dialog = new PauseDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      BuyBoosterDialog dialog = new BuyBoosterDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      MoreMoveDialog dialog = new MoreMoveDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      RateDialog dialog = new RateDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
    
    {
      GoldDialog dialog = new GoldDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
       
    {
      ReadyGoDialog dialog = new ReadyGoDialog(this);
      stage.addActor(dialog);
      dialog.setVisible(false);
      this.dialogs.put(dialog.getDialogIndex(), dialog);
    }
  }

  public void showDialog(final DialogIndex index){
    
    // The index is recorded before the fade starts, so a second call for the same dialog during
    // the fade is ignored.
    if(this.activeIndices.contains(index)){
      return;
    }
    
    this.activeIndices.add(index);
    
    
    this.background.setVisible(true);
    // Sends input to the dialog stage while any dialog is open. hideDialog gives it back to the
    // screen's stage.
    Gdx.input.setInputProcessor(this.stage);
    SequenceAction sequenceAction = new SequenceAction();
    sequenceAction.addAction(Actions.fadeIn(0.5f));
    
    sequenceAction.addAction(new CallbackAction(new CallbackAction.Callback() {
      @Override
      public void run() {
        // This runs only after the fade. An index that initialize never registered gives null
        // here, and the callback throws.
        dialogs.get(index).setVisible(true);
        dialogs.get(index).openWith(null);
      }
    }, 0.1f));
    
    this.background.addAction(sequenceAction);
  }
  /**
   * Same flow as showDialog, but dialogData is handed to openWith.
   */
  public void showDialogWith(final DialogIndex index, final DialogData dialogData){
    
    if(this.activeIndices.contains(index)){
      return;
    }
    
    this.activeIndices.add(index);
    
    
    this.background.setVisible(true);
    Gdx.input.setInputProcessor(this.stage);
    SequenceAction sequenceAction = new SequenceAction();
    sequenceAction.addAction(Actions.fadeIn(0.5f));
    
    sequenceAction.addAction(new CallbackAction(new CallbackAction.Callback() {
      @Override
      public void run() {
        dialogs.get(index).setVisible(true);
        dialogs.get(index).openWith(dialogData);
      }
    }, 0.1f));
    
    this.background.addAction(sequenceAction);
  }
  
  /**
   * Skips the background sequence and reaches the dialog at once. The background gets
   * setVisible(false) instead of setVisible(true).
   */
  public void showDialogInstantly(final DialogIndex index, final DialogData dialogData){
    
    if(this.activeIndices.contains(index)){
      return;
    }
    
    this.activeIndices.add(index);
    this.background.setVisible(false);
    Gdx.input.setInputProcessor(this.stage);
    
    dialogs.get(index).setVisible(true);
    dialogs.get(index).openWith(dialogData);
  }
  
  /**
   * Only the Group's visibility changes here; close() and onClose are not called, and the closing
   * flag keeps its value.
   */
  public void hideDialog(final DialogIndex index){
    if(!this.activeIndices.contains(index)){
      return;
    }
    
    this.activeIndices.remove(index);
    
    this.dialogs.get(index).setVisible(false);
    // The backdrop fades only when the last dialog goes. Example: show A, show B gives [A, B];
    // hiding A leaves [B] and no fade; hiding B empties the list and starts the fade-out.
    if(this.activeIndices.size() == 0){
      SequenceAction sequenceAction = new SequenceAction();
      sequenceAction.addAction(Actions.fadeOut(0.5f));
      sequenceAction.addAction(new CallbackAction(new CallbackAction.Callback() {
        @Override
        public void run() {
          background.setVisible(false);
          // A dialog may have been shown while the sequence ran. If so, the background
          // setVisible(false) above still happens, but the screen's stage is not passed on.
          if(DialogManager.this.activeIndices.size() > 0) return;
          // backHandled is reset and input returns to the screen only when no dialog is open at
          // the moment the callback runs.
          game.currentScreen.backHandled = false;
          Gdx.input.setInputProcessor(game.currentScreen.getStage());
        }
      }, 0.1f));
      this.background.addAction(sequenceAction);

    }
  }

}
