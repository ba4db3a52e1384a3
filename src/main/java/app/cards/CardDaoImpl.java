/*
 * Stores and loads card records in a SQLite cards table through Room, mapping sixteen CardEntity
 * properties to sixteen columns. The constructor builds an insert adapter and an update adapter,
 * each of which binds an entity into the placeholders of its own SQL. The insert methods take the
 * insert adapter's shared statement, bind it, execute it and release it inside a write
 * transaction. The read methods take a pooled query, walk the cursor and turn each column back
 * into a property, then close the cursor and release the query in finally. Every method hands its
 * work to CoroutinesRoom.execute, so callers suspend instead of blocking. Booleans are stored as
 * 0/1 integers and the balance as BigDecimal text.
 */
package app.cards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.nagapay.data.entity.CardEntity;

import com.landarix.nagapay.data.cache.Converters;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

/**
 * Each method takes a Continuation and returns Object, the suspend-function calling convention;
 * CoroutinesRoom.execute runs the Callable and completes that continuation with the Callable's
 * result.
 */
public final class CardDaoImpl implements CardRepository {
    /**
     * Every transaction, statement and query in this class goes through this one database, and
     * both adapters are built against it.
     */
    public final RoomDatabase database;

    /**
     * Holds a compiled INSERT statement that is reused across calls; a caller must acquire it,
     * bind every placeholder, execute it and release it before another caller can reuse it.
     */
    public final CardInsertionAdapter insertAdapter;

    /**
     * Built with the argument 4; the code here only passes it to Objects.requireNonNull and
     * converts the balance inline with BigDecimal.
     */
    public final Converters balanceConverter = new Converters(4);

    /**
     * Binds an entity into the UPDATE statement built in the constructor, which has one more
     * placeholder than the insert: the id in its WHERE clause.
     */
    public final CardUpdateAdapter updateAdapter;

