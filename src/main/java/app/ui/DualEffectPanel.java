package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class DualEffectPanel extends Group {

    public EffectActor front;
    public EffectActor middle;
    public EffectActor back;

    public float frontScaleBase;

    public DualEffectPanel(TextureRegion frontRegion, TextureRegion middleRegion, TextureRegion backRegion) {
        front = new EffectActor(frontRegion);
        middle = new EffectActor(middleRegion);
        back = new EffectActor(backRegion);
        frontScaleBase = backRegion.getRegionWidth();

        addActor(front);
        addActor(back);
        addActor(middle);

        setWidth(back.getWidth());
    }

    public void setFrontX(float x) {
        back.setX(x);
    }

    public void setFrontOffsetX(float offsetX) {
        back.setX(offsetX);
    }

    public void setMiddleX(float x) {
        middle.setX(x);
    }

    public void setMiddleY(float y) {
        middle.setY(y);
    }

    public void setFrontScale(float scale) {
        back.setWidth(scale * frontScaleBase);
    }

}
