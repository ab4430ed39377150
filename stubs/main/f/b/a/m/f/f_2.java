package f.b.a.m.f;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

// Stand-in for libGDX I18NBundleLoader under its generated name: the loaded bundle comes back as the generated I18NBundle.
public class f_2 extends I18NBundleLoader {
    public f_2(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public I18NBundle loadSync(AssetManager manager, String fileName, FileHandle file, I18NBundleParameter parameter) {
        return new f.b.a.w.l_2(super.loadSync(manager, fileName, file, parameter));
    }

    /** I18NBundleParameter(Locale, String encoding) */
    public static class a extends I18NBundleParameter {
        public a(Locale locale, String encoding) {
            super(locale, encoding);
        }
    }
}
