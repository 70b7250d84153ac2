/*
 * Stores and reads BalanceServices objects in balance_services_table through Room. Writes use an
 * insertion adapter that binds twenty columns under INSERT OR REPLACE, and a shared DELETE
 * statement; both run as suspend calls inside a transaction through CoroutinesRoom.execute. Reads
 * either resolve a Continuation once or return LiveData tied to the database's invalidation
 * tracker, so a change to the table makes an observed LiveData rerun its query. Booleans are
 * stored as 1, 0 or NULL and read back with any nonzero value meaning true. All methods share the
 * one RoomDatabase given to the constructor.
 */
package kg.beeline.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kg.beeline.data.models.balance.dbmodel.BalanceServices;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements BalanceServiceDao over one RoomDatabase. Every reader maps the same twenty columns by
 * name. Adding or renaming a column therefore means changing the insert column list, the bind
 * indexes, every getColumnIndexOrThrow call and every BalanceServices constructor call together.
 */
public final class BalanceServiceDao_Impl implements BalanceServiceDao {
  /**
   * The database every statement and query runs against. It is also the source of the invalidation
   * tracker behind the three LiveData readers, and of the transaction calls in the two write
   * methods.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by insertServices. It owns the INSERT text and the
   * copy from a BalanceServices object into the twenty statement parameters.
   */
  private final EntityInsertionAdapter<BalanceServices> __insertionAdapterOfBalanceServices;

