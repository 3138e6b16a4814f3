/*
 * Maps the deposit2 table: a generated id and a depositNumber2 string, which getNumber returns as
 * well for callers using DEPOSIT.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "deposit2")
public class Deposit2 extends DEPOSIT {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Unique, so adding an existing number makes the DAO throw.
     */
    @DatabaseField(unique = true)
    private String depositNumber2;

    @Override
    public String getNumber() {
        return depositNumber2;
    }

    public String getDepositNumber2() {
        return depositNumber2;
    }

    public void setDepositNumber2(String depositNumber2) {
        this.depositNumber2 = depositNumber2;
    }

}
