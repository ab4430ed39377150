package com.quatelio.bunnybubble.config.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every config table: its rows, as ConfigManager reads them back from configs/* by Java
 * serialization.
 */
public class BYDataTable<T> implements Serializable {
    public static final long serialVersionUID = 1L;

    public List<T> records = new ArrayList<>();

    public BYDataTable() {
    }

    public BYDataTable(List<T> records) {
        this.records = records;
    }
}