  /**
   * Reusable DELETE for clearAll. Each acquire must be paired with a release so the shared
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only creates the two write helpers around the given database. The read queries are instead
   * built fresh inside each reading method on every call.
   */
  public BalanceServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and fills one statement per
    // entity through bind, so inserting a list binds and executes once per element.
    this.__insertionAdapterOfBalanceServices = new EntityInsertionAdapter<BalanceServices>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders follow the column order listed, and bind uses indexes 1 to 20 in
        // that same order. On a primary or unique key conflict, SQLite deletes the old row and
        // inserts the new one. Reinserting a service with an existing key therefore overwrites
        // every column, including columns that are null in the new object.
        return "INSERT OR REPLACE INTO `balance_services_table` (`id`,`service_id`,`name`,`image`,`available`,`additionalFields`,`requisiteInvisible`,`fixedSum`,`defaultRequisite`,`displayOrder`,`urlPage`,`specPhones`,`provider`,`requisiteName`,`requisiteMask`,`payAlarm`,`categoryName`,`repeatable`,`hidden`,`category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the prepared statement. Each nullable field becomes SQL NULL when
      // absent rather than a default, so a null read back by the readers means the field was null
      // when written.
      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceServices value) {
        // id is bound straight from its getter with no null test, unlike the other nineteen
        // columns. The readers likewise read it with getInt into a primitive int.
        stmt.bindLong(1, value.getId());
        // service_id and the other integer columns are bound as longs. A null getter result
        // becomes NULL instead of 0, which keeps an unset value apart from a stored zero.
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getServiceId());
        }
        // Text columns follow the same two-way pattern: bindString when a value is present,
        // bindNull otherwise.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // SQLite has no boolean type, so the Boolean is first turned into a nullable Integer: true
        // gives 1, false gives 0 and null stays null. That value is then bound with bindLong or
        // bindNull. For example, available = false is stored as 0, while an unset available is
        // stored as NULL.
        final Integer _tmp;
        if (value.getAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // additionalFields goes through the same three-way mapping and is bound at index 6.
        final Integer _tmp_1;
        if (value.getAdditionalFields() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAdditionalFields() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // requisiteInvisible, at index 7, uses the 1 / 0 / NULL encoding; a true value is stored
        // as 1.
        final Integer _tmp_2;
        if (value.getRequisiteInvisible() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getRequisiteInvisible() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // fixedSum, at index 8. The readers decode it back with any nonzero value meaning true, so
        // the 1 written here reads as true.
        final Integer _tmp_3;
        if (value.getFixedSum() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getFixedSum() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        // From index 9 onward, string, integer and Boolean binds keep the column order of
        // createQuery. Because SQLite columns accept values of other types, swapping two binds
        // would store values in the wrong columns without raising an error.
        if (value.getDefaultRequisite() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDefaultRequisite());
        }
        // displayOrder is a nullable integer bound as a long; the readers take it back with getInt
        // after an isNull check.
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDisplayOrder());
        }
        if (value.getUrlPage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUrlPage());
        }
        // specPhones, provider, requisiteName, requisiteMask, payAlarm and categoryName, at
        // indexes 12 to 17, are all plain nullable text.
        if (value.getSpecPhones() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSpecPhones());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProvider());
        }
        if (value.getRequisiteName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRequisiteName());
        }
        if (value.getRequisiteMask() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequisiteMask());
        }
        if (value.getPayAlarm() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPayAlarm());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategoryName());
        }
        // repeatable and hidden, at indexes 18 and 19, reuse the Boolean-to-integer step shown for
        // available.
        final Integer _tmp_4;
        if (value.getRepeatable() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getRepeatable() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getHidden() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getHidden() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
        // category_id is the last placeholder, index 20. It is the column getServicesAsLiveData
        // filters on.
        if (value.getCategory_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCategory_id());
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire and
    // release, so repeated clearAll calls reuse it instead of compiling the DELETE again.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed whatever its category.
        final String _query = "DELETE FROM balance_services_table";
        return _query;
      }
    };
  }

  /**
   * A suspend function as seen from Java. The Continuation carries the caller's coroutine, and the
   * returned Object is whatever CoroutinesRoom.execute returns: the Unit result or the coroutine
   * suspension marker.
   */
  @Override
  public Object insertServices(final List<BalanceServices> balanceService,
      final Continuation<? super Unit> continuation) {
    // The true argument marks the work as transactional, so CoroutinesRoom.execute runs the
    // Callable on Room's transaction dispatcher rather than its query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction around the whole list makes the insert all-or-nothing. If any element
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows this
        // call already wrote.
        __db.beginTransaction();
        try {
          // Inserts the elements in list order. Under INSERT OR REPLACE, two elements with the
          // same key in one list leave the later one stored. An empty list commits a transaction
          // that changes nothing.
          __insertionAdapterOfBalanceServices.insert(balanceService);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike. It commits only when setTransactionSuccessful
          // was reached, and always ends the transaction so the connection is not left inside one.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend call that empties the table. LiveData readers observing balance_services_table are
   * then invalidated; the list readers emit an empty list and the single-row readers emit null.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so the same instance stays reserved for this DELETE until it finishes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // The row count returned is discarded. Deleting from a table that is already empty
          // succeeds and deletes zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction inside the finally block, so the shared
          // statement is handed back even when the DELETE throws.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose category_id equals the argument, sorted by name. While the LiveData
   * has active observers, it reruns the query whenever balance_services_table is invalidated and
   * emits a freshly built list each time.
   */
  @Override
  public LiveData<List<BalanceServices>> getServicesAsLiveData(final int categoryId) {
    // Rows with a NULL name sort before all others, because SQLite places NULL first in ascending
    // order.
    final String _sql = "SELECT * FROM balance_services_table WHERE category_id =  ?   ORDER BY name";
    // Takes a pooled query object sized for one argument. It is bound once here and kept for the
    // lifetime of the LiveData, so every rerun uses the same categoryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Registers the query for balance_services_table with the invalidation tracker. The false
    // argument means the Callable is not wrapped in a transaction. The query runs when the
    // LiveData becomes active, not during this method.
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_services_table"}, false, new Callable<List<BalanceServices>>() {
      @Override
      public List<BalanceServices> call() throws Exception {
        // The cursor is neither copied nor given a cancellation signal; it is read in place and
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // the result lacks a column, so a table missing any of these twenty columns fails the
          // query rather than mapping the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          // Presized to the row count. When no row matches, the loop never runs and the LiveData
          // receives an empty list, not null.
          final List<BalanceServices> _result = new ArrayList<BalanceServices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceServices _item;
            final int _tmpId;
            // id is read without an isNull test, matching how it was bound without one.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            // Each nullable column is tested with isNull first, because getInt returns a primitive
            // and cannot report NULL.
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            // Decodes the stored integer: NULL gives null, 0 gives false and any other value gives
            // true. A stored 1 and a stored 2 therefore both read as true.
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // Constructor arguments are positional, so their order must match the BalanceServices
            // constructor, just as the bind indexes must match the column list on the write side.
            _item = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every run, even when a column lookup or a read
          // throws.
          _cursor.close();
        }
      }

      // The query object cannot be released after a single run, because the LiveData may rerun it
      // later. It returns to the pool only when this Callable is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches a single service. The argument named categoryId is bound to the id placeholder, so it
   * is compared with the id column. The LiveData emits the first matching row, or null when there
   * is none or after that row is deleted.
   */
  @Override
  public LiveData<BalanceServices> getServiceAsLiveData(final int categoryId) {
    final String _sql = "SELECT * FROM balance_services_table WHERE id =  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so later emissions keep looking up the same value.
    _statement.bindLong(_argIndex, categoryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_services_table"}, false, new Callable<BalanceServices>() {
      @Override
      public BalanceServices call() throws Exception {
        // The same twenty-column mapping as in the list reader, but at most one object is produced
        // per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final BalanceServices _result;
          // Only the first row is mapped. The query has no LIMIT, so any further matching rows are
          // left unread.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            // With available stored as 0 this yields false; with NULL it yields null, never a
            // default of false.
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // Builds the single result from the twenty values read above, in the same positional
            // order used by the list readers.
            _result = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
          } else {
            // With no matching row the LiveData emits null, so observers must handle a missing
            // service.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally on every run; the query object itself stays open for the next rerun.
          _cursor.close();
        }
      }

      // Released only with the Callable, as in the list reader, because every rerun of the bound
      // query needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the service whose name equals the argument, emitting the first such row or null.
   */
  @Override
  public LiveData<BalanceServices> getServiceFromNameAsLiveData(final String name) {
    final String _sql = "SELECT * FROM balance_services_table WHERE name =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL, name = NULL is never true, so this case finds no row
    // and the LiveData emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_services_table"}, false, new Callable<BalanceServices>() {
      @Override
      public BalanceServices call() throws Exception {
        // Each invalidation of the table runs this whole Callable again, from the cursor query
        // through the mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final BalanceServices _result;
          // Nothing here makes name unique and the query has no ORDER BY. When several rows share
          // a name, whichever row SQLite returns first is the one mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            // hidden and the other Boolean columns decode the same way; for example, a stored 0
            // for hidden yields false.
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // A new BalanceServices object is created on every run, so observers receive a
            // different instance after each invalidation even when the data is unchanged.
            _result = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
          } else {
            // null also arrives later if the matching row is removed, for example by clearAll.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor here is independent of releasing the query object, which happens
          // only on finalize.
          _cursor.close();
        }
      }

      // Released with the Callable rather than after each run, for the same reason as in the other
      // LiveData readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend lookup by name. It runs the query once and resumes the caller with the first
   * matching BalanceServices or null.
   */
  @Override
  public Object getServiceFromName(final String name,
      final Continuation<? super BalanceServices> continuation) {
    // LIMIT 1 lets SQLite stop at the first match; the reading code keeps only the first row in
    // any case.
    final String _sql = "SELECT * FROM balance_services_table WHERE name =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the LiveData variant, a null name matches no row because NULL never compares equal.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The cancellation signal is passed to CoroutinesRoom.execute together with the Callable,
    // which ties the query to the caller's coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false here means a plain read, run on Room's query dispatcher and not inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalanceServices>() {
      @Override
      public BalanceServices call() throws Exception {
        // Runs exactly once per call; there is no tracker registration, so later table changes do
        // not reach this caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final BalanceServices _result;
          // An empty result skips the mapping entirely and resumes the coroutine with null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            // The same nullable decode: a stored NULL gives null, while a stored 5 gives true.
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // All twenty values go to the constructor by position, exactly as in the LiveData
            // readers.
            _result = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData readers, this query runs only once, so the pooled query object is
          // released right after the cursor closes, whether the run succeeded or failed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData of every row in the table, with no filter and no ORDER BY, so list order is whatever
   * SQLite returns.
   */
  @Override
  public LiveData<List<BalanceServices>> getServiceAsLiveDataTest() {
    final String _sql = "SELECT * FROM balance_services_table";
    // Zero argument slots: nothing is bound, and the same query object serves every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_services_table"}, false, new Callable<List<BalanceServices>>() {
      @Override
      public List<BalanceServices> call() throws Exception {
        // Each invalidation rereads the whole table, so the cost of a rerun grows with the number
        // of stored services.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          // Sized from the cursor's row count; an empty table gives an empty list.
          final List<BalanceServices> _result = new ArrayList<BalanceServices>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceServices _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            // For example, a row with available stored as 1 and hidden stored as NULL yields true
            // and null respectively.
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // One object per row, appended in cursor order.
            _item = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here leaves the query object open for the next rerun.
          _cursor.close();
        }
      }

      // Same deferred release as in the other LiveData readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend lookup by id. The parameter named serviceId is bound to the id placeholder,
   * not to the service_id column.
   */
  @Override
  public Object fetchService(final int serviceId,
      final Continuation<? super BalanceServices> continuation) {
    // Filters on id and stops at the first match.
    final String _sql = "SELECT * FROM balance_services_table WHERE id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding; every int fits in a long, so no value is altered.
    _statement.bindLong(_argIndex, serviceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalanceServices>() {
      @Override
      public BalanceServices call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfAdditionalFields = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalFields");
          final int _cursorIndexOfRequisiteInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteInvisible");
          final int _cursorIndexOfFixedSum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSum");
          final int _cursorIndexOfDefaultRequisite = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultRequisite");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfUrlPage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPage");
          final int _cursorIndexOfSpecPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "specPhones");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfRequisiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteName");
          final int _cursorIndexOfRequisiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "requisiteMask");
          final int _cursorIndexOfPayAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlarm");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatable");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final BalanceServices _result;
          // A missing id resumes the coroutine with null rather than throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Boolean _tmpAvailable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAvailable);
            }
            _tmpAvailable = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAdditionalFields;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalFields)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAdditionalFields);
            }
            _tmpAdditionalFields = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequisiteInvisible;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequisiteInvisible)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequisiteInvisible);
            }
            _tmpRequisiteInvisible = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFixedSum;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedSum)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFixedSum);
            }
            _tmpFixedSum = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDefaultRequisite;
            if (_cursor.isNull(_cursorIndexOfDefaultRequisite)) {
              _tmpDefaultRequisite = null;
            } else {
              _tmpDefaultRequisite = _cursor.getString(_cursorIndexOfDefaultRequisite);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpUrlPage;
            if (_cursor.isNull(_cursorIndexOfUrlPage)) {
              _tmpUrlPage = null;
            } else {
              _tmpUrlPage = _cursor.getString(_cursorIndexOfUrlPage);
            }
            final String _tmpSpecPhones;
            if (_cursor.isNull(_cursorIndexOfSpecPhones)) {
              _tmpSpecPhones = null;
            } else {
              _tmpSpecPhones = _cursor.getString(_cursorIndexOfSpecPhones);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpRequisiteName;
            if (_cursor.isNull(_cursorIndexOfRequisiteName)) {
              _tmpRequisiteName = null;
            } else {
              _tmpRequisiteName = _cursor.getString(_cursorIndexOfRequisiteName);
            }
            final String _tmpRequisiteMask;
            if (_cursor.isNull(_cursorIndexOfRequisiteMask)) {
              _tmpRequisiteMask = null;
            } else {
              _tmpRequisiteMask = _cursor.getString(_cursorIndexOfRequisiteMask);
            }
            final String _tmpPayAlarm;
            if (_cursor.isNull(_cursorIndexOfPayAlarm)) {
              _tmpPayAlarm = null;
            } else {
              _tmpPayAlarm = _cursor.getString(_cursorIndexOfPayAlarm);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final Boolean _tmpRepeatable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatable);
            }
            _tmpRepeatable = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            // Maps the found row by position into a new BalanceServices.
            _result = new BalanceServices(_tmpId,_tmpServiceId,_tmpName,_tmpImage,_tmpAvailable,_tmpAdditionalFields,_tmpRequisiteInvisible,_tmpFixedSum,_tmpDefaultRequisite,_tmpDisplayOrder,_tmpUrlPage,_tmpSpecPhones,_tmpProvider,_tmpRequisiteName,_tmpRequisiteMask,_tmpPayAlarm,_tmpCategoryName,_tmpRepeatable,_tmpHidden,_tmpCategoryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the same finally block as the cursor close, so the pooled query object is
          // handed back even when reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns no converter classes. The only stored type SQLite lacks, Boolean, is converted inline
   * to and from integers in bind and in the readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
