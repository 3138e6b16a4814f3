/*
 * Maps the deposit1 table: a generated id and a depositNumber1 string, also handed out through
 * getNumber for code working with DEPOSIT.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "deposit1")
public class Deposit1 extends DEPOSIT {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Unique, so creating a second row with the same number throws.
     */
    @DatabaseField(unique = true)
    private String depositNumber1;

    @Override
    public String getNumber() {
        return depositNumber1;
    }

    public String getDepositNumber1() {
        return depositNumber1;
    }

    public void setDepositNumber1(String depositNumber1) {
        this.depositNumber1 = depositNumber1;
    }
}
