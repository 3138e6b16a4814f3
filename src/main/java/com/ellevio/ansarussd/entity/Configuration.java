package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Configuration table that DatabaseHelper creates and drops with the others.
 */
@DatabaseTable(tableName = "configuration")
public class Configuration {
    @DatabaseField(generatedId = true)
    private int id;
}
