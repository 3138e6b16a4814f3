/*
 * Maps the chargeStatement table: each row pairs a transactionId string with an int chargeNumber,
 * and there is no id column.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chargeStatement")
public class ChargeStatement {
    @DatabaseField
    private String transactionId;
    @DatabaseField
    private int chargeNumber;
    /**
     * Package-private; ORMLite builds rows read back through it.
     */
    ChargeStatement() {
    }
    public String gettransactionId() {
        return transactionId;
    }
    public void settransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public int getchargeNumber() {
        return chargeNumber;
    }
    public void setchargeNumber(int chargeNumber) {
        this.chargeNumber = chargeNumber;
    }
}
