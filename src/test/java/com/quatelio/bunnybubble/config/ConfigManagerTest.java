package com.quatelio.bunnybubble.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.config.ConfigManager;
import app.ui.MiscUtil;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void loadConfigsReadsTheTablesShippedInTheAssets() {
        // the game's internal files: the assets of the resource apk
        Application context = RuntimeEnvironment.getApplication();
        Gdx.files = new DefaultAndroidFiles(context.getAssets(), context, false);

        ConfigManager configs = ConfigManager.getInstance();
        configs.loadConfigs();

        assertEquals(15, configs.levelConfig.getLevelCount());
        // level 1 as BubbleBoard.loadLevel splits it: lines of 10 cells, two bunnies to free
        ArrayList<ArrayList<Integer>> grid = MiscUtil.splitChunks(configs.levelConfig.getById(1).getMatrix(), 10);
        assertEquals(6, grid.size());
        assertEquals(Arrays.asList(0, 102, 0, 0, 0, 0, 0, 102, 0, 0), grid.get(5));
        assertEquals(2, configs.levelConfig.getById(1).getRequire());
        // the jar table is read last, so every table before it was read too
        assertEquals(100, configs.jarConfig.pointByIndex(0));
    }
}
