package com.landarix.nagapay.data.cache;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import app.cards.CardDaoImpl;
import app.cards.CardRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s1.k_2;

import u1.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile CardRepository _cardDao;

  @Override
  public v1.b_2 e(final DatabaseConfiguration config) {
    // The version (4) and the two hash strings describe this schema. They must change together
    // with the column definitions below, or opening an existing database fails validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public RoomOpenHelper.ValidationResult a(v1.a_2 _db) {
        // The expected shape of `cards`. The live table must match every column's type,
        // nullability and primary-key position. Here only "id" is key column 1.
        final HashMap<String, e_2.a_2> _columnsCards = new HashMap<String, e_2.a_2>(16);
        _columnsCards.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCards.put("status", new e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsCards.put("card_display_name", new e_2.a_2("card_display_name", "TEXT", true, 0, null, 1));
        _columnsCards.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCards.put("obscured_card_number", new e_2.a_2("obscured_card_number", "TEXT", true, 0, null, 1));
        _columnsCards.put("is_main_card", new e_2.a_2("is_main_card", "INTEGER", false, 0, null, 1));
        _columnsCards.put("is_damaged", new e_2.a_2("is_damaged", "INTEGER", false, 0, null, 1));
        _columnsCards.put("courier_company_name", new e_2.a_2("courier_company_name", "TEXT", false, 0, null, 1));
        _columnsCards.put("card_design_code", new e_2.a_2("card_design_code", "TEXT", false, 0, null, 1));
        _columnsCards.put("expiration_year", new e_2.a_2("expiration_year", "TEXT", true, 0, null, 1));
        _columnsCards.put("expiration_month", new e_2.a_2("expiration_month", "TEXT", true, 0, null, 1));
        _columnsCards.put("tracking_number", new e_2.a_2("tracking_number", "TEXT", false, 0, null, 1));
        _columnsCards.put("tracking_method_id", new e_2.a_2("tracking_method_id", "TEXT", false, 0, null, 1));
        _columnsCards.put("tracking_method_detail", new e_2.a_2("tracking_method_detail", "TEXT", false, 0, null, 1));
        _columnsCards.put("currency", new e_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsCards.put("balance", new e_2.a_2("balance", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysCards = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesCards = new HashSet<e_2.d_2>(0);
        final e_2 _infoCards = new e_2("cards", _columnsCards, _foreignKeysCards, _indicesCards);

        // Columns of the existing table
        final Cursor _columnCursor = _db.query("PRAGMA table_info(`cards`)");
        final HashMap<String, e_2.a_2> _existingColumns = new HashMap<String, e_2.a_2>();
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
              final boolean _notNull = _columnCursor.getInt(_notNullColumn) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkColumn);
              final String _defaultValue = _columnCursor.getString(_defaultValueColumn);
              // The last argument is 2 for columns read from the database and 1 for the expected
              // columns above.
              _existingColumns.put(_name, new e_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Foreign keys of the existing table
        final HashSet<e_2.b_2> _existingForeignKeys = new HashSet<e_2.b_2>();
        final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`cards`)");
        try {
          final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
          // All rows are read up front. The loop below then matches them to each key's id.
          final List<e_2.c_2> _sequences = e_2.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // foreign_key_list gives one row per column of each key. Only the seq 0 row starts a
            // key, whose columns come from every row sharing its id. For example, a two-column key
            // with id 0 has rows seq 0 and seq 1 and yields one entry with both columns.
            if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idColumn);
              final ArrayList<String> _columns = new ArrayList<String>();
              final ArrayList<String> _referenceColumns = new ArrayList<String>();
              for (e_2.c_2 _sequence : _sequences) {
                if (_sequence.g == _id) {
                  _columns.add(_sequence.i);
                  _referenceColumns.add(_sequence.j);
                }
              }
              _existingForeignKeys.add(new e_2.b_2(_foreignKeyCursor.getString(_tableColumn),
                  _foreignKeyCursor.getString(_onDeleteColumn), _foreignKeyCursor.getString(_onUpdateColumn),
                  _columns, _referenceColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices of the existing table; stays null when columns are missing or an index can't be read
        final Cursor _indexCursor = _db.query("PRAGMA index_list(`cards`)");
        HashSet<e_2.d_2> _existingIndices = null;
        try {
          final int _nameColumn = _indexCursor.getColumnIndex("name");
          final int _originColumn = _indexCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
          if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
            final HashSet<e_2.d_2> _indices = new HashSet<e_2.d_2>();
            boolean _complete = true;
            while (_indexCursor.moveToNext()) {
              // Only indices made by CREATE INDEX (origin "c") are compared. Those SQLite creates
              // for PRIMARY KEY or UNIQUE constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originColumn))) {
                continue;
              }
              final e_2.d_2 _index = e_2.b(_db, _indexCursor.getString(_nameColumn),
                  _indexCursor.getInt(_uniqueColumn) == 1);
              if (_index == null) {
                _complete = false;
                // One unreadable index discards the whole set rather than reporting a partial one.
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

        final e_2 _existingCards = new e_2("cards", _existingColumns, _existingForeignKeys, _existingIndices);
        if (!_infoCards.equals(_existingCards)) {
          // The message names the entity and prints both shapes so the differing part can be
          // found.
          return new RoomOpenHelper.ValidationResult(false, "cards(com.landarix.nagapay.data.entity.CardEntity).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "280f065d1a90ed9654093c296a7d56ba", "ea5457185da6e039bfd7824c6a0fbaac");
    final Context _context = config.b;
    final String _name = config.c;
    // This is checked only after the callback is built. A null context fails before any helper is
    // created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final v1.b_2.b_3 _sqliteConfig = new v1.b_2.b_3(_context, _name, _openCallback, false);
    final v1.b_2 _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public k_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and "cards" is the only table name passed.
    return new k_2(this, _shadowTablesMap, _viewTables, "cards");
  }

  @Override
  public void c() {
    super.a();
    final v1.a_2 _db = super.d.getWritableDatabase();
    try {
      super.a();
      super.h();
      // The delete runs between h() and l(), and i() always runs in the finally block, even if the
      // delete throws.
      _db.execSQL("DELETE FROM `cards`");
      super.l();
    } finally {
      super.i();
      // A FULL checkpoint moves the deletions out of the write-ahead log before the file is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped if one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> f() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CardRepository uses no type converters.
    _typeConvertersMap.put(CardRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CardRepository dao() {
    // This is double-checked locking. The volatile field makes the instance fully built before
    // other threads see it, and at most one CardDaoImpl is created per database.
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
}
