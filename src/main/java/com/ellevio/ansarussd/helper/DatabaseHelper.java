/*
 * Keeps the app's local SQLite data through ORMLite: it opens the database file at version 1,
 * creates twelve tables on first open, and on a version rise drops them all and rebuilds them
 * empty. Each table gets one DAO that is built on its first request and cached in a field until
 * close() clears it. The Get, add, update and delete methods are mostly one-line calls on those
 * cached DAOs, so database errors reach callers as unchecked RuntimeExceptions rather than
 * SQLException. Only Card has update and delete-all, and the four statement tables only have add
 * methods.
 */
package com.ellevio.ansarussd.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ellevio.ansarussd.entity.BillStatement;
import com.ellevio.ansarussd.entity.Card;
import com.ellevio.ansarussd.entity.CardStatement;
import com.ellevio.ansarussd.entity.ChargeStatement;
import com.ellevio.ansarussd.entity.CharityStatement;
import com.ellevio.ansarussd.entity.Configuration;
import com.ellevio.ansarussd.entity.Deposit0;
import com.ellevio.ansarussd.entity.Deposit1;
import com.ellevio.ansarussd.entity.Deposit2;
import com.ellevio.ansarussd.entity.Deposit3;
import com.ellevio.ansarussd.entity.DestinationCard;
import com.ellevio.ansarussd.entity.DestinationDeposit;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "ansarussd.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 1;

    // lazily created DAOs, one per table
    private RuntimeExceptionDao<Card, String> CardRuntimeDao = null;
    private RuntimeExceptionDao<Deposit0, String> DepositRuntimeDao = null;
    private RuntimeExceptionDao<Deposit1, String> Deposit1RuntimeDao = null;
    private RuntimeExceptionDao<Deposit2, String> Deposit2RuntimeDao = null;
    private RuntimeExceptionDao<Deposit3, String> Deposit3RuntimeDao = null;
    private RuntimeExceptionDao<DestinationDeposit, String> DestinationDepositRuntimeDao = null;
    private RuntimeExceptionDao<DestinationCard, String> DestinationCardRuntimeDao = null;
    private RuntimeExceptionDao<CardStatement, String> CardStatementRuntimeDao = null;
    private RuntimeExceptionDao<ChargeStatement, String> ChargeStatementRuntimeDao = null;
    private RuntimeExceptionDao<BillStatement, String> BillStatementRuntimeDao = null;
    private RuntimeExceptionDao<CharityStatement, String> CharityStatementRuntimeDao = null;
    /**
     * close() resets every field here to null, so the next getter call asks for the DAO again.
     */
    private RuntimeExceptionDao<Configuration, String> ConfigurationRuntimeDao = null;

    /**
     * Passing null as the cursor factory makes Android use its default cursors; the name and
     * version decide which file opens and whether onCreate or onUpgrade runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the Card DAO on the first call and hands back the same one after that, until close()
     * resets the field; the other getters below follow this pattern.
     */
    public RuntimeExceptionDao<Card, String> getCardDataDao() {
        if (CardRuntimeDao == null) {
            // getRuntimeExceptionDao wraps each SQLException the DAO throws in a RuntimeException,
            // so callers need no try/catch.
            CardRuntimeDao = getRuntimeExceptionDao(Card.class);
        }
        return CardRuntimeDao;
    }
    public RuntimeExceptionDao<Deposit0, String> getDepositDataDao() {
        if (DepositRuntimeDao == null) {
            DepositRuntimeDao = getRuntimeExceptionDao(Deposit0.class);
        }
        return DepositRuntimeDao;
    }
    public RuntimeExceptionDao<Deposit1, String> getDeposit1DataDao() {
        if (Deposit1RuntimeDao == null) {
            Deposit1RuntimeDao = getRuntimeExceptionDao(Deposit1.class);
        }
        return Deposit1RuntimeDao;
    }
    public RuntimeExceptionDao<Deposit2, String> getDeposit2DataDao() {
        if (Deposit2RuntimeDao == null) {
            Deposit2RuntimeDao = getRuntimeExceptionDao(Deposit2.class);
        }
        return Deposit2RuntimeDao;
    }
    public RuntimeExceptionDao<Deposit3, String> getDeposit3DataDao() {
        if (Deposit3RuntimeDao == null) {
            Deposit3RuntimeDao = getRuntimeExceptionDao(Deposit3.class);
        }
        return Deposit3RuntimeDao;
    }
    public RuntimeExceptionDao<DestinationDeposit, String> getDestinationDepositDataDao() {
        if (DestinationDepositRuntimeDao == null) {
            DestinationDepositRuntimeDao = getRuntimeExceptionDao(DestinationDeposit.class);
        }
        return DestinationDepositRuntimeDao;
    }
    public RuntimeExceptionDao<DestinationCard, String> getDestinationCardDataDao() {
        if (DestinationCardRuntimeDao == null) {
            DestinationCardRuntimeDao = getRuntimeExceptionDao(DestinationCard.class);
        }
        return DestinationCardRuntimeDao;
    }
    public RuntimeExceptionDao<CardStatement, String> getCardStatementDataDao() {
        if (CardStatementRuntimeDao == null) {
            CardStatementRuntimeDao = getRuntimeExceptionDao(CardStatement.class);
        }
        return CardStatementRuntimeDao;
    }
    public RuntimeExceptionDao<ChargeStatement, String> getChargeStatementDataDao() {
        if (ChargeStatementRuntimeDao == null) {
            ChargeStatementRuntimeDao = getRuntimeExceptionDao(ChargeStatement.class);
        }
        return ChargeStatementRuntimeDao;
    }
    public RuntimeExceptionDao<BillStatement, String> getBillStatementDataDao() {
        if (BillStatementRuntimeDao == null) {
            BillStatementRuntimeDao = getRuntimeExceptionDao(BillStatement.class);
        }
        return BillStatementRuntimeDao;
    }
    public RuntimeExceptionDao<CharityStatement, String> getCharityStatementDataDao() {
        if (CharityStatementRuntimeDao == null) {
            CharityStatementRuntimeDao = getRuntimeExceptionDao(CharityStatement.class);
        }
        return CharityStatementRuntimeDao;
    }
    public RuntimeExceptionDao<Configuration, String> getConfigurationDataDao() {
        if (ConfigurationRuntimeDao == null) {
            ConfigurationRuntimeDao = getRuntimeExceptionDao(Configuration.class);
        }
        return ConfigurationRuntimeDao;
    }
    /**
     * Reads through this instance's cached DAO, so no further connection is opened. An empty table
     * gives an empty list. Every Get method below works the same way.
     */
    public List<Card> GetData() {
        return getCardDataDao().queryForAll();
    }

    /**
     * Each deposit table is read on its own, and nothing here merges Deposit0 to Deposit3, though
     * DEPOSIT.getNumber lets a caller treat their rows alike.
     */
    public List<Deposit0> GetDeposit() {
        return getDepositDataDao().queryForAll();
    }
    public List<Deposit1> GetDeposit1() {
        return getDeposit1DataDao().queryForAll();
    }
    public List<Deposit2> GetDeposit2() {
        return getDeposit2DataDao().queryForAll();
    }
    public List<Deposit3> GetDeposit3() {
        return getDeposit3DataDao().queryForAll();
    }
    public List<DestinationDeposit> GetDestinationDeposit() {
        return getDestinationDepositDataDao().queryForAll();
    }
    public List<DestinationCard> GetDestinationCard() {
        return getDestinationCardDataDao().queryForAll();
    }
    public List<Configuration> GetDataConfiguration() {
        return getConfigurationDataDao().queryForAll();
    }

    /**
     * Inserts one row and returns the count ORMLite reports, 1 on success; ORMLite also writes the
     * generated id back into card, which later update and delete calls rely on.
     */
    public int addData(Card card) {
        return getCardDataDao().create(card);
    }
    /**
     * depositNumber0 is unique, so adding a number already stored throws a RuntimeException
     * instead of returning 0.
     */
    public int addDeposit(Deposit0 deposit) {
        return getDepositDataDao().create(deposit);
    }
    public int addDeposit1(Deposit1 deposit) {
        return getDeposit1DataDao().create(deposit);
    }
    public int addDeposit2(Deposit2 deposit) {
        return getDeposit2DataDao().create(deposit);
    }
    public int addDeposit3(Deposit3 deposit) {
        return getDeposit3DataDao().create(deposit);
    }
    /**
     * No uniqueness is enforced on this table, so adding the same destination twice stores two
     * rows.
     */
    public int addDestinationDeposit(DestinationDeposit destinationDeposit) {
        return getDestinationDepositDataDao().create(destinationDeposit);
    }
    public int addDestinationCard(DestinationCard destinationCard) {
        return getDestinationCardDataDao().create(destinationCard);
    }
    /**
     * The addData overloads choose the table from the argument's compile-time type; a bare null
     * argument would not compile, since every overload fits it.
     */
    public int addData(CardStatement cardStatement) {
        return getCardStatementDataDao().create(cardStatement);
    }
    public int addData(ChargeStatement chargeStatement) {
        return getChargeStatementDataDao().create(chargeStatement);
    }
    public int addData(BillStatement billStatement) {
        return getBillStatementDataDao().create(billStatement);
    }
    public int addData(CharityStatement charityStatement) {
        return getCharityStatementDataDao().create(charityStatement);
    }
    public int addData(Configuration configuration) {
        return getConfigurationDataDao().create(configuration);
    }
    /**
     * ORMLite's update matches the row by the card's id and rewrites every stored column; cvv2 is
     * not stored, and a card never created, with id 0, changes no row.
     */
    public void updateData(Card card) {
        getCardDataDao().update(card);
    }
    /**
     * Loads every card into memory and then deletes that list by id; on an empty table the list is
     * empty and nothing is removed. Other tables have no such method.
     */
    public void deleteAll() {
        RuntimeExceptionDao<Card, String> runtimeExceptionDao = getCardDataDao();
        List<Card> list = runtimeExceptionDao.queryForAll();
        runtimeExceptionDao.delete(list);
    }
    /**
     * Deletes by the card's id, so pass an object that came from GetData or addData; one with id 0
     * matches no row and nothing is removed.
     */
    public void deleteData(Card card) {
        getCardDataDao().delete(card);
    }
    /**
     * Like deleteData, each delete below removes the row whose id matches the given object and
     * discards the count ORMLite returns.
     */
    public void deleteDeposit(Deposit0 deposit) {
        getDepositDataDao().delete(deposit);
    }
    public void deleteDeposit1(Deposit1 deposit) {
        getDeposit1DataDao().delete(deposit);
    }
    public void deleteDeposit2(Deposit2 deposit) {
        getDeposit2DataDao().delete(deposit);
    }
    public void deleteDeposit3(Deposit3 deposit) {
        getDeposit3DataDao().delete(deposit);
    }
    public void deleteDestinationCard(DestinationCard destinationCard) {
        getDestinationCardDataDao().delete(destinationCard);
    }
    public void deleteDestinationDeposit(DestinationDeposit destinationDeposit) {
        getDestinationDepositDataDao().delete(destinationDeposit);
    }

    /**
     * super.close() shuts the connection source first; nulling the twelve cached DAOs afterward
     * makes each getter call getRuntimeExceptionDao again on next use instead of reusing a wrapper
     * from before the close.
     */
    @Override
    public void close() {
        super.close();
        CardRuntimeDao = null;
        DepositRuntimeDao = null;
        Deposit1RuntimeDao = null;
        Deposit2RuntimeDao = null;
        Deposit3RuntimeDao = null;
        DestinationDepositRuntimeDao = null;
        DestinationCardRuntimeDao = null;
        CardStatementRuntimeDao = null;
        ChargeStatementRuntimeDao = null;
        BillStatementRuntimeDao = null;
        CharityStatementRuntimeDao = null;
        ConfigurationRuntimeDao = null;
    }
    /**
     * Runs once, when the database file is first made, and creates one table per entity from its
     * ORMLite annotations in the order listed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, Card.class);
            TableUtils.createTable(connectionSource, Deposit0.class);
            TableUtils.createTable(connectionSource, Deposit1.class);
            TableUtils.createTable(connectionSource, Deposit2.class);
            TableUtils.createTable(connectionSource, Deposit3.class);
            TableUtils.createTable(connectionSource, DestinationDeposit.class);
            TableUtils.createTable(connectionSource, DestinationCard.class);
            TableUtils.createTable(connectionSource, CardStatement.class);
            TableUtils.createTable(connectionSource, ChargeStatement.class);
            TableUtils.createTable(connectionSource, BillStatement.class);
            TableUtils.createTable(connectionSource, CharityStatement.class);
            TableUtils.createTable(connectionSource, Configuration.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Android runs onCreate inside a transaction, so rethrowing unchecked rolls back any
            // tables already made and the open fails instead of leaving a partial schema.
            throw new RuntimeException(e);
        }
    }
    /**
     * Ignores oldVersion and newVersion: any version rise drops all twelve tables and rebuilds
     * them empty through onCreate, so stored data does not survive an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // Passing true makes dropTable ignore errors, so a table absent from the old file does
            // not stop the rest from being dropped.
            TableUtils.dropTable(connectionSource, Card.class, true);
            TableUtils.dropTable(connectionSource, Deposit0.class, true);
            TableUtils.dropTable(connectionSource, Deposit1.class, true);
            TableUtils.dropTable(connectionSource, Deposit2.class, true);
            TableUtils.dropTable(connectionSource, Deposit3.class, true);
            TableUtils.dropTable(connectionSource, DestinationDeposit.class, true);
            TableUtils.dropTable(connectionSource, DestinationCard.class, true);
            TableUtils.dropTable(connectionSource, CardStatement.class, true);
            TableUtils.dropTable(connectionSource, ChargeStatement.class, true);
            TableUtils.dropTable(connectionSource, BillStatement.class, true);
            TableUtils.dropTable(connectionSource, CharityStatement.class, true);
            TableUtils.dropTable(connectionSource, Configuration.class, true);
            // Rebuilding through onCreate keeps the table list in one place; a table added there
            // but not dropped above would already exist, and createTable would then throw.
            onCreate(sqLiteDatabase, connectionSource);

        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            // Thrown unchecked so the upgrade transaction rolls back and the old tables stay as
            // they were.
            throw new RuntimeException(e);
        }
    }
}
