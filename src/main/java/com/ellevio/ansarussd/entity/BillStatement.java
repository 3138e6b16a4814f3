/*
 * Maps the billStatement table, whose rows hold just one transactionId string and no id column.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "billStatement")
public class BillStatement {
    @DatabaseField
    private String transactionId;

        /**
         * ORMLite builds each row it reads back with this no-argument constructor.
         */
        BillStatement() {
    }
    public String gettransactionId() {
        return transactionId;
    }
    public void settransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
