package app.effect.label;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ShadowedLabel;
import f.b.a.q.Color;
import f.b.a.v.a.i.Label;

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
        label.u0(1.1999999f);
        label.E0(1);
        label.G0(0.0064999997f);
    }

    public void show(int score, f.b.a.q.b color) {
        label.d0(color);
        label.K0(score);
    }
}
