/*
 * Stores and reads one application-settings record in the `app_settings` table through Room.
 * Writes go through three prepared helpers: an insert that skips conflicting rows, an update
 * matched on `id`, and a statement that adds one to `invoiceSequence` on row 1. Each of them runs
 * inside an explicit transaction on Room's coroutine executor. Both reads select the row with `id
 * = 1`: `observe` wraps the query in a `Flow` that runs again whenever `app_settings` changes, and
 * `getOnce` runs it a single time and can be cancelled. Each reader maps cursor columns by name,
 * turns stored 0/1 integers back into booleans and turns SQL NULL into null for the optional
 * fields.
 */
package com.elriza.goyalgiftinventory.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elriza.goyalgiftinventory.data.entity.AppSettingEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements `AppSettingDao` over one `RoomDatabase`. The constructor builds the insertion
 * adapter, the update adapter and the shared increment statement once, and every call reuses them,
 * so instances are meant to live as long as the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppSettingDao_Impl implements AppSettingDao {
  // Database that every transaction, query and change notification in this class runs against; the
  // adapters and the shared statement are built on it too.
  private final RoomDatabase __db;

  // Writes a full settings row with `INSERT OR IGNORE`. An insert that hits a constraint conflict
  // is skipped without raising an error, so calling `insertDefault` again keeps any settings
  // already stored.
  private final EntityInsertionAdapter<AppSettingEntity> __insertionAdapterOfAppSettingEntity;

  // Rewrites every column of the row whose `id` matches the entity's id. `UPDATE OR ABORT` makes a
  // constraint violation throw and abort the statement instead of quietly skipping it.
  private final EntityDeletionOrUpdateAdapter<AppSettingEntity> __updateAdapterOfAppSettingEntity;

  // Fixed SQL statement shared across calls. Each use must `acquire` it and later `release` it, so
  // that the compiled statement is handed back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfIncrementInvoiceSequence;

  // Builds the three write helpers. No SQL runs here; the statements are only used when a DAO
  // method executes.
  public AppSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSettingEntity = new EntityInsertionAdapter<AppSettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 26 column names and the 26 placeholders are paired by position with the bind indexes
        // below. Adding, removing or reordering a column means changing this list, the `?` count
        // and `bind` together, or values will land in the wrong columns.
        return "INSERT OR IGNORE INTO `app_settings` (`id`,`businessName`,`proprietorName`,`mobile`,`altMobile`,`email`,`address`,`gstNumber`,`currencyCode`,`currencySymbol`,`invoicePrefix`,`invoiceSequence`,`taxEnabled`,`allowNegativeStock`,`defaultCustomerId`,`invoiceTerms`,`dateFormat`,`darkModeEnabled`,`scanFeedbackEnabled`,`backupReminderEnabled`,`lowStockNotificationsEnabled`,`paymentDueNotificationsEnabled`,`pendingOrderNotificationsEnabled`,`lastBackupTimestamp`,`lastBackupSizeBytes`,`lastBackupLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppSettingEntity entity) {
        // SQLite bind positions start at 1, so index 1 is `id`, index 2 is `businessName`, and so
        // on in column-list order. The integer id is widened to a long for `bindLong`.
        statement.bindLong(1, entity.getId());
        // `businessName`, `proprietorName`, `mobile`, `address`, the currency fields,
        // `invoicePrefix`, `invoiceTerms` and `dateFormat` are bound with no null check.
        // `bindString` does not accept null, so these getters must return a value.
        statement.bindString(2, entity.getBusinessName());
        statement.bindString(3, entity.getProprietorName());
        statement.bindString(4, entity.getMobile());
        // `altMobile`, `email`, `gstNumber`, `defaultCustomerId` and the three backup fields may
        // be null. For these the code binds SQL NULL explicitly instead of a value.
        if (entity.getAltMobile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAltMobile());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        statement.bindString(7, entity.getAddress());
        if (entity.getGstNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getGstNumber());
        }
        statement.bindString(9, entity.getCurrencyCode());
        statement.bindString(10, entity.getCurrencySymbol());
        statement.bindString(11, entity.getInvoicePrefix());
        // `invoiceSequence` is stored as a 64-bit integer, and the readers fetch it back with
        // `getLong`.
        statement.bindLong(12, entity.getInvoiceSequence());
        // SQLite has no boolean type, so every flag is stored as 1 for true and 0 for false. The
        // readers restore it with `!= 0`.
        final int _tmp = entity.getTaxEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.getAllowNegativeStock() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getDefaultCustomerId() == null) {
          statement.bindNull(15);
        } else {
          // `defaultCustomerId` is a boxed `Long`. The null case is handled above, so unboxing it
          // for `bindLong` cannot fail here.
          statement.bindLong(15, entity.getDefaultCustomerId());
        }
        statement.bindString(16, entity.getInvoiceTerms());
        statement.bindString(17, entity.getDateFormat());
        final int _tmp_2 = entity.getDarkModeEnabled() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.getScanFeedbackEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4 = entity.getBackupReminderEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        final int _tmp_5 = entity.getLowStockNotificationsEnabled() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        final int _tmp_6 = entity.getPaymentDueNotificationsEnabled() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        final int _tmp_7 = entity.getPendingOrderNotificationsEnabled() ? 1 : 0;
        statement.bindLong(23, _tmp_7);
        // The backup timestamp and size are boxed `Long`s. They stay NULL in the table until the
        // entity carries values for them.
        if (entity.getLastBackupTimestamp() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getLastBackupTimestamp());
        }
        if (entity.getLastBackupSizeBytes() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getLastBackupSizeBytes());
        }
        if (entity.getLastBackupLocation() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLastBackupLocation());
        }
      }
    };
    this.__updateAdapterOfAppSettingEntity = new EntityDeletionOrUpdateAdapter<AppSettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The `SET` list writes all 26 columns, including `id` itself. The `WHERE id = ?` gets a
        // 27th binding, so the row keeps the same id.
        return "UPDATE OR ABORT `app_settings` SET `id` = ?,`businessName` = ?,`proprietorName` = ?,`mobile` = ?,`altMobile` = ?,`email` = ?,`address` = ?,`gstNumber` = ?,`currencyCode` = ?,`currencySymbol` = ?,`invoicePrefix` = ?,`invoiceSequence` = ?,`taxEnabled` = ?,`allowNegativeStock` = ?,`defaultCustomerId` = ?,`invoiceTerms` = ?,`dateFormat` = ?,`darkModeEnabled` = ?,`scanFeedbackEnabled` = ?,`backupReminderEnabled` = ?,`lowStockNotificationsEnabled` = ?,`paymentDueNotificationsEnabled` = ?,`pendingOrderNotificationsEnabled` = ?,`lastBackupTimestamp` = ?,`lastBackupSizeBytes` = ?,`lastBackupLocation` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppSettingEntity entity) {
        // Positions 1 to 26 follow the same mapping as the insert adapter. Both `bind` methods
        // must stay in step with their column lists.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getBusinessName());
        statement.bindString(3, entity.getProprietorName());
        statement.bindString(4, entity.getMobile());
        if (entity.getAltMobile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAltMobile());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        statement.bindString(7, entity.getAddress());
        if (entity.getGstNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getGstNumber());
        }
        statement.bindString(9, entity.getCurrencyCode());
        statement.bindString(10, entity.getCurrencySymbol());
        statement.bindString(11, entity.getInvoicePrefix());
        statement.bindLong(12, entity.getInvoiceSequence());
        final int _tmp = entity.getTaxEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.getAllowNegativeStock() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getDefaultCustomerId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDefaultCustomerId());
        }
        statement.bindString(16, entity.getInvoiceTerms());
        statement.bindString(17, entity.getDateFormat());
        final int _tmp_2 = entity.getDarkModeEnabled() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.getScanFeedbackEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4 = entity.getBackupReminderEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        final int _tmp_5 = entity.getLowStockNotificationsEnabled() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        final int _tmp_6 = entity.getPaymentDueNotificationsEnabled() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        final int _tmp_7 = entity.getPendingOrderNotificationsEnabled() ? 1 : 0;
        statement.bindLong(23, _tmp_7);
        if (entity.getLastBackupTimestamp() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getLastBackupTimestamp());
        }
        if (entity.getLastBackupSizeBytes() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getLastBackupSizeBytes());
        }
        if (entity.getLastBackupLocation() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLastBackupLocation());
        }
        // Fills the `WHERE` placeholder with the entity's own id. If no row has that id, zero rows
        // change and no error is raised.
        statement.bindLong(27, entity.getId());
      }
    };
    this.__preparedStmtOfIncrementInvoiceSequence = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Increments the counter in place, so the read and the write happen in one statement; a
        // stored 41 becomes 42. Only the row with `id = 1` is touched. If that row does not exist,
        // nothing is updated and no error is reported.
        final String _query = "UPDATE app_settings SET invoiceSequence = invoiceSequence + 1 WHERE id = 1";
        return _query;
      }
    };
  }

  // Inserts the given settings as one write transaction on Room's executor and suspends until it
  // is done. Because of `INSERT OR IGNORE`, a conflicting row is left as it is and the call still
  // completes normally.
  @Override
  public Object insertDefault(final AppSettingEntity settings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begins an explicit transaction. `setTransactionSuccessful` is reached only if the insert
        // returns, so an exception leaves the transaction unmarked.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppSettingEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure. It commits only when the transaction was marked
          // successful; otherwise it rolls back, and the exception then travels to the suspended
          // caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has the entity's id with all of the entity's fields, inside one
  // write transaction.
  @Override
  public Object update(final AppSettingEntity settings, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` returns the number of rows changed, and that number is dropped here. Callers
          // cannot tell whether a row with this id existed.
          __updateAdapterOfAppSettingEntity.handle(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds one to the invoice sequence of row 1 inside a write transaction. It returns nothing, so a
  // caller that needs the new number has to read it back, for example with `getOnce`.
  @Override
  public Object incrementInvoiceSequence(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts. The outer `finally` then
        // releases it even when beginning or ending the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementInvoiceSequence.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of affected rows is discarded. When row 1 is missing the count is 0, and
            // the call still reports success.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Gives the statement back to the shared helper so later calls can reuse it.
          __preparedStmtOfIncrementInvoiceSequence.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a `Flow` that emits the settings row with `id = 1`, or null when it does not exist.
  // The flow queries again each time Room reports a change to `app_settings`, so each insert,
  // update or increment made through this database leads to a fresh emission.
  @Override
  public Flow<AppSettingEntity> observe() {
    final String _sql = "SELECT * FROM app_settings WHERE id = 1";
    // One pooled query object serves every re-run of this flow. It is therefore released only in
    // `finalize` below, never after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"app_settings"}, new Callable<AppSettingEntity>() {
      @Override
      @Nullable
      public AppSettingEntity call() throws Exception {
        // No cancellation signal is passed here, so a read that has already started runs to
        // completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, not by position, so the column order returned by `SELECT
          // *` does not matter. A missing column throws right away instead of yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAltMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "altMobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfGstNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gstNumber");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfInvoicePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePrefix");
          final int _cursorIndexOfInvoiceSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceSequence");
          final int _cursorIndexOfTaxEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEnabled");
          final int _cursorIndexOfAllowNegativeStock = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNegativeStock");
          final int _cursorIndexOfDefaultCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCustomerId");
          final int _cursorIndexOfInvoiceTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTerms");
          final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
          final int _cursorIndexOfDarkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "darkModeEnabled");
          final int _cursorIndexOfScanFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "scanFeedbackEnabled");
          final int _cursorIndexOfBackupReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderEnabled");
          final int _cursorIndexOfLowStockNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockNotificationsEnabled");
          final int _cursorIndexOfPaymentDueNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueNotificationsEnabled");
          final int _cursorIndexOfPendingOrderNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingOrderNotificationsEnabled");
          final int _cursorIndexOfLastBackupTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupTimestamp");
          final int _cursorIndexOfLastBackupSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupSizeBytes");
          final int _cursorIndexOfLastBackupLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupLocation");
          final AppSettingEntity _result;
          // Only the first row is read. Because the query filters on `id = 1`, it can return at
          // most one row when `id` is unique.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read back as an `int`, while it is bound with `bindLong` on write. Values
            // beyond the `int` range would not survive the round trip.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpProprietorName;
            _tmpProprietorName = _cursor.getString(_cursorIndexOfProprietorName);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAltMobile;
            // Each nullable column is checked with `isNull` before it is read. That keeps SQL NULL
            // as a real null instead of a default such as 0 or an empty string.
            if (_cursor.isNull(_cursorIndexOfAltMobile)) {
              _tmpAltMobile = null;
            } else {
              _tmpAltMobile = _cursor.getString(_cursorIndexOfAltMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpGstNumber;
            if (_cursor.isNull(_cursorIndexOfGstNumber)) {
              _tmpGstNumber = null;
            } else {
              _tmpGstNumber = _cursor.getString(_cursorIndexOfGstNumber);
            }
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final String _tmpInvoicePrefix;
            _tmpInvoicePrefix = _cursor.getString(_cursorIndexOfInvoicePrefix);
            final long _tmpInvoiceSequence;
            _tmpInvoiceSequence = _cursor.getLong(_cursorIndexOfInvoiceSequence);
            final boolean _tmpTaxEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaxEnabled);
            // Any non-zero stored integer reads as true: 1 gives true, 2 would also give true, and
            // 0 gives false.
            _tmpTaxEnabled = _tmp != 0;
            final boolean _tmpAllowNegativeStock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowNegativeStock);
            _tmpAllowNegativeStock = _tmp_1 != 0;
            final Long _tmpDefaultCustomerId;
            if (_cursor.isNull(_cursorIndexOfDefaultCustomerId)) {
              _tmpDefaultCustomerId = null;
            } else {
              // `getLong` returns a primitive, which is boxed into the nullable `Long` field only
              // when the column is not NULL.
              _tmpDefaultCustomerId = _cursor.getLong(_cursorIndexOfDefaultCustomerId);
            }
            final String _tmpInvoiceTerms;
            _tmpInvoiceTerms = _cursor.getString(_cursorIndexOfInvoiceTerms);
            final String _tmpDateFormat;
            _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
            final boolean _tmpDarkModeEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDarkModeEnabled);
            _tmpDarkModeEnabled = _tmp_2 != 0;
            final boolean _tmpScanFeedbackEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfScanFeedbackEnabled);
            _tmpScanFeedbackEnabled = _tmp_3 != 0;
            final boolean _tmpBackupReminderEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBackupReminderEnabled);
            _tmpBackupReminderEnabled = _tmp_4 != 0;
            final boolean _tmpLowStockNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLowStockNotificationsEnabled);
            _tmpLowStockNotificationsEnabled = _tmp_5 != 0;
            final boolean _tmpPaymentDueNotificationsEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPaymentDueNotificationsEnabled);
            _tmpPaymentDueNotificationsEnabled = _tmp_6 != 0;
            final boolean _tmpPendingOrderNotificationsEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPendingOrderNotificationsEnabled);
            _tmpPendingOrderNotificationsEnabled = _tmp_7 != 0;
            final Long _tmpLastBackupTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastBackupTimestamp)) {
              _tmpLastBackupTimestamp = null;
            } else {
              _tmpLastBackupTimestamp = _cursor.getLong(_cursorIndexOfLastBackupTimestamp);
            }
            final Long _tmpLastBackupSizeBytes;
            if (_cursor.isNull(_cursorIndexOfLastBackupSizeBytes)) {
              _tmpLastBackupSizeBytes = null;
            } else {
              _tmpLastBackupSizeBytes = _cursor.getLong(_cursorIndexOfLastBackupSizeBytes);
            }
            final String _tmpLastBackupLocation;
            if (_cursor.isNull(_cursorIndexOfLastBackupLocation)) {
              _tmpLastBackupLocation = null;
            } else {
              _tmpLastBackupLocation = _cursor.getString(_cursorIndexOfLastBackupLocation);
            }
            // Arguments are passed by position. Their order must match the parameter order of the
            // `AppSettingEntity` constructor exactly, or fields of the same type, such as the
            // strings, would be swapped without any error.
            _result = new AppSettingEntity(_tmpId,_tmpBusinessName,_tmpProprietorName,_tmpMobile,_tmpAltMobile,_tmpEmail,_tmpAddress,_tmpGstNumber,_tmpCurrencyCode,_tmpCurrencySymbol,_tmpInvoicePrefix,_tmpInvoiceSequence,_tmpTaxEnabled,_tmpAllowNegativeStock,_tmpDefaultCustomerId,_tmpInvoiceTerms,_tmpDateFormat,_tmpDarkModeEnabled,_tmpScanFeedbackEnabled,_tmpBackupReminderEnabled,_tmpLowStockNotificationsEnabled,_tmpPaymentDueNotificationsEnabled,_tmpPendingOrderNotificationsEnabled,_tmpLastBackupTimestamp,_tmpLastBackupSizeBytes,_tmpLastBackupLocation);
          } else {
            // Null means there is no row with `id = 1` yet, for instance before `insertDefault`
            // has run. Subscribers must handle this value.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including when a column lookup or the mapping throws,
          // so each re-run of the flow does not leave a cursor open.
          _cursor.close();
        }
      }

      // Hands the pooled query back only once this callable is garbage-collected, because the flow
      // may run it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends, reads the row with `id = 1` once and returns it, or returns null if it does not
  // exist. Unlike `observe`, it does not watch for later changes.
  @Override
  public Object getOnce(final Continuation<? super AppSettingEntity> $completion) {
    final String _sql = "SELECT * FROM app_settings WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal is tied to the caller's coroutine, so cancelling the coroutine can stop a query
    // that is in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppSettingEntity>() {
      @Override
      @Nullable
      public AppSettingEntity call() throws Exception {
        // The same signal given to execute, so cancelling the caller interrupts the read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column lookup and mapping match `observe` exactly. A schema change has to be applied
          // to both readers.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAltMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "altMobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfGstNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gstNumber");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfInvoicePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePrefix");
          final int _cursorIndexOfInvoiceSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceSequence");
          final int _cursorIndexOfTaxEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEnabled");
          final int _cursorIndexOfAllowNegativeStock = CursorUtil.getColumnIndexOrThrow(_cursor, "allowNegativeStock");
          final int _cursorIndexOfDefaultCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCustomerId");
          final int _cursorIndexOfInvoiceTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTerms");
          final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
          final int _cursorIndexOfDarkModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "darkModeEnabled");
          final int _cursorIndexOfScanFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "scanFeedbackEnabled");
          final int _cursorIndexOfBackupReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "backupReminderEnabled");
          final int _cursorIndexOfLowStockNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStockNotificationsEnabled");
          final int _cursorIndexOfPaymentDueNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDueNotificationsEnabled");
          final int _cursorIndexOfPendingOrderNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingOrderNotificationsEnabled");
          final int _cursorIndexOfLastBackupTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupTimestamp");
          final int _cursorIndexOfLastBackupSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupSizeBytes");
          final int _cursorIndexOfLastBackupLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastBackupLocation");
          final AppSettingEntity _result;
          // Without a row, the method skips the mapping and returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBusinessName;
            _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpProprietorName;
            _tmpProprietorName = _cursor.getString(_cursorIndexOfProprietorName);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAltMobile;
            if (_cursor.isNull(_cursorIndexOfAltMobile)) {
              _tmpAltMobile = null;
            } else {
              _tmpAltMobile = _cursor.getString(_cursorIndexOfAltMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpGstNumber;
            if (_cursor.isNull(_cursorIndexOfGstNumber)) {
              _tmpGstNumber = null;
            } else {
              _tmpGstNumber = _cursor.getString(_cursorIndexOfGstNumber);
            }
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpCurrencySymbol;
            _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            final String _tmpInvoicePrefix;
            _tmpInvoicePrefix = _cursor.getString(_cursorIndexOfInvoicePrefix);
            final long _tmpInvoiceSequence;
            _tmpInvoiceSequence = _cursor.getLong(_cursorIndexOfInvoiceSequence);
            final boolean _tmpTaxEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaxEnabled);
            _tmpTaxEnabled = _tmp != 0;
            final boolean _tmpAllowNegativeStock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowNegativeStock);
            _tmpAllowNegativeStock = _tmp_1 != 0;
            final Long _tmpDefaultCustomerId;
            if (_cursor.isNull(_cursorIndexOfDefaultCustomerId)) {
              _tmpDefaultCustomerId = null;
            } else {
              _tmpDefaultCustomerId = _cursor.getLong(_cursorIndexOfDefaultCustomerId);
            }
            final String _tmpInvoiceTerms;
            _tmpInvoiceTerms = _cursor.getString(_cursorIndexOfInvoiceTerms);
            final String _tmpDateFormat;
            _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
            final boolean _tmpDarkModeEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDarkModeEnabled);
            _tmpDarkModeEnabled = _tmp_2 != 0;
            final boolean _tmpScanFeedbackEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfScanFeedbackEnabled);
            _tmpScanFeedbackEnabled = _tmp_3 != 0;
            final boolean _tmpBackupReminderEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBackupReminderEnabled);
            _tmpBackupReminderEnabled = _tmp_4 != 0;
            final boolean _tmpLowStockNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLowStockNotificationsEnabled);
            _tmpLowStockNotificationsEnabled = _tmp_5 != 0;
            final boolean _tmpPaymentDueNotificationsEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPaymentDueNotificationsEnabled);
            _tmpPaymentDueNotificationsEnabled = _tmp_6 != 0;
            final boolean _tmpPendingOrderNotificationsEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPendingOrderNotificationsEnabled);
            _tmpPendingOrderNotificationsEnabled = _tmp_7 != 0;
            final Long _tmpLastBackupTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastBackupTimestamp)) {
              _tmpLastBackupTimestamp = null;
            } else {
              _tmpLastBackupTimestamp = _cursor.getLong(_cursorIndexOfLastBackupTimestamp);
            }
            final Long _tmpLastBackupSizeBytes;
            if (_cursor.isNull(_cursorIndexOfLastBackupSizeBytes)) {
              _tmpLastBackupSizeBytes = null;
            } else {
              _tmpLastBackupSizeBytes = _cursor.getLong(_cursorIndexOfLastBackupSizeBytes);
            }
            final String _tmpLastBackupLocation;
            if (_cursor.isNull(_cursorIndexOfLastBackupLocation)) {
              _tmpLastBackupLocation = null;
            } else {
              _tmpLastBackupLocation = _cursor.getString(_cursorIndexOfLastBackupLocation);
            }
            // The constructor is called with the same positional argument order as in `observe`,
            // and it must match the entity's parameter list.
            _result = new AppSettingEntity(_tmpId,_tmpBusinessName,_tmpProprietorName,_tmpMobile,_tmpAltMobile,_tmpEmail,_tmpAddress,_tmpGstNumber,_tmpCurrencyCode,_tmpCurrencySymbol,_tmpInvoicePrefix,_tmpInvoiceSequence,_tmpTaxEnabled,_tmpAllowNegativeStock,_tmpDefaultCustomerId,_tmpInvoiceTerms,_tmpDateFormat,_tmpDarkModeEnabled,_tmpScanFeedbackEnabled,_tmpBackupReminderEnabled,_tmpLowStockNotificationsEnabled,_tmpPaymentDueNotificationsEnabled,_tmpPendingOrderNotificationsEnabled,_tmpLastBackupTimestamp,_tmpLastBackupSizeBytes,_tmpLastBackupLocation);
          } else {
            // Null here likewise means the settings row has not been inserted yet.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen on every path.
          _cursor.close();
          // The pooled query is released as soon as this single read finishes, unlike the flow,
          // which keeps its query until garbage collection.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports the type converters this DAO needs. The list is empty because every column maps
  // directly to an int, long, boolean, `Long` or `String`.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