    public CardDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind numbers follow the column list in createQuery, so 1 is id and 16 is balance;
        // changing the order in one place means changing it in the other.
        this.insertAdapter = new CardInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CardEntity entity) {
                // Placeholder 1 is the id and is bound with no null check, unlike every other
                // placeholder here.
                statement.bindLong(1, entity.getId());
                // Each nullable String is bound as SQL NULL when absent, because bindString does
                // not accept null. Both branches bind the position, so every placeholder is
                // overwritten on each call and no value carries over from the previous entity.
                if (entity.getStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStatus());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplayName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                // The getIbscuredNumber value goes to the obscured_card_number column.
                if (entity.getIbscuredNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIbscuredNumber());
                }
                // Three states map to the column: null becomes NULL, true becomes 1 and false
                // becomes 0; for example isMainCard() == false binds 0.
                final Integer _tmp = entity.isMainCard() == null ? null : (entity.isMainCard() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                // Same three-way mapping as is_main_card: null, 1 or 0.
                final Integer _tmp_1 = entity.isDamaged() == null ? null : (entity.isDamaged() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                if (entity.getCourierCompanyName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCourierCompanyName());
                }
                if (entity.getCardDesignCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCardDesignCode());
                }
                // Expiration year and month are bound as text exactly as the entity holds them.
                if (entity.getExpirationYear() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExpirationYear());
                }
                if (entity.getExpirationMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getExpirationMonth());
                }
                if (entity.getTrackingNumber() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTrackingNumber());
                }
                if (entity.getTrackingMethodId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTrackingMethodId());
                }
                if (entity.getTrackingMethodDetail() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTrackingMethodDetail());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCurrency());
                }
                // The balance is stored as BigDecimal.toString text, which keeps the scale: 12.50
                // binds "12.50", and the read methods parse it back to 12.50 with scale 2.
                final BigDecimal balance = entity.getBalance();
                Objects.requireNonNull(balanceConverter);
                // A null balance is written as NULL, not as "0".
                final String _tmp_2 = balance == null ? null : balance.toString();
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }
            }

            //language=SQL
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: when the new row collides with an existing row on a unique
                // constraint, SQLite deletes the old row before inserting, so the stored row holds
                // only the new values.
                return "INSERT OR REPLACE INTO `cards` (`id`,`status`,`card_display_name`,`type`,`obscured_card_number`,`is_main_card`,`is_damaged`,`courier_company_name`,`card_design_code`,`expiration_year`,`expiration_month`,`tracking_number`,`tracking_method_id`,`tracking_method_detail`,`currency`,`balance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same sixteen values as the insert adapter in the same positions, then adds the
        // id again for the WHERE clause.
        this.updateAdapter = new CardUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CardEntity entity) {
                // Placeholder 1 sets id to the entity's own id, so the matched row keeps its id.
                statement.bindLong(1, entity.getId());
                if (entity.getStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStatus());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplayName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getIbscuredNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIbscuredNumber());
                }
                final Integer _tmp = entity.isMainCard() == null ? null : (entity.isMainCard() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                final Integer _tmp_1 = entity.isDamaged() == null ? null : (entity.isDamaged() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                if (entity.getCourierCompanyName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCourierCompanyName());
                }
                if (entity.getCardDesignCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCardDesignCode());
                }
                if (entity.getExpirationYear() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExpirationYear());
                }
                if (entity.getExpirationMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getExpirationMonth());
                }
                if (entity.getTrackingNumber() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTrackingNumber());
                }
                if (entity.getTrackingMethodId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTrackingMethodId());
                }
                if (entity.getTrackingMethodDetail() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTrackingMethodDetail());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCurrency());
                }
                final BigDecimal balance = entity.getBalance();
                Objects.requireNonNull(balanceConverter);
                final String _tmp_2 = balance == null ? null : balance.toString();
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }
                // Placeholder 17 selects the row to change; with the same id as placeholder 1, an
                // entity whose id has no row changes nothing.
                statement.bindLong(17, entity.getId());
            }

            // UPDATE OR REPLACE: if the new values collide with another row on a unique
            // constraint, SQLite deletes that other row instead of failing the update.
            @Override
            public String createQuery() {
                //language=SQL
                return "UPDATE OR REPLACE `cards` SET `id` = ?,`status` = ?,`card_display_name` = ?,`type` = ?,`obscured_card_number` = ?,`is_main_card` = ?,`is_damaged` = ?,`courier_company_name` = ?,`card_design_code` = ?,`expiration_year` = ?,`expiration_month` = ?,`tracking_number` = ?,`tracking_method_id` = ?,`tracking_method_detail` = ?,`currency` = ?,`balance` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so either every card is stored or, if any insert
     * throws, none are; an empty list commits an empty transaction.
     */
    @Override
    public Object insertCards(final List<CardEntity> cards, final Continuation<? super Unit> $completion) {
        // The true argument asks CoroutinesRoom to run the Callable as a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Checks that the call is not on the main thread before any database work starts.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // One statement serves the whole batch: each card is bound over the previous
                    // card's values and executed again, which works because bind sets all sixteen
                    // placeholders every time.
                    final SupportSQLiteStatement statement = insertAdapter.acquire();
                    try {
                        for (CardEntity card : cards) {
                            insertAdapter.bind(statement, card);
                            // The row id returned by executeInsert is ignored.
                            statement.executeInsert();
                        }
                    } finally {
                        // In finally, so the statement goes back through release() even when a row fails
                        // partway.
                        insertAdapter.release(statement);
                    }
                    // Reached only if every insert succeeded; when this is skipped, endTransaction
                    // rolls back the earlier rows of the batch.
                    database.setTransactionSuccessful();
                    // Unit is the value passed back through the continuation; the caller gets no
                    // row ids.
                    return Unit.INSTANCE;
                } finally {
                    // In finally, so the transaction is closed, either committed or rolled back,
                    // on success and on any exception.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Writes the card, overwriting every column of any row whose id equals the card's id.
     */
    @Override
    public Object insertCard(final CardEntity card, final Continuation<? super Unit> $completion) {
        // Same transaction and statement handling as insertCards, but for a single card.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Checks that the write does not run on the main thread.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final SupportSQLiteStatement statement = insertAdapter.acquire();
                    try {
                        insertAdapter.bind(statement, card);
                        // INSERT OR REPLACE: a new id adds a row, an existing id replaces it.
                        statement.executeInsert();
                    } catch (Throwable throwable) {
                        // Releases the statement on failure before rethrowing;
                        // setTransactionSuccessful is then skipped, so the insert is rolled back.
                        insertAdapter.release(statement);
                        throw throwable;
                    }
                    // Hand the shared statement back so it can be reused
                    insertAdapter.release(statement);
                    // Marks the transaction successful only after the insert has returned.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits here if the transaction was marked successful, otherwise rolls back.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reads every row of cards, with no filter and no ORDER BY, outside a transaction (false), and
     * returns a new list.
     */
    @Override
    public Object getCards(final Continuation<? super List<CardEntity>> $completion) {
        // A pooled query with no bind arguments; it is acquired before execute and released in the
        // Callable's finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from cards", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CardEntity>>() {
            @Override
            public List<CardEntity> call() throws Exception {
                // Runs the query on the database and returns the cursor directly (false means the
                // cursor is not copied); the cursor must be closed, which the finally below does.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are resolved once, before the loop; getColumnIndexOrThrow
                    // throws if a column is missing, so a schema without one of these sixteen
                    // names fails here instead of returning partial entities.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "card_display_name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIbscuredNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "obscured_card_number");
                    final int _cursorIndexOfIsMainCard = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main_card");
                    final int _cursorIndexOfIsDamaged = CursorUtil.getColumnIndexOrThrow(_cursor, "is_damaged");
                    final int _cursorIndexOfCourierCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_company_name");
                    final int _cursorIndexOfCardDesignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "card_design_code");
                    final int _cursorIndexOfExpirationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_year");
                    final int _cursorIndexOfExpirationMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_month");
                    final int _cursorIndexOfTrackingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_number");
                    final int _cursorIndexOfTrackingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_method_id");
                    final int _cursorIndexOfTrackingMethodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_method_detail");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    // Sized from the row count; an empty table gives an empty list, never null.
                    final List<CardEntity> _result = new ArrayList<CardEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // turn and returns false after the last.
                    while (_cursor.moveToNext()) {
                        final CardEntity _item;
                        _item = new CardEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpStatus;
                        // Checks isNull before getString so that a NULL column becomes a null
                        // property instead of a string.
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpIbscuredNumber;
                        if (_cursor.isNull(_cursorIndexOfIbscuredNumber)) {
                            _tmpIbscuredNumber = null;
                        } else {
                            _tmpIbscuredNumber = _cursor.getString(_cursorIndexOfIbscuredNumber);
                        }
                        _item.setIbscuredNumber(_tmpIbscuredNumber);
                        final Boolean _tmpIsMainCard;
                        final Integer _tmp;
                        // Reads the stored 0/1 back into a Boolean: NULL gives null, 0 gives
                        // false, and any other integer gives true, so a stored 2 reads as true.
                        if (_cursor.isNull(_cursorIndexOfIsMainCard)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsMainCard);
                        }
                        _tmpIsMainCard = _tmp == null ? null : _tmp != 0;
                        _item.setMainCard(_tmpIsMainCard);
                        final Boolean _tmpIsDamaged;
                        final Integer _tmp_1;
                        // Same Boolean decoding for is_damaged.
                        if (_cursor.isNull(_cursorIndexOfIsDamaged)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDamaged);
                        }
                        _tmpIsDamaged = _tmp_1 == null ? null : _tmp_1 != 0;
                        _item.setDamaged(_tmpIsDamaged);
                        final String _tmpCourierCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCourierCompanyName)) {
                            _tmpCourierCompanyName = null;
                        } else {
                            _tmpCourierCompanyName = _cursor.getString(_cursorIndexOfCourierCompanyName);
                        }
                        _item.setCourierCompanyName(_tmpCourierCompanyName);
                        final String _tmpCardDesignCode;
                        if (_cursor.isNull(_cursorIndexOfCardDesignCode)) {
                            _tmpCardDesignCode = null;
                        } else {
                            _tmpCardDesignCode = _cursor.getString(_cursorIndexOfCardDesignCode);
                        }
                        _item.setCardDesignCode(_tmpCardDesignCode);
                        final String _tmpExpirationYear;
                        if (_cursor.isNull(_cursorIndexOfExpirationYear)) {
                            _tmpExpirationYear = null;
                        } else {
                            _tmpExpirationYear = _cursor.getString(_cursorIndexOfExpirationYear);
                        }
                        _item.setExpirationYear(_tmpExpirationYear);
                        final String _tmpExpirationMonth;
                        if (_cursor.isNull(_cursorIndexOfExpirationMonth)) {
                            _tmpExpirationMonth = null;
                        } else {
                            _tmpExpirationMonth = _cursor.getString(_cursorIndexOfExpirationMonth);
                        }
                        _item.setExpirationMonth(_tmpExpirationMonth);
                        final String _tmpTrackingNumber;
                        if (_cursor.isNull(_cursorIndexOfTrackingNumber)) {
                            _tmpTrackingNumber = null;
                        } else {
                            _tmpTrackingNumber = _cursor.getString(_cursorIndexOfTrackingNumber);
                        }
                        _item.setTrackingNumber(_tmpTrackingNumber);
                        final String _tmpTrackingMethodId;
                        if (_cursor.isNull(_cursorIndexOfTrackingMethodId)) {
                            _tmpTrackingMethodId = null;
                        } else {
                            _tmpTrackingMethodId = _cursor.getString(_cursorIndexOfTrackingMethodId);
                        }
                        _item.setTrackingMethodId(_tmpTrackingMethodId);
                        final String _tmpTrackingMethodDetail;
                        if (_cursor.isNull(_cursorIndexOfTrackingMethodDetail)) {
                            _tmpTrackingMethodDetail = null;
                        } else {
                            _tmpTrackingMethodDetail = _cursor.getString(_cursorIndexOfTrackingMethodDetail);
                        }
                        _item.setTrackingMethodDetail(_tmpTrackingMethodDetail);
                        final String _tmpCurrency;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        _item.setCurrency(_tmpCurrency);
                        final BigDecimal _tmpBalance;
                        final String _tmp_2;
                        // Balance text is parsed with new BigDecimal, so NULL stays null and text
                        // that is not a valid number throws NumberFormatException, ending the
                        // whole read.
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        Objects.requireNonNull(balanceConverter);
                        _tmpBalance = _tmp_2 == null ? null : new BigDecimal(_tmp_2);
                        _item.setBalance(_tmpBalance);
                        // Each row becomes a new CardEntity; no entity object is shared between
                        // rows.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query to the pool whether mapping
                    // succeeded or threw; the query object must not be used after release.
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Looks up one card by id and returns null when no row matches.
     */
    @Override
    public Object getCard(final long cardId, final Continuation<? super CardEntity> $completion) {
        // One placeholder, the id in the WHERE clause.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from cards WHERE id = ?", 1);
        int _argIndex = 1;
        // Bind positions start at 1, so the cardId fills the single placeholder.
        statement.bindLong(_argIndex, cardId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CardEntity>() {
            @Override
            public CardEntity call() throws Exception {
                // Same cursor handling as getCards: no copy, closed in finally.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // The same sixteen column lookups as getCards; a missing column throws before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "card_display_name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIbscuredNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "obscured_card_number");
                    final int _cursorIndexOfIsMainCard = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main_card");
                    final int _cursorIndexOfIsDamaged = CursorUtil.getColumnIndexOrThrow(_cursor, "is_damaged");
                    final int _cursorIndexOfCourierCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_company_name");
                    final int _cursorIndexOfCardDesignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "card_design_code");
                    final int _cursorIndexOfExpirationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_year");
                    final int _cursorIndexOfExpirationMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_month");
                    final int _cursorIndexOfTrackingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_number");
                    final int _cursorIndexOfTrackingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_method_id");
                    final int _cursorIndexOfTrackingMethodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_method_detail");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final CardEntity _result;
                    // moveToFirst returns false when no row matched, which leads to the null
                    // result; if several rows matched, only the first is read.
                    if (_cursor.moveToFirst()) {
                        _result = new CardEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmpStatus);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result.setDisplayName(_tmpDisplayName);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmpIbscuredNumber;
                        if (_cursor.isNull(_cursorIndexOfIbscuredNumber)) {
                            _tmpIbscuredNumber = null;
                        } else {
                            _tmpIbscuredNumber = _cursor.getString(_cursorIndexOfIbscuredNumber);
                        }
                        _result.setIbscuredNumber(_tmpIbscuredNumber);
                        final Boolean _tmpIsMainCard;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsMainCard)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsMainCard);
                        }
                        // Same NULL/0/non-zero decoding as in getCards.
                        _tmpIsMainCard = _tmp == null ? null : _tmp != 0;
                        _result.setMainCard(_tmpIsMainCard);
                        final Boolean _tmpIsDamaged;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDamaged)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDamaged);
                        }
                        _tmpIsDamaged = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.setDamaged(_tmpIsDamaged);
                        final String _tmpCourierCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCourierCompanyName)) {
                            _tmpCourierCompanyName = null;
                        } else {
                            _tmpCourierCompanyName = _cursor.getString(_cursorIndexOfCourierCompanyName);
                        }
                        _result.setCourierCompanyName(_tmpCourierCompanyName);
                        final String _tmpCardDesignCode;
                        if (_cursor.isNull(_cursorIndexOfCardDesignCode)) {
                            _tmpCardDesignCode = null;
                        } else {
                            _tmpCardDesignCode = _cursor.getString(_cursorIndexOfCardDesignCode);
                        }
                        _result.setCardDesignCode(_tmpCardDesignCode);
                        final String _tmpExpirationYear;
                        if (_cursor.isNull(_cursorIndexOfExpirationYear)) {
                            _tmpExpirationYear = null;
                        } else {
                            _tmpExpirationYear = _cursor.getString(_cursorIndexOfExpirationYear);
                        }
                        _result.setExpirationYear(_tmpExpirationYear);
                        final String _tmpExpirationMonth;
                        if (_cursor.isNull(_cursorIndexOfExpirationMonth)) {
                            _tmpExpirationMonth = null;
                        } else {
                            _tmpExpirationMonth = _cursor.getString(_cursorIndexOfExpirationMonth);
                        }
                        _result.setExpirationMonth(_tmpExpirationMonth);
                        final String _tmpTrackingNumber;
                        if (_cursor.isNull(_cursorIndexOfTrackingNumber)) {
                            _tmpTrackingNumber = null;
                        } else {
                            _tmpTrackingNumber = _cursor.getString(_cursorIndexOfTrackingNumber);
                        }
                        _result.setTrackingNumber(_tmpTrackingNumber);
                        final String _tmpTrackingMethodId;
                        if (_cursor.isNull(_cursorIndexOfTrackingMethodId)) {
                            _tmpTrackingMethodId = null;
                        } else {
                            _tmpTrackingMethodId = _cursor.getString(_cursorIndexOfTrackingMethodId);
                        }
                        _result.setTrackingMethodId(_tmpTrackingMethodId);
                        final String _tmpTrackingMethodDetail;
                        if (_cursor.isNull(_cursorIndexOfTrackingMethodDetail)) {
                            _tmpTrackingMethodDetail = null;
                        } else {
                            _tmpTrackingMethodDetail = _cursor.getString(_cursorIndexOfTrackingMethodDetail);
                        }
                        _result.setTrackingMethodDetail(_tmpTrackingMethodDetail);
                        final String _tmpCurrency;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        _result.setCurrency(_tmpCurrency);
                        final BigDecimal _tmpBalance;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        Objects.requireNonNull(balanceConverter);
                        // Same BigDecimal parsing as getCards, so bad balance text throws here
                        // too.
                        _tmpBalance = _tmp_2 == null ? null : new BigDecimal(_tmp_2);
                        _result.setBalance(_tmpBalance);
                    } else {
                        // An id with no row yields null, not an empty entity.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs on both the found and the not-found path, closing the cursor and
                    // returning the query to the pool.
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The insertion adapter with its bind step open to this DAO, which runs the statement itself.
     */
    abstract static class CardInsertionAdapter extends EntityInsertionAdapter<CardEntity> {
        /**
         * Passes the database to Room's insertion adapter base, which builds its statement from
         * createQuery.
         */
        CardInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Redeclared public and abstract so the DAO's methods, which acquire, execute and release
         * the statement themselves, can call bind directly.
         */
        @Override
        public abstract void bind(SupportSQLiteStatement statement, CardEntity entity);
    }

    /**
     * The update adapter with its bind step open to this DAO, which runs the statement itself.
     */
    abstract static class CardUpdateAdapter extends EntityDeletionOrUpdateAdapter<CardEntity> {
        /**
         * Passes the database to Room's update adapter base, which builds its statement from
         * createQuery.
         */
        CardUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Redeclared public and abstract so bind can be called from outside the base class, as
         * with the insertion adapter.
         */
        @Override
        public abstract void bind(SupportSQLiteStatement statement, CardEntity entity);
    }
}
