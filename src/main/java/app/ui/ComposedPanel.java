package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ComposedPanel extends f.b.a.v.a.e_2 {
    public EffectActor content;
    public ShadowedLabel label;

    public ComposedPanel(f.b.a.q.n.m region, f.b.a.v.a.i.g_2.a labelStyle) {
        content = new EffectActor(region);
        label = new ShadowedLabel("", labelStyle);
        label.G0(1);
        layout();
    }

    public final void layout() {
        u0(content.I());
        f0(content.y());

        ActorUtil.centerOrigin(this);
        label.E0(1);
        label.u0(content.I());
        label.f0(content.y());

        m(new f.b.a.v.a.j.c() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                ComposedPanel.this.d0(f.b.a.q.b.f_4);
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                ComposedPanel.this.d0(f.b.a.q.b.e);
            }
        });
        z0(content);
        z0(label);
    }

    public void setLabelScale(float scale) {
        label.G0(scale);
    }

    public void setLabelY(float y) {
        label.w0(y);
    }

    public void setLabelText(String text) {
        label.J0(text);
    }
}
