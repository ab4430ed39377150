package f.b.a.v.a.i;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import f.b.a.v.a.ActorMembers;

// Stand-in for libGDX Image under its generated name; draw and act are bridged to the generated s and j.
public class d_2 extends Image implements ActorMembers {
    public d_2() {
    }

    public d_2(TextureRegion region) {
        super(region);
    }

    public d_2(Texture texture) {
        super(texture);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (batch instanceof f.b.a.q.n.a) {
            s((f.b.a.q.n.a) batch, parentAlpha);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /** draw(Batch, float) */
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        j(delta);
    }

    /** act(float) */
    public void j(float delta) {
        super.act(delta);
    }

    /** setFillParent(boolean) */
    public void B0(boolean fillParent) {
        setFillParent(fillParent);
    }

    /** getDrawable() */
    public Drawable C0() {
        return getDrawable();
    }

    /** setAlign(int) */
    public void D0(int align) {
        setAlign(align);
    }

    /** setDrawable(Drawable) */
    public void E0(Drawable drawable) {
        setDrawable(drawable);
    }
}
