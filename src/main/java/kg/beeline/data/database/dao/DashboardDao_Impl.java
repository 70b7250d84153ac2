/*
 * Stores and reads per-number dashboard rows in the Room "dashboards" table, turning each
 * Dashboard into a text column through DashboardTypeConverter and matching rows by msisdn. The
 * writes (insert and clear) run as suspending calls, each inside its own transaction, through
 * CoroutinesRoom. getDashboard runs a single cancellable read, while getDashboardAsLiveData
 * returns an observable value that re-runs its query whenever the table changes. The constructor
 * builds the insertion adapter and the shared delete statement once, and every path uses the same
 * converter instance. Both reads yield null when no row matches.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kg.beeline.data.database.converters.DashboardTypeConverter;
import kg.beeline.data.models.dashboard.Dashboard;
import kg.beeline.data.models.dashboard.DashboardComposition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class DashboardDao_Impl implements DashboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DashboardComposition> __insertionAdapterOfDashboardComposition;

  /**
   * One instance serves the insert binding and both read paths, so text is written and read back
   * through the same converter object.
   */
  private final DashboardTypeConverter __dashboardTypeConverter = new DashboardTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardComposition = new EntityInsertionAdapter<DashboardComposition>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that hits a constraint conflict is replaced rather than raising
        // an error, so saving a number's dashboard again overwrites it.
        return "INSERT OR REPLACE INTO `dashboards` (`dashboard`,`msisdn`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardComposition value) {
        final String _tmp;
        // The Dashboard is turned into text before binding, and a null result from the converter
        // is stored as SQL NULL.
        _tmp = __dashboardTypeConverter.dashboardToJson(value.getDashboard());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
      }
    };
    // The delete is compiled once and handed out repeatedly, so each acquire in clear must be
    // matched by a release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboards WHERE msisdn = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DashboardComposition userInsert,
      Continuation<? super Unit> continuation) {
    // The callable opens and closes its own transaction. endTransaction in finally rolls the
    // insert back if it throws before setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDashboardComposition.insert(userInsert);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final String msisdn, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        int _argIndex = 1;
        // Binding NULL makes "msisdn = NULL" never true in SQL, so a null number deletes no rows.
        if (msisdn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msisdn);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // This runs after endTransaction and inside finally, so the shared statement goes back
          // for reuse even when the delete throws.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getDashboard(final String msisdn,
      Continuation<? super DashboardComposition> continuation) {
    final String _sql = "SELECT * FROM dashboards WHERE msisdn = ? LIMIT 1";
    // The query comes from Room's pool with one bind slot and is released in the callable's
    // finally, so it serves exactly one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DashboardComposition>() {
      @Override
      public DashboardComposition call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final DashboardComposition _result;
          // LIMIT 1 yields at most one row, and an empty cursor gives a null result rather than an
          // exception. For example, clear("X") followed by getDashboard("X") returns null.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDashboard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDashboard);
            }
            // A NULL dashboard column reaches the converter as null, and the value it returns for
            // null becomes the dashboard.
            final Dashboard _tmpDashboard = __dashboardTypeConverter.jsonToDashboard(_tmp);
            final String _tmpMsisdn;
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            _result = new DashboardComposition(_tmpDashboard,_tmpMsisdn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<DashboardComposition> getDashboardAsLiveData(final String msisdn) {
    // This is the same filter as in getDashboard with the operands swapped. Equality is symmetric,
    // so both queries pick the same row.
    final String _sql = "SELECT * FROM dashboards WHERE ? = msisdn LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Watching "dashboards" means any write to the table, including an insert for another number,
    // re-runs the callable and emits a fresh value. false means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboards"}, false, new Callable<DashboardComposition>() {
      @Override
      public DashboardComposition call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final DashboardComposition _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDashboard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDashboard);
            }
            final Dashboard _tmpDashboard = __dashboardTypeConverter.jsonToDashboard(_tmp);
            final String _tmpMsisdn;
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            _result = new DashboardComposition(_tmpDashboard,_tmpMsisdn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here because each refresh runs it again.
          _cursor.close();
        }
      }

      // The query is reused on every LiveData refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, because this class creates its converter itself instead of receiving
   * one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
