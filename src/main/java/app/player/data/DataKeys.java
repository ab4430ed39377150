/*
 * Builds the string keys used for map entries, with a "K_" prefix, and splits slash-separated
 * paths into lists of field names.
 */
package app.player.data;

import java.util.ArrayList;
import java.util.Arrays;

public class DataKeys {
    public static String toKey(Object intValue) {
        return "K_" + intValue.toString();
    }

    public static ArrayList<String> splitPath(String s) {
        String[] path = s.split("/");
        return new ArrayList<>(Arrays.asList(path));
    }
}
