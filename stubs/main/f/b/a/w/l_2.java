package f.b.a.w;

import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

// Stand-in for libGDX I18NBundle under its generated name: hands every lookup on to the bundle the real loader read.
public class l_2 extends I18NBundle {
    private final I18NBundle real;

    public l_2(I18NBundle real) {
        this.real = real;
    }

    /** get(String key) */
    public String e(String key) {
        return get(key);
    }

    @Override
    public String get(String key) {
        return real.get(key);
    }

    @Override
    public String format(String key, Object... args) {
        return real.format(key, args);
    }

    @Override
    public Locale getLocale() {
        return real.getLocale();
    }
}
