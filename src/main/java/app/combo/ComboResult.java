/*
 * Plain holder for ComboBuilder's output: per-item points, reached record, total.
 */
package app.combo;

import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;

import java.util.List;

public class ComboResult {
    public List<Integer> points;
    public ComboConfigRecord record;
    public int total;
}
