/*
 * Builds one centred, shadowed score label in the main font and sets its text and colour on
 * demand. ScorePopupPool owns these labels and places them.
 */
package app.effect.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ShadowedLabel;

public class ScorePopup {
    public ShadowedLabel label;

    public ScorePopup() {
        AssetLoader assets = AssetsHolder.getInstance().assets;
        Label.LabelStyle style = new Label.LabelStyle(assets.getFont("font/main.fnt"),
                Color.WHITE);
        label = new ShadowedLabel("9999", style);
        // This width equals the column step ScorePopupPool uses, so each label spans one column
        // and its centred text sits mid-column.
        label.setWidth(1.1999999f);
        label.setAlignment(Align.center);
        // The very small font scale shrinks the bitmap font to the scale of the world units used
        // for positions here.
        label.setFontScale(0.0064999997f);
    }

    public void show(int score, Color color) {
        label.setColor(color);
        label.setText(score);
    }
}
