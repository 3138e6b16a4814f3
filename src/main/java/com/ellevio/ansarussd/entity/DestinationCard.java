/*
 * Maps the destinationCard table: a generated id, an indexed card number and a name, both stored
 * as strings.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "destinationCard")
public class DestinationCard {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * A String keeps leading zeros an int would drop; the index speeds lookups but still allows
     * duplicates.
     */
    @DatabaseField(index = true)
    private String destinationCardNumber;

    @DatabaseField
    private String destinationCardName;

    public String getDestinationCardNumber() {
        return destinationCardNumber;
    }
    public void setDestinationCardNumber(String destinationCardNumber) {
        this.destinationCardNumber = destinationCardNumber;
    }
    public String getDestinationCardName() {
        return destinationCardName;
    }
    public void setDestinationCardName(String destinationCardName) {
        this.destinationCardName = destinationCardName;
    }
}
