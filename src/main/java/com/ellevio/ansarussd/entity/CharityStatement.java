/*
 * Maps the charityStatement table, each row a single transactionId string with no id column.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "charityStatement")
public class CharityStatement {
    @DatabaseField
    private String transactionId;
    /**
     * ORMLite uses this no-argument constructor for the rows it reads.
     */
    CharityStatement() {
    }
    public String gettransactionId() {
        return transactionId;
    }
    public void settransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
