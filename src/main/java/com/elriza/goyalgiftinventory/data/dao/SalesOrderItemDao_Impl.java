/*
 * Stores and reads sales order line items in the `sales_order_items` table through Room. The
 * constructor builds one insert adapter and one update adapter; each holds its SQL and binds an
 * entity's fifteen columns in a fixed order. The write methods run those adapters on Room's
 * coroutine executor, each inside a database transaction. Both read paths use the same SELECT by
 * order id: `observeForOrder` returns a Flow that re-runs the query after writes to the table, and
 * `getForOrder` runs it once and can be cancelled. Both read paths turn each cursor row back into
 * a `SalesOrderItemEntity` using column indexes looked up by name.
 */
package com.elriza.goyalgiftinventory.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elriza.goyalgiftinventory.data.entity.SalesOrderItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesOrderItemDao_Impl implements SalesOrderItemDao {
  // Every adapter and query below runs against this database, and each write method opens and
  // closes its transaction on it.
  private final RoomDatabase __db;

  // Binds an entity to the INSERT statement from `createQuery`; `insertAll` uses it to insert a
  // whole list and collect the new row ids.
  private final EntityInsertionAdapter<SalesOrderItemEntity> __insertionAdapterOfSalesOrderItemEntity;

  // Binds an entity to the UPDATE statement, matching the row by `id`; `update` and `updateAll`
  // both use it.
  private final EntityDeletionOrUpdateAdapter<SalesOrderItemEntity> __updateAdapterOfSalesOrderItemEntity;

  public SalesOrderItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalesOrderItemEntity = new EntityInsertionAdapter<SalesOrderItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new item built with id 0 gets a key from
        // the database, while a nonzero id such as 5 is inserted as given. OR ABORT means a
        // constraint conflict, such as an existing id 5, throws and cancels the statement.
        return "INSERT OR ABORT INTO `sales_order_items` (`id`,`salesOrderId`,`productId`,`productNameSnapshot`,`skuSnapshot`,`unitShortCodeSnapshot`,`allowsDecimalSnapshot`,`qtyBaseUnits`,`rateMinor`,`discountMinor`,`taxPercentSnapshot`,`taxMinor`,`lineTotalMinor`,`deliveredQtyBaseUnits`,`isReserved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SalesOrderItemEntity entity) {
        // Placeholder positions must follow the column order in `createQuery` exactly; index 1 is
        // `id`, and a reordered column list needs these indexes renumbered.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSalesOrderId());
        statement.bindLong(3, entity.getProductId());
        statement.bindString(4, entity.getProductNameSnapshot());
        // `skuSnapshot` is the only nullable column bound here, so a missing SKU is stored as SQL
        // NULL instead of a string.
        if (entity.getSkuSnapshot() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSkuSnapshot());
        }
        statement.bindString(6, entity.getUnitShortCodeSnapshot());
        // Booleans are stored as integers 1 or 0; the read paths turn them back with `!= 0`, so
        // any nonzero value reads as true.
        final int _tmp = entity.getAllowsDecimalSnapshot() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getQtyBaseUnits());
        statement.bindLong(9, entity.getRateMinor());
        statement.bindLong(10, entity.getDiscountMinor());
        // Tax percent is the only floating-point column; rate, discount, tax and line total are
        // whole numbers in minor units bound as longs.
        statement.bindDouble(11, entity.getTaxPercentSnapshot());
        statement.bindLong(12, entity.getTaxMinor());
        statement.bindLong(13, entity.getLineTotalMinor());
        statement.bindLong(14, entity.getDeliveredQtyBaseUnits());
        final int _tmp_1 = entity.isReserved() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
    this.__updateAdapterOfSalesOrderItemEntity = new EntityDeletionOrUpdateAdapter<SalesOrderItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, including `id`, and the row is found by the `id` in the final
        // placeholder. An entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `sales_order_items` SET `id` = ?,`salesOrderId` = ?,`productId` = ?,`productNameSnapshot` = ?,`skuSnapshot` = ?,`unitShortCodeSnapshot` = ?,`allowsDecimalSnapshot` = ?,`qtyBaseUnits` = ?,`rateMinor` = ?,`discountMinor` = ?,`taxPercentSnapshot` = ?,`taxMinor` = ?,`lineTotalMinor` = ?,`deliveredQtyBaseUnits` = ?,`isReserved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SalesOrderItemEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSalesOrderId());
        statement.bindLong(3, entity.getProductId());
        statement.bindString(4, entity.getProductNameSnapshot());
        if (entity.getSkuSnapshot() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSkuSnapshot());
        }
        statement.bindString(6, entity.getUnitShortCodeSnapshot());
        final int _tmp = entity.getAllowsDecimalSnapshot() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getQtyBaseUnits());
        statement.bindLong(9, entity.getRateMinor());
        statement.bindLong(10, entity.getDiscountMinor());
        statement.bindDouble(11, entity.getTaxPercentSnapshot());
        statement.bindLong(12, entity.getTaxMinor());
        statement.bindLong(13, entity.getLineTotalMinor());
        statement.bindLong(14, entity.getDeliveredQtyBaseUnits());
        final int _tmp_1 = entity.isReserved() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // The 16th placeholder fills the WHERE clause with the same id bound at index 1, so an
        // update never moves a row to a different key.
        statement.bindLong(16, entity.getId());
      }
    };
  }

  // Returns one row id per item, in list order. All inserts share one transaction, so if any item
  // aborts, the items inserted before it in the same call are rolled back as well.
  @Override
  public Object insertAll(final List<SalesOrderItemEntity> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // `setTransactionSuccessful` is reached only if the adapter call returns without throwing;
        // `endTransaction` in `finally` then commits, or rolls back after an exception. This order
        // must stay as it is.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfSalesOrderItemEntity.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a single item in its own transaction. The count of affected rows from `handle` is
  // dropped, so callers cannot tell whether a row matched the id.
  @Override
  public Object update(final SalesOrderItemEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSalesOrderItemEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates every item in one transaction, so either all of the updates are kept or, if one
  // throws, none are.
  @Override
  public Object updateAll(final List<SalesOrderItemEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSalesOrderItemEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The statement is acquired and bound once, when this method is called, and is reused by every
  // re-run of the query. The table array is the invalidation set, so a write to any row of
  // `sales_order_items`, even for another order, makes the flow run the query again and emit a new
  // list. Without an ORDER BY, row order is not fixed.
  @Override
  public Flow<List<SalesOrderItemEntity>> observeForOrder(final long orderId) {
    final String _sql = "SELECT * FROM sales_order_items WHERE salesOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sales_order_items"}, new Callable<List<SalesOrderItemEntity>>() {
      @Override
      @NonNull
      public List<SalesOrderItemEntity> call() throws Exception {
        // The query runs here with no cancellation signal, once per emission, using the statement
        // bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column positions, so each index is found by name; a column
          // missing from the table throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSalesOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesOrderId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductNameSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "productNameSnapshot");
          final int _cursorIndexOfSkuSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "skuSnapshot");
          final int _cursorIndexOfUnitShortCodeSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "unitShortCodeSnapshot");
          final int _cursorIndexOfAllowsDecimalSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "allowsDecimalSnapshot");
          final int _cursorIndexOfQtyBaseUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyBaseUnits");
          final int _cursorIndexOfRateMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMinor");
          final int _cursorIndexOfDiscountMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMinor");
          final int _cursorIndexOfTaxPercentSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPercentSnapshot");
          final int _cursorIndexOfTaxMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "taxMinor");
          final int _cursorIndexOfLineTotalMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "lineTotalMinor");
          final int _cursorIndexOfDeliveredQtyBaseUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredQtyBaseUnits");
          final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
          // Sized from the row count; an order with no items yields an empty list, not null.
          final List<SalesOrderItemEntity> _result = new ArrayList<SalesOrderItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesOrderItemEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSalesOrderId;
            _tmpSalesOrderId = _cursor.getLong(_cursorIndexOfSalesOrderId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpProductNameSnapshot;
            _tmpProductNameSnapshot = _cursor.getString(_cursorIndexOfProductNameSnapshot);
            final String _tmpSkuSnapshot;
            // A NULL SKU column is mapped to a null field, matching the `bindNull` on write.
            if (_cursor.isNull(_cursorIndexOfSkuSnapshot)) {
              _tmpSkuSnapshot = null;
            } else {
              _tmpSkuSnapshot = _cursor.getString(_cursorIndexOfSkuSnapshot);
            }
            final String _tmpUnitShortCodeSnapshot;
            _tmpUnitShortCodeSnapshot = _cursor.getString(_cursorIndexOfUnitShortCodeSnapshot);
            final boolean _tmpAllowsDecimalSnapshot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowsDecimalSnapshot);
            _tmpAllowsDecimalSnapshot = _tmp != 0;
            final long _tmpQtyBaseUnits;
            _tmpQtyBaseUnits = _cursor.getLong(_cursorIndexOfQtyBaseUnits);
            final long _tmpRateMinor;
            _tmpRateMinor = _cursor.getLong(_cursorIndexOfRateMinor);
            final long _tmpDiscountMinor;
            _tmpDiscountMinor = _cursor.getLong(_cursorIndexOfDiscountMinor);
            final double _tmpTaxPercentSnapshot;
            _tmpTaxPercentSnapshot = _cursor.getDouble(_cursorIndexOfTaxPercentSnapshot);
            final long _tmpTaxMinor;
            _tmpTaxMinor = _cursor.getLong(_cursorIndexOfTaxMinor);
            final long _tmpLineTotalMinor;
            _tmpLineTotalMinor = _cursor.getLong(_cursorIndexOfLineTotalMinor);
            final long _tmpDeliveredQtyBaseUnits;
            _tmpDeliveredQtyBaseUnits = _cursor.getLong(_cursorIndexOfDeliveredQtyBaseUnits);
            final boolean _tmpIsReserved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReserved);
            _tmpIsReserved = _tmp_1 != 0;
            // Arguments follow the entity constructor's parameter order; they are passed by
            // position, so a reordered constructor would quietly swap same-typed fields such as
            // the money columns.
            _item = new SalesOrderItemEntity(_tmpId,_tmpSalesOrderId,_tmpProductId,_tmpProductNameSnapshot,_tmpSkuSnapshot,_tmpUnitShortCodeSnapshot,_tmpAllowsDecimalSnapshot,_tmpQtyBaseUnits,_tmpRateMinor,_tmpDiscountMinor,_tmpTaxPercentSnapshot,_tmpTaxMinor,_tmpLineTotalMinor,_tmpDeliveredQtyBaseUnits,_tmpIsReserved);
            _result.add(_item);
          }
          // The cursor is closed in `finally`, but the statement is kept for later emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this Callable is finalized. Releasing it inside
      // `call` would break the next re-run of the flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read with the same SQL as `observeForOrder`. The cancellation signal passed to both
  // `execute` and `query` lets cancelling the coroutine interrupt a query that is still running.
  @Override
  public Object getForOrder(final long orderId,
      final Continuation<? super List<SalesOrderItemEntity>> $completion) {
    final String _sql = "SELECT * FROM sales_order_items WHERE salesOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SalesOrderItemEntity>>() {
      @Override
      @NonNull
      public List<SalesOrderItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSalesOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesOrderId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductNameSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "productNameSnapshot");
          final int _cursorIndexOfSkuSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "skuSnapshot");
          final int _cursorIndexOfUnitShortCodeSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "unitShortCodeSnapshot");
          final int _cursorIndexOfAllowsDecimalSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "allowsDecimalSnapshot");
          final int _cursorIndexOfQtyBaseUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "qtyBaseUnits");
          final int _cursorIndexOfRateMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMinor");
          final int _cursorIndexOfDiscountMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMinor");
          final int _cursorIndexOfTaxPercentSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPercentSnapshot");
          final int _cursorIndexOfTaxMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "taxMinor");
          final int _cursorIndexOfLineTotalMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "lineTotalMinor");
          final int _cursorIndexOfDeliveredQtyBaseUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredQtyBaseUnits");
          final int _cursorIndexOfIsReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserved");
          final List<SalesOrderItemEntity> _result = new ArrayList<SalesOrderItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SalesOrderItemEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSalesOrderId;
            _tmpSalesOrderId = _cursor.getLong(_cursorIndexOfSalesOrderId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpProductNameSnapshot;
            _tmpProductNameSnapshot = _cursor.getString(_cursorIndexOfProductNameSnapshot);
            final String _tmpSkuSnapshot;
            if (_cursor.isNull(_cursorIndexOfSkuSnapshot)) {
              _tmpSkuSnapshot = null;
            } else {
              _tmpSkuSnapshot = _cursor.getString(_cursorIndexOfSkuSnapshot);
            }
            final String _tmpUnitShortCodeSnapshot;
            _tmpUnitShortCodeSnapshot = _cursor.getString(_cursorIndexOfUnitShortCodeSnapshot);
            final boolean _tmpAllowsDecimalSnapshot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowsDecimalSnapshot);
            _tmpAllowsDecimalSnapshot = _tmp != 0;
            final long _tmpQtyBaseUnits;
            _tmpQtyBaseUnits = _cursor.getLong(_cursorIndexOfQtyBaseUnits);
            final long _tmpRateMinor;
            _tmpRateMinor = _cursor.getLong(_cursorIndexOfRateMinor);
            final long _tmpDiscountMinor;
            _tmpDiscountMinor = _cursor.getLong(_cursorIndexOfDiscountMinor);
            final double _tmpTaxPercentSnapshot;
            _tmpTaxPercentSnapshot = _cursor.getDouble(_cursorIndexOfTaxPercentSnapshot);
            final long _tmpTaxMinor;
            _tmpTaxMinor = _cursor.getLong(_cursorIndexOfTaxMinor);
            final long _tmpLineTotalMinor;
            _tmpLineTotalMinor = _cursor.getLong(_cursorIndexOfLineTotalMinor);
            final long _tmpDeliveredQtyBaseUnits;
            _tmpDeliveredQtyBaseUnits = _cursor.getLong(_cursorIndexOfDeliveredQtyBaseUnits);
            final boolean _tmpIsReserved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReserved);
            _tmpIsReserved = _tmp_1 != 0;
            _item = new SalesOrderItemEntity(_tmpId,_tmpSalesOrderId,_tmpProductId,_tmpProductNameSnapshot,_tmpSkuSnapshot,_tmpUnitShortCodeSnapshot,_tmpAllowsDecimalSnapshot,_tmpQtyBaseUnits,_tmpRateMinor,_tmpDiscountMinor,_tmpTaxPercentSnapshot,_tmpTaxMinor,_tmpLineTotalMinor,_tmpDeliveredQtyBaseUnits,_tmpIsReserved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used once here, so it is released along with the cursor. Nothing may
          // touch `_statement` after this line.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to a long, double, int or String and
  // needs no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
