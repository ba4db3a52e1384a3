package com.landarix.nagapay.data.cache;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cards.CardDaoImpl;
import app.cards.CardRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;


@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unsynchronized first check in dao() sees a fully built instance once another
  // thread has published it inside the lock.
  public volatile CardRepository _cardDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 4 is the schema version Room compares with the version stored in the database file; the
    // two strings after the delegate are the schema identity hashes Room records and checks on
    // open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The same columns, types and NOT NULL flags the schema check below expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `card_display_name` TEXT NOT NULL, `type` TEXT NOT NULL, `obscured_card_number` TEXT NOT NULL, `is_main_card` INTEGER, `is_damaged` INTEGER, `courier_company_name` TEXT, `card_design_code` TEXT, `expiration_year` TEXT NOT NULL, `expiration_month` TEXT NOT NULL, `tracking_number` TEXT, `tracking_method_id` TEXT, `tracking_method_detail` TEXT, `currency` TEXT, `balance` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, hence the guard before notifying
        // them of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `cards`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before the user callbacks
        // run, so any database work those callbacks do already has change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Builds the expected table description, reads the real one from the database, and compares
      // them with TableInfo.equals; any difference fails validation with a message showing both
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(16);
        // Arguments are name, type, NOT NULL flag, position in the primary key (1 for id, 0 for
        // the others), default value, and a source marker: 1 for these expected columns, 2 for
        // columns read back from the database.
        _columnsCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCards.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCards.put("card_display_name", new TableInfo.Column("card_display_name", "TEXT", true, 0, null, 1));
        _columnsCards.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCards.put("obscured_card_number", new TableInfo.Column("obscured_card_number", "TEXT", true, 0, null, 1));
        _columnsCards.put("is_main_card", new TableInfo.Column("is_main_card", "INTEGER", false, 0, null, 1));
        _columnsCards.put("is_damaged", new TableInfo.Column("is_damaged", "INTEGER", false, 0, null, 1));
        _columnsCards.put("courier_company_name", new TableInfo.Column("courier_company_name", "TEXT", false, 0, null, 1));
        _columnsCards.put("card_design_code", new TableInfo.Column("card_design_code", "TEXT", false, 0, null, 1));
        _columnsCards.put("expiration_year", new TableInfo.Column("expiration_year", "TEXT", true, 0, null, 1));
        _columnsCards.put("expiration_month", new TableInfo.Column("expiration_month", "TEXT", true, 0, null, 1));
        _columnsCards.put("tracking_number", new TableInfo.Column("tracking_number", "TEXT", false, 0, null, 1));
        _columnsCards.put("tracking_method_id", new TableInfo.Column("tracking_method_id", "TEXT", false, 0, null, 1));
        _columnsCards.put("tracking_method_detail", new TableInfo.Column("tracking_method_detail", "TEXT", false, 0, null, 1));
        _columnsCards.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsCards.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
        // Expected sets are empty, so a foreign key found on disk makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCards = new TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);

        // Columns of the existing table
        final Cursor _columnCursor = _db.query("PRAGMA table_info(`cards`)");
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
        try {
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameColumn = _columnCursor.getColumnIndex("name");
            final int _typeColumn = _columnCursor.getColumnIndex("type");
            final int _notNullColumn = _columnCursor.getColumnIndex("notnull");
            final int _pkColumn = _columnCursor.getColumnIndex("pk");
            final int _defaultValueColumn = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameColumn);
              final String _type = _columnCursor.getString(_typeColumn);
              // SQLite reports notnull as 0 or 1; any nonzero value counts as NOT NULL.
              final boolean _notNull = _columnCursor.getInt(_notNullColumn) != 0;
              // The pk value is the column's 1-based position in the primary key, 0 when the
              // column is not part of it, matching the 1 given for id above.
              final int _primaryKeyPosition = _columnCursor.getInt(_pkColumn);
              final String _defaultValue = _columnCursor.getString(_defaultValueColumn);
              // Keyed by name, so the comparison does not depend on the order in which SQLite
              // lists the columns.
              _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          // Closed in finally so the cursor is released even when reading a row throws.
          _columnCursor.close();
        }

        // Foreign keys of the existing table
        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`cards`)");
        try {
          final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
          // All rows are read and sorted first; because this moves the cursor, the loop below
          // positions it explicitly with moveToPosition.
          final List<ForeignKeySequence> _sequences = readForeignKeySequences(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // Only the seq 0 row starts a key, so each key is added once. Its columns are gathered
            // from every sorted sequence with the same id, in seq order: rows (id 0, seq 0, a to
            // x) and (id 0, seq 1, b to y) give columns [a, b] and references [x, y].
            if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idColumn);
              final ArrayList<String> _columns = new ArrayList<String>();
              final ArrayList<String> _referenceColumns = new ArrayList<String>();
              for (ForeignKeySequence _sequence : _sequences) {
                if (_sequence.id == _id) {
                  _columns.add(_sequence.from);
                  _referenceColumns.add(_sequence.to);
                }
              }
              _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableColumn),
                  _foreignKeyCursor.getString(_onDeleteColumn), _foreignKeyCursor.getString(_onUpdateColumn),
                  _columns, _referenceColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices of the existing table; stays null when columns are missing or an index can't be read
        final Cursor _indexCursor = _db.query("PRAGMA index_list(`cards`)");
        // Left null unless every user index is read; Room's TableInfo.equals skips the index
        // comparison when either side's index set is null.
        HashSet<TableInfo.Index> _existingIndices = null;
        try {
          final int _nameColumn = _indexCursor.getColumnIndex("name");
          final int _originColumn = _indexCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
          if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
            boolean _complete = true;
            while (_indexCursor.moveToNext()) {
              // SQLite marks indices made by CREATE INDEX with origin "c"; those made for UNIQUE
              // or PRIMARY KEY constraints are skipped, since they follow from the columns.
              if (!"c".equals(_indexCursor.getString(_originColumn))) {
                continue;
              }
              final TableInfo.Index _index = readIndex(_db, _indexCursor.getString(_nameColumn),
                  _indexCursor.getInt(_uniqueColumn) == 1);
              // A single unreadable index abandons the whole set, so a partial set never causes a
              // false mismatch.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indexCursor.close();
        }

        final TableInfo _existingCards = new TableInfo("cards", _existingColumns, _existingForeignKeys, _existingIndices);
        if (!_infoCards.equals(_existingCards)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column or key can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "cards(com.landarix.nagapay.data.entity.CardEntity).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "280f065d1a90ed9654093c296a7d56ba", "ea5457185da6e039bfd7824c6a0fbaac");
    final Context _context = config.context;
    final String _name = config.name;
    // Only the context is required; a null name is passed on unchanged, which Android's SQLite
    // helpers treat as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory builds the real helper, and the callback routes open, create, and
    // upgrade events into the delegate above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches only the cards table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cards");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable database is fetched before the transaction so it can still be used in the
    // finally block for the checkpoint and vacuum.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.assertNotMainThread();
      super.beginTransaction();
      // The delete runs inside the transaction, and endTransaction() always runs in the finally
      // block, even if the delete throws.
      _db.execSQL("DELETE FROM `cards`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended, folding the write-ahead log into the main file; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this is called within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CardRepository needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(CardRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CardRepository dao() {
    // Double-checked locking: the fast path avoids the lock once the instance exists, and the
    // second check inside the lock makes threads that race on first use share a single
    // CardDaoImpl.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDaoImpl(this);
        }
        return _cardDao;
      }
    }
  }

  /**
   * One row of PRAGMA foreign_key_list: the key's id, the column's position in the key and the
   * column pair it links. Sorted by key, then position.
   */
  static final class ForeignKeySequence implements Comparable<ForeignKeySequence> {
    /**
     * Rows with the same id belong to one foreign key.
     */
    final int id;
    final int sequence;
    final String from;
    final String to;

    ForeignKeySequence(int id, int sequence, String from, String to) {
      this.id = id;
      this.sequence = sequence;
      this.from = from;
      this.to = to;
    }

    @Override
    public int compareTo(ForeignKeySequence other) {
      // Orders by key id, then by position; Integer.compare avoids the overflow that subtracting
      // ints could cause.
      final int byId = Integer.compare(id, other.id);
      return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
  }

  /**
   * Reads every row of a PRAGMA foreign_key_list cursor, ordered by key and column position.
   */
  static List<ForeignKeySequence> readForeignKeySequences(Cursor cursor) {
    // Column positions are looked up once rather than on every row.
    final int idColumn = cursor.getColumnIndex("id");
    final int seqColumn = cursor.getColumnIndex("seq");
    final int fromColumn = cursor.getColumnIndex("from");
    final int toColumn = cursor.getColumnIndex("to");
    final List<ForeignKeySequence> result = new ArrayList<ForeignKeySequence>();
    // Each row is reached with moveToPosition, so the result does not depend on where the cursor
    // was left.
    for (int i = 0; i < cursor.getCount(); i++) {
      cursor.moveToPosition(i);
      result.add(new ForeignKeySequence(cursor.getInt(idColumn), cursor.getInt(seqColumn),
          cursor.getString(fromColumn), cursor.getString(toColumn)));
    }
    // Sorting puts each key's columns in seq order, which the caller relies on when it collects
    // them by id.
    Collections.sort(result);
    return result;
  }

  /**
   * The columns of one index in key order, with their sort order, from PRAGMA index_xinfo; null
   * when the pragma lacks a needed column. Rows of the hidden rowid (cid below 0) are skipped.
   */
  static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
    final Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
    try {
      final int seqColumn = cursor.getColumnIndex("seqno");
      final int cidColumn = cursor.getColumnIndex("cid");
      final int nameColumn = cursor.getColumnIndex("name");
      final int descColumn = cursor.getColumnIndex("desc");
      // A null return makes the caller drop the whole index set rather than compare an incomplete
      // one.
      if (seqColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
        return null;
      }
      // Both maps are keyed by seqno, so their values come out in key order even if rows arrive in
      // another order, and the columns stay aligned with their sort orders.
      final TreeMap<Integer, String> columns = new TreeMap<Integer, String>();
      final TreeMap<Integer, String> orders = new TreeMap<Integer, String>();
      while (cursor.moveToNext()) {
        if (cursor.getInt(cidColumn) < 0) {
          continue;
        }
        final int seq = cursor.getInt(seqColumn);
        columns.put(seq, cursor.getString(nameColumn));
        // A desc value of 1 gives "DESC", 0 gives "ASC".
        orders.put(seq, cursor.getInt(descColumn) > 0 ? "DESC" : "ASC");
      }
      // An index on (a DESC, b) yields columns [a, b] and orders [DESC, ASC].
      return new TableInfo.Index(name, unique, new ArrayList<String>(columns.values()),
          new ArrayList<String>(orders.values()));
    } finally {
      // Closed on every path, including the early null return.
      cursor.close();
    }
  }
}
