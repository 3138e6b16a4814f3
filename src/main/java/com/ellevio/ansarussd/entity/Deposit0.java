/*
 * Maps the deposit0 table: a generated id plus a depositNumber0 string, which getNumber also
 * returns for callers holding a DEPOSIT.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "deposit0")
public class Deposit0 extends DEPOSIT {
   @DatabaseField(generatedId = true)
    private int id;

    /**
     * Unique, so inserting a number already stored makes the DAO throw.
     */
    @DatabaseField(unique = true)
    private String depositNumber0;

    public String getDepositNumber0() {
        return depositNumber0;
    }

    @Override
    public String getNumber() {
        return depositNumber0;
    }

    public void setDepositNumber0(String depositNumber0) {
        this.depositNumber0 = depositNumber0;
    }
}
