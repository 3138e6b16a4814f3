/*
 * Maps the deposit3 table: a generated id and a depositNumber3 string, also returned by getNumber
 * for code that holds a DEPOSIT.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "deposit3")
public class Deposit3 extends DEPOSIT {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Unique, so a second row with the same number is rejected with an exception.
     */
    @DatabaseField(unique = true)
    private String depositNumber3;

    @Override
    public String getNumber() {
        return depositNumber3;
    }

    public String getDepositNumber3() {
        return depositNumber3;
    }


    public void setDepositNumber3(String depositNumber3) {
        this.depositNumber3 = depositNumber3;
    }
}
