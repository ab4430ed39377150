package app.effect.label;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ShadowedLabel;
import f.b.a.q.Color;

/**
 * Holds one shadowed label; "9999" is only initial text until show() runs.
 */
public class ScorePopup {
    public ShadowedLabel label;

    public ScorePopup() {
        AssetLoader assets = AssetsHolder.getInstance().assets;
        Label.LabelStyle style = new Label.LabelStyle(assets.getFont("font/main.fnt"),
                Color.e);
        label = new ShadowedLabel("9999", style);
        label.setWidth(1.1999999f);
        label.setAlignment(1);
        label.setFontScale(0.0064999997f);
    }

    public void show(int score, f.b.a.q.b color) {
        label.setColor(color);
        label.setText(score);
    }
}
