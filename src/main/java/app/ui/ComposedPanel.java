/*
 * A Group that stacks a centred label over an EffectActor image, sized to the image and tinted
 * grey while pressed. The constructor builds both children at font scale 1. layout then sizes the
 * group and label, centres the origin, adds the press listener and attaches the children.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ComposedPanel extends Group {
    public EffectActor content;
    public ShadowedLabel label;

    public ComposedPanel(TextureRegion region, Label.LabelStyle labelStyle) {
        content = new EffectActor(region);
        label = new ShadowedLabel("", labelStyle);
        label.setFontScale(1);
        layout();
    }

    public final void layout() {
        setWidth(content.getWidth());
        setHeight(content.getHeight());

        // Must come after the setWidth and setHeight calls, since the origin is half the current
        // size.
        ActorUtil.centerOrigin(this);
        label.setAlignment(Align.center);
        label.setWidth(content.getWidth());
        label.setHeight(content.getHeight());

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ComposedPanel.this.setColor(Color.LIGHT_GRAY);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ComposedPanel.this.setColor(Color.WHITE);
            }
        });
        // The label is added after the image so it draws on top. layout adds the listener and
        // children every time it runs, so call it once.
        addActor(content);
        addActor(label);
    }

    public void setLabelScale(float scale) {
        label.setFontScale(scale);
    }

    public void setLabelY(float y) {
        label.setY(y);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
