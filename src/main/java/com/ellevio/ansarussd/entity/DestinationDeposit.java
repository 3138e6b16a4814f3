/*
 * Maps the destinationDeposit table, each row a generated id, an indexed deposit number string and
 * a name, saved and deleted through DatabaseHelper.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "destinationDeposit")
public class DestinationDeposit {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Indexed but not unique, unlike the deposit0 to deposit3 numbers, so the same number can be
     * stored twice.
     */
    @DatabaseField(index = true)
    private String destinationDepositNumber;

    @DatabaseField
    private String destinationDepositName;

    public String getDestinationDepositNumber() {
        return destinationDepositNumber;
    }
    public void setDestinationDepositNumber(String destinationDepositNumber) {
        this.destinationDepositNumber = destinationDepositNumber;
    }
    public String getDestinationDepositName() {
        return destinationDepositName;
    }
    public void setDestinationDepositName(String destinationDepositName) {
        this.destinationDepositName = destinationDepositName;
    }
}
