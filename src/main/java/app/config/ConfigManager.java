/*
 * Loads nine game configuration objects from Java-serialized assets bundled with the app and keeps
 * them in one shared instance. getInstance creates that instance on first use, with every field
 * holding a freshly constructed default object. loadConfigs then replaces the fields one by one,
 * in a fixed order, by reading each file under configs/ through libGDX internal file handles. An
 * IOException or ClassNotFoundException is printed and stops the sequence, so fields after the
 * failing file keep their defaults.
 */
package app.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfig;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfig;
import com.quatelio.bunnybubble.config.comboConfig.ComboConfig;
import com.quatelio.bunnybubble.config.dailyLoginConfig.DailyLoginConfig;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfig;
import com.quatelio.bunnybubble.config.jarConfig.JarConfig;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfig;
import com.quatelio.bunnybubble.config.questType.QuestTypeConfig;
import com.quatelio.bunnybubble.config.spinConfig.SpinConfig;

import java.io.IOException;
import java.io.ObjectInputStream;

public class ConfigManager
{
	/**
	 * Public and static, so it can also be assigned directly, bypassing getInstance.
	 */
	public static ConfigManager instance;
	
	/**
	 * These defaults stay in use until loadConfigs replaces them, and also stay for any file that
	 * loading never reaches.
	 */
	public LevelConfig        levelConfig        = new LevelConfig();
	public ItemConfig         itemConfig         = new ItemConfig();
	public SpinConfig         spinConfig         = new SpinConfig();
	public QuestTypeConfig    questTypeConfig    = new QuestTypeConfig();
	public AchievementConfig  achievementConfig  = new AchievementConfig();
	public BubbleConfig       bubbleConfig       = new BubbleConfig();
	public JarConfig          jarConfig          = new JarConfig();
	public ComboConfig        comboConfig        = new ComboConfig();
	public DailyLoginConfig   dailyLoginConfig   = new DailyLoginConfig();
	
	public static ConfigManager getInstance()
	{
		if (instance == null)
		{
			instance = new ConfigManager();
		}
		return instance;
	}
	
	public void loadConfigs()
	{
		ObjectInputStream in = null;
		try
		{
			FileHandle file;
			
			// Gdx.files is only available once the libGDX application has started, so loadConfigs
			// must run after that.
			file = Gdx.files.internal("configs/LevelConfig");
			in = new ObjectInputStream(file.read());
			// readObject returns Object; a wrong type here throws ClassCastException, which the
			// catch below does not handle and which reaches the caller.
			levelConfig = (LevelConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/ItemConfig");
			in = new ObjectInputStream(file.read());
			itemConfig = (ItemConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/BubbleConfig");
			in = new ObjectInputStream(file.read());
			bubbleConfig = (BubbleConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/SpinConfig");
			in = new ObjectInputStream(file.read());
			spinConfig = (SpinConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/QuestTypeConfig");
			in = new ObjectInputStream(file.read());
			questTypeConfig = (QuestTypeConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/AchievementConfig");
			in = new ObjectInputStream(file.read());
			achievementConfig = (AchievementConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/ComboConfig");
			in = new ObjectInputStream(file.read());
			comboConfig = (ComboConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/DailyLoginConfig");
			in = new ObjectInputStream(file.read());
			dailyLoginConfig = (DailyLoginConfig) in.readObject();
			in.close();
			
			file = Gdx.files.internal("configs/JarConfig");
			in = new ObjectInputStream(file.read());
			jarConfig = (JarConfig) in.readObject();
			in.close();
		}
		catch (IOException | ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the stream left open when an exception interrupts a read, so the asset handle
			// is released.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
