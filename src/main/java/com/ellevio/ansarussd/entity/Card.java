/*
 * Maps a stored card to the card table: an id the database generates, an indexed int number, a
 * name and an int date, all read and written through DatabaseHelper's Card DAO.
 */
package com.ellevio.ansarussd.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "card")
public class Card {
    /**
     * Set by the database on create; no accessor exists, so only ORMLite reads and writes it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(index = true)
    private int cardNumber;

    @DatabaseField
    private String cardName;

    @DatabaseField
    private int date;

    /**
     * The card's security code is kept in memory only, never written to the database.
     */
    @DatabaseField(persisted = false)
    private int cvv2;



    public int getNumber() {
        return cardNumber;
    }
    public void setNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }
    public String getName() {
        return cardName;
    }
    public void setName(String cardname) {
        this.cardName = cardname;
    }
    public int getDate() {
        return date;
    }
    public void setDate(int date) {
        this.date = date;
    }
    /**
     * Cards read back from the table carry 0 here, since the column is never stored.
     */
    public int getCvv2() {
        return cvv2;
    }
    public void setCvv2(int cvv2) {
        this.cvv2 = cvv2;
    }
}
