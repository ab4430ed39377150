/*
 * Converts a count of shown items into per-item combo points from the combo config records,
 * returning the list, their sum and the record reached.
 */
package app.combo;

import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;

import app.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class ComboBuilder {
    public static ComboResult buildCombo(int shown) {
        List<ComboConfigRecord> records = ConfigManager.getInstance().comboConfig.getAll();
        List<Integer> points = new ArrayList<Integer>();

        int r = 0;

        int comboRecordIndex = 0;
        int remaining = records.get(0).getAmount();

        int total = 0;

        while (r < shown) {
            int point = records.get(comboRecordIndex).getPoint();
            total += point;
            points.add(point);
            r++;

            remaining--;

            // move on to the next record once this one's amount is used up
            if (remaining <= 0 && comboRecordIndex < records.size() - 1) {
                comboRecordIndex++;
                remaining = records.get(comboRecordIndex).getAmount();
            }
        }

        ComboResult result = new ComboResult();
        result.points = points;
        result.record = records.get(comboRecordIndex);
        result.total = total;

        return result;
    }
    
}
