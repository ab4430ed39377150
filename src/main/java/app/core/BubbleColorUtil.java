/*
 * Turns logical bubble colors into a tint and a sprite name through colorMap, a random permutation
 * built by shuffleColors(). All and None are handled before the map is read. Every other color is
 * looked up, so shuffleColors() must run first: switching on a null lookup result throws
 * NullPointerException.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class BubbleColorUtil {
    // Maps each logical bubble color to the color it is drawn with; rebuilt by shuffleColors()
    public static HashMap<BubbleColor, BubbleColor> colorMap = new HashMap<BubbleColor, BubbleColor>();

    public static Color getTintColor(BubbleColor color) {
        // All and None are never keys in colorMap, so they return white before the lookup.
        if (color == BubbleColor.All || color == BubbleColor.None) return Color.WHITE;
        switch (colorMap.get(color)) {
            case Red:
                return Color.RED;
            case Blue:
                return Color.BLUE;
            case Green:
                return Color.GREEN;
            case Purple:
                return Color.PURPLE;
            case Yellow:
                return Color.YELLOW;
            case Grey:
                return Color.LIGHT_GRAY;
            default:
                return null;
        }
    }

    public static BubbleColor colorByIndex(int index) {
        BubbleColor[] colors = BubbleColor.values();
        // Only indexes past the end fall back to the first constant. An index equal to
        // values().length returns values()[0].
        if (index >= colors.length) index = 0;
        return colors[index];
    }

    public static String getBubbleImagePath(BubbleColor color) {
        // The INGAME prefix sends this name to the ingame atlas in AssetLoader.getSprite(). The
        // empty string for None becomes null in getBallSprite().
        if (color == BubbleColor.All) return "INGAMEitem2.png";
        String sprite = "";
        if (color == BubbleColor.None) return sprite;
        switch (colorMap.get(color)) {
            case Red:
                sprite = "BALLbb_red.png";
                break;
            case Blue:
                sprite = "BALLbb_blue.png";
                break;
            case Green:
                sprite = "BALLbb_green.png";
                break;
            case Purple:
                sprite = "BALLbb_purple.png";
                break;
            case Yellow:
                sprite = "BALLbb_yellow.png";
                break;
            case Grey:
                sprite = "BALLbb_grey.png";
                break;
            default:
                break;
        }

        return sprite;
    }

    public static void shuffleColors() {
        colorMap.clear();
        ArrayList<BubbleColor> toMap = new ArrayList<>(Arrays.asList(BubbleColor.values()));
        toMap.remove(BubbleColor.All);
        toMap.remove(BubbleColor.None);
        ArrayList<BubbleColor> available = new ArrayList<>(Arrays.asList(BubbleColor.values()));
        available.remove(BubbleColor.All);
        available.remove(BubbleColor.None);
        Random rnd = new Random();
        // Each color takes one remaining entry, and that entry is removed, so no target is used
        // twice. With six colors the picks come from 6, then 5, and down to 1, giving a one-to-one
        // mapping.
        for (BubbleColor c : toMap) {
            int index = rnd.nextInt(available.size());
            colorMap.put(c, available.get(index));
            available.remove(index);
        }
    }
}
