/*
 * Maps the cardStatement table, holding only a transactionId string per row with no id column.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cardStatement")
public class CardStatement {

    @DatabaseField
    private String transactionId;

    /**
     * Package-private; ORMLite still uses it to build the rows it reads.
     */
    CardStatement() {
    }

    public String gettransactionId() {
        return transactionId;
    }
    public void settransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
