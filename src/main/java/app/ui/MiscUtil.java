/*
 * Helpers for parsing semicolon-separated integers, formatting second counts as clock text and
 * picking random integers.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Random;

public class MiscUtil {

    public static ArrayList<Integer> parseIntList(String data) {
        ArrayList<Integer> intList = new ArrayList<>();
        // Non-numeric parts throw NumberFormatException. split drops trailing empty parts, so
        // "1;2;" gives [1, 2].
        if (data.isEmpty()) return intList;
        for (String line : data.split(";")) {
            int value = Integer.parseInt(line);
            intList.add(value);
        }
        return intList;
    }

    public static ArrayList<ArrayList<Integer>> splitChunks(String data, int count) {
        ArrayList<ArrayList<Integer>> out = new ArrayList<>();
        ArrayList<Integer> points = parseIntList(data);
        int i = 0;
        while (i < points.size()) {
            // Example: "1;2;3;4;5" with count 2 gives [[1,2],[3,4],[5]]; count must be positive.
            out.add(new ArrayList(points.subList(i, Math.min(i + count, points.size()))));
            i += count;
        }
        return out;
    }

    public static String formatHours(int secondsLeft) {
        int hours = secondsLeft / 3600;
        // Example: 3725 gives hours 1 and formatMinutes(125), so "01:02:05".
        return (hours < 10 ? "0" + hours : hours + "") + ":" + formatMinutes(secondsLeft - hours * 3600);
    }

    public static String formatMinutes(int secondsLeft) {
        // Minutes aren't capped at 59: 3725 on its own gives "62:05".
        int minutes = secondsLeft / 60;
        String minutesText = minutes < 10 ? "0" + minutes : minutes + "";
        int seconds = secondsLeft % 60;
        return minutesText + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
    }

    public static int randomBetween(int a, int b) {
        int max = a >= b ? a : b;
        int min = a >= b ? b : a;
        // Inclusive at both ends and order-free: (5, 2) returns a value from 2 to 5.
        return new Random().nextInt(max - min + 1) + min;
    }
}
