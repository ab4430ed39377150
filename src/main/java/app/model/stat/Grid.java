package app.model.stat;

import app.dialog.DialogData;

/**
 * Dialog payload with size, count and flag; nothing keeps them consistent.
 */
public class Grid extends DialogData {
    public int width, height;
    public int count;
    public boolean active;
}
