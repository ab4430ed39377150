/*
 * Abstract base for scene2d groups used as dialogs. The constructor takes the asset loader from
 * the shared holder, keeps the manager and builds a white label style from the main font. close
 * and openWith set the closing flag and pass on to the onClose and onOpen hooks that subclasses
 * supply.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.core.AssetLoader;
import app.core.AssetsHolder;

public abstract class BaseDialog extends Group {
  public AssetLoader assets;
  public Label.LabelStyle labelStyle;
  public boolean closing = false;
  public DialogManager manager;
  
  public BaseDialog(DialogManager dialogManager) {
    this.assets = AssetsHolder.getInstance().assets;
    this.manager = dialogManager;
    this.labelStyle = new Label.LabelStyle(this.assets.getFont("font/main.fnt"), Color.WHITE);
  }
  
  public void close(){
    if(this.closing) return;
    this.closing = true;
    onClose();
  }
  
  public void openWith(DialogData data){
    // This has no guard, so onOpen runs on every call.
    this.closing = true;
    onOpen(data);
  }
  
  public abstract void onClose();
  public abstract void onOpen(DialogData data);
}
