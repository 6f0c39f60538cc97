/*
 * Loads products for a shopping order from SQLite through Room and turns each result row into a
 * ProductContainer. Each query method binds its arguments into a pooled RoomSQLiteQuery and hands
 * a Callable to CoroutinesRoom.execute. Inside that Callable it walks a Cursor and builds a
 * ProductEntity from each row, then wraps it with the cart amount, availability, stock text, price
 * and a favorite flag. The list queries return every matching row in cursor order, and the lookup
 * queries return the first row or null. The only shared state is the database handle given to the
 * constructor, so the methods need no call order, and each one closes its own cursor and releases
 * its own statement.
 */
package ru.galvalia.shopping.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.galvalia.shopping.data.local.entities.ProductEntity;
import ru.galvalia.shopping.data.local.relatives.ProductContainer;

/**
 * Implements ProductContainerDao with one method per query. Every method builds the same
 * ProductContainer shape from the same set of column names, so a query whose select list stops
 * producing one of those names fails at getColumnIndexOrThrow instead of returning partly filled
 * objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductContainerDao_Impl implements ProductContainerDao {
  // The database every statement is run against; it is set once in the constructor and is the
  // class's only field, so nothing carries over between calls.
  private final RoomDatabase __db;

  // Stores the database handle; nothing is queried until one of the methods below is called.
  public ProductContainerDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  // Suspends until every purchased product of the given order is loaded. The Object result follows
  // Kotlin's suspend-function convention: it is either the finished list or the marker that the
  // coroutine suspended and will resume through the continuation. Purchases drive the query, so
  // each purchase row in the order yields one container, and products with no purchase in this
  // order do not appear.
  @Override
  public Object getProductsFromOrder(final int orderId,
      Continuation<? super List<ProductContainer>> $completion) {
    // The purchases join is INNER and also requires product_is_category = 0, so category rows and
    // products outside the order are dropped before the outer joins add favorite, stock and price
    // columns. COALESCE prefers the price stored on the purchase and falls back to product_price.
    // For example, a purchase with purchase_price 95.0 reports 95.0, one with a NULL
    // purchase_price reports product_price, and the result is NULL when both are NULL.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount AS in_cart, COALESCE(purchase_price, product_price) as product_price, product.product_id as product_id FROM purchases purchase INNER JOIN products product ON purchase.product_id = product.product_id AND product_is_category = 0 LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE ? = order_id";
    // The count passed to acquire must equal the number of ? placeholders in the SQL; here there
    // is one, for order_id. Room's pool hands back a statement with that many argument slots, and
    // the finally block below returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the first and only placeholder; the int order id is bound through bindLong
    // because SQLite binds integers as 64-bit values.
    _statement.bindLong(_argIndex, orderId);
    // The signal is passed to CoroutinesRoom.execute together with the continuation, which ties
    // the query to the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the Callable outside a transaction; what call() returns becomes the
    // value the suspended caller resumes with, and what it throws resumes the caller with that
    // exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductContainer>>() {
      @Override
      public List<ProductContainer> call() throws Exception {
        // With false as the copy flag the cursor is not copied into memory first, so the rows are
        // read from the live cursor; this is why closing it sits in finally, where it runs even
        // when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop, not per row. A missing name
          // makes getColumnIndexOrThrow throw IllegalArgumentException, which leaves call() only
          // after the finally block has closed the cursor and released the statement.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // The select list can hold product_id several times, because price.*, stock.* and
          // product.* each carry it. The trailing alias product.product_id AS product_id provides
          // a copy taken from the products row itself, while the copies from the outer-joined
          // tables are NULL for rows those tables do not match.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          // Availability and stock text are not part of ProductEntity; they are read here and
          // passed to ProductContainer beside the entity.
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          // The category flag is read for the entity even though the join condition keeps only
          // rows where it is 0, so in this method every entity's category flag comes out false.
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // The list is presized from getCount, and the loop then appends one container per row in
          // cursor order. An empty result gives an empty list, not null.
          final List<ProductContainer> _result = new ArrayList<ProductContainer>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row 0, and
          // the loop ends when moveToNext returns false after the last row.
          while(_cursor.moveToNext()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            // IS NOT NULL makes SQLite produce exactly 1 or 0, never NULL, so this column is read
            // without an isNull check and turned into a boolean by comparing it with 0.
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            // Price is nullable in the container. isNull is tested before getFloat so that a row
            // with no price stays null instead of taking whatever getFloat returns for NULL; a row
            // holding 49.9 maps to 49.9f.
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              // getFloat narrows SQLite's 8-byte REAL to a Java float, which keeps only about
              // seven significant digits, so a stored 1234567.89 comes back rounded.
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            // Availability has three states: NULL stays null, 0 becomes false, and any other
            // integer becomes true. For example, 1 and 2 both map to true.
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            // The boxed Integer exists only to carry the NULL case over to the Boolean; it is
            // unboxed only after the null test.
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            // Stock text follows the same null rule as price, so an absent value reaches the
            // container as null rather than as an empty string.
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // The cart amount is the purchase_amount alias. Unlike price and availability, it is
            // read as a plain int with no isNull check.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            // Order and parent id are copied as plain ints. This query has no ORDER BY, so the
            // list is not sorted by product_order or anything else; rows keep the order SQLite
            // returns them in.
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            // The text columns from the title through product_size are copied without null checks,
            // in the order the entity's constructor expects them.
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            // ProductEntity's constructor is positional: category flag, id, order, parent id, then
            // title, short title, image path, code, vendor code, barcode, properties, keywords and
            // size. Swapping two String arguments would still compile but would mix up fields, so
            // this argument list must follow the constructor's parameter order.
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            final ProductContainer _item;
            // The container pairs the entity with the row's values that lie outside it: cart
            // amount, availability, stock text, price and favorite flag, again passed by position.
            _item = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads every non-category product that has a favorites row, with cart amounts taken from the
  // given order. Favorites drive the query through an INNER join, so only favorited products are
  // listed, and for each of them the favorite flag is true.
  @Override
  public Object getFavoriteProducts(final int orderId,
      Continuation<? super List<ProductContainer>> $completion) {
    // The order id sits in the ON clause of the purchases LEFT JOIN rather than in WHERE, which
    // keeps favorites that have no purchase in this order; those rows get NULL purchase columns.
    // Moving the comparison into WHERE would drop them. For example, with favorites A and B and a
    // purchase only for A in order 7, both A and B come back, and B's price falls back from
    // purchase_price to product_price through COALESCE. The category test appears in the join and
    // in WHERE, and the WHERE copy is the one that removes category rows.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount AS in_cart, COALESCE(purchase_price, product_price) as product_price, product.product_id as product_id FROM favorites favorite INNER JOIN products product ON favorite.product_id = product.product_id LEFT JOIN purchases purchase ON purchase.product_id = product.product_id AND product_is_category = 0 AND ? = order_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE product_is_category = 0";
    // One slot, for the order id used inside the purchases join.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order id is bound to the only placeholder, which here restricts the joined purchase rows
    // rather than the products returned.
    _statement.bindLong(_argIndex, orderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductContainer>>() {
      @Override
      public List<ProductContainer> call() throws Exception {
        // The cursor is again read live, not copied, and is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The select list produces the same column names as getProductsFromOrder, so this
          // mapping reads identical names; a change to this query's select list has to keep every
          // one of them.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // With no ORDER BY in this query, favorites come back in whatever order SQLite yields.
          final List<ProductContainer> _result = new ArrayList<ProductContainer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            // The INNER join on favorites means favorite.product_id cannot be NULL here, so this
            // flag is true on every row.
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            // A favorite with no purchase in the order and no product_price reaches the container
            // with a null price.
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // For favorites that were not bought in this order purchase_amount is NULL; it is read
            // with the same plain getInt as everywhere else.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            // WHERE keeps only rows whose category flag is 0, so this boolean is false for every
            // entity returned.
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            // Same positional constructor as in the other queries; the argument list must keep
            // matching it.
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            final ProductContainer _item;
            _item = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released on both the normal and the exception
          // path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists every non-category product whose parent id is greater than -1, each annotated with the
  // amount bought in the given order, if any. There is no purchase-price override in this query:
  // product_price comes only from the wildcard columns.
  @Override
  public Object getAllProducts(final int orderId,
      Continuation<? super List<ProductContainer>> $completion) {
    // Products drive the query, and every join is outer, so the joins add columns without removing
    // products; the order id is tested inside the purchases join so products missing from the
    // order still appear. ORDER BY product_is_available DESC puts 1 before 0, and SQLite sorts
    // NULL below any number, so availabilities 0, NULL, 1 come out as 1, 0, NULL. Rows with equal
    // availability have no fixed order among themselves. The parent filter keeps parent 0 but
    // drops parent -1.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM products product LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE product_is_category = 0 AND product_parent_id > -1 ORDER BY product_is_available DESC";
    // One slot, for the order id in the purchases join.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductContainer>>() {
      @Override
      public List<ProductContainer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No alias named product_price is defined in this query, so this index points at a
          // product_price column supplied by the wildcard selections.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // An empty list results when no product passes the category and parent filters.
          final List<ProductContainer> _result = new ArrayList<ProductContainer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            // The flag is true when a favorites row matched the product; otherwise the LEFT JOIN
            // leaves favorite.product_id NULL and the flag is false.
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            // A product for which no product_price value is present gets a null price.
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            // The SQL sorted on this same column, so with availability stored as 0 and 1 the list
            // holds the true entries first, then false, then null.
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // Products that are not in the order reach this line with a NULL purchase_amount.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            // Every parent id read here is greater than -1, because the WHERE clause filters out
            // the rest.
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            // Positional construction, identical to the other methods.
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            final ProductContainer _item;
            _item = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement goes back to the pool only after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists products through their rows in the records table, largest record_timestamp first, each
  // with its cart amount from the given order. Records drive the query through an INNER join, so a
  // product appears once per record row and not at all without one; a product with three records
  // appears three times.
  @Override
  public Object getProductHistory(final int orderId,
      Continuation<? super List<ProductContainer>> $completion) {
    // Sorting is by record_timestamp descending, and rows with equal timestamps have no fixed
    // order among themselves. Unlike getAllProducts there is no parent-id filter, so products with
    // parent -1 can appear. The order id is tested inside the purchases join, so history rows for
    // products outside the order are kept with NULL purchase columns.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM records record INNER JOIN products product ON product.product_id = record.product_id LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE product_is_category = 0 ORDER BY record_timestamp DESC";
    // One slot, for the order id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductContainer>>() {
      @Override
      public List<ProductContainer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No record columns are in the select list, so the timestamp decides the order of the
          // list but is not stored in any container.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // The list keeps the cursor's timestamp order, and repeated products from several
          // records stay as separate entries.
          final List<ProductContainer> _result = new ArrayList<ProductContainer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            // The favorite flag reflects whether a favorites row exists for the product,
            // independent of the records row.
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // Products that were never put into this order have a NULL purchase_amount, read here
            // like the other rows.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            // Only non-category rows pass WHERE, so this is false for every record.
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            final ProductContainer _item;
            _item = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even if a column lookup or a constructor throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists non-category products directly under one parent id, with the available ones first and
  // cart amounts from the given order. The method takes parentId before orderId, but the SQL uses
  // them in the opposite order.
  @Override
  public Object getChildProducts(final int parentId, final int orderId,
      Continuation<? super List<ProductContainer>> $completion) {
    // The first ? in the text is order_id in the purchases join and the second is
    // product_parent_id in WHERE, so binding follows their position in the text, not the method's
    // parameter order. The extra product_parent_id > -1 matters only when parentId is -1 or lower,
    // and then no row can satisfy both tests: parentId 5 returns the children of 5, while parentId
    // -1 returns an empty list. Rows are sorted by availability descending, as in getAllProducts.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM products product LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE ? = product_parent_id AND product_is_category = 0 AND product_parent_id > -1 ORDER BY product_is_available DESC";
    // Two placeholders, so the pooled statement is requested with two argument slots; the count
    // has to match the SQL's ? count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 takes the order id because its placeholder comes first in the SQL text.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // Index 2 is the parent id from WHERE; swapping the two bind lines would look up the children
    // of the order id instead.
    _statement.bindLong(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductContainer>>() {
      @Override
      public List<ProductContainer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same column names as in every other query are required here.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // A parent with no non-category children, or a parent id of -1 or lower, gives an empty
          // list.
          final List<ProductContainer> _result = new ArrayList<ProductContainer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            // The favorite flag comes from the LEFT JOIN on favorites and is false when no
            // favorites row matched.
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // Children that are not in the order have NULL here.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            // WHERE requires product_parent_id to equal the bound parentId, so this value equals
            // the method's parentId argument on every row.
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            final ProductContainer _item;
            _item = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Release comes after close, matching the other methods.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one non-category product by id with its cart amount in the given order, and resumes
  // with null when nothing matches. Passing the id of a category row also gives null, because
  // WHERE excludes categories.
  @Override
  public Object getProductWithId(final int id, final int orderId,
      Continuation<? super ProductContainer> $completion) {
    // product.product_id is qualified because several joined tables carry a product_id column, and
    // SQLite rejects an unqualified column name that is ambiguous. LIMIT 1 stops after one row; if
    // the outer joins produce several rows for the id, only one is used, and with no ORDER BY
    // which one is not fixed.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM products product LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE ? = product.product_id AND product_is_category = 0 LIMIT 1";
    // Two slots: order id, then product id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The order id comes first because the purchases join precedes the WHERE clause in the text.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // The product id is bound to the second placeholder, the one in WHERE.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This Callable produces a single container or null instead of a list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductContainer>() {
      @Override
      public ProductContainer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved before the cursor is checked for rows, so a renamed column throws
          // even when the lookup would have found nothing.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          // The final variable is assigned exactly once, in either branch below.
          final ProductContainer _result;
          // moveToFirst returns false on an empty cursor, which is the no-match case; the cursor
          // is not read past its first row.
          if(_cursor.moveToFirst()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            // The favorite flag is computed the same way as in the list queries.
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // Zero or NULL purchase data for this order arrives here through the plain getInt
            // read.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            // This is false for any row found, since WHERE requires product_is_category = 0.
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            // The container is returned directly instead of being added to a list.
            _result = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
          } else {
            // Null covers an unknown id and an id that belongs to a category row.
            _result = null;
          }
          return _result;
        } finally {
          // Both resources are freed before the single result or null is handed back.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one non-category product whose product_code equals the given string, with its cart
  // amount from the given order, and resumes with null when none matches.
  @Override
  public Object getProductWithCode(final String code, final int orderId,
      Continuation<? super ProductContainer> $completion) {
    // The code is matched with plain equality, with no trimming or pattern matching. If several
    // products share a code, LIMIT 1 without ORDER BY returns one of them, and which one is not
    // fixed.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM products product LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE ? = product_code AND product_is_category = 0 LIMIT 1";
    // Two slots: the order id and the code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The order id takes index 1, since its placeholder comes first in the text.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // The code is bound as text to the second placeholder, the one in WHERE.
    _statement.bindString(_argIndex, code);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductContainer>() {
      @Override
      public ProductContainer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          final ProductContainer _result;
          // No row means no product with that code, or only category rows with it.
          if(_cursor.moveToFirst()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            // The flag comes from the LEFT JOIN on favorites, as in the other lookups.
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // A NULL purchase amount for this order is read without a null check.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            // This is false for every product found, because WHERE excludes categories.
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            // This equals the code that was searched for, because WHERE matched on it.
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            _result = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
          } else {
            // Null is returned when no non-category product has the given code.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one non-category product by product_barcode with its cart amount from the given
  // order, resuming with null when none matches.
  @Override
  public Object getProductWithBarcode(final String barcode, final int orderId,
      Continuation<? super ProductContainer> $completion) {
    // The barcode is matched with plain equality. If several non-category products share a
    // barcode, LIMIT 1 with no ORDER BY picks one, and which one is not fixed.
    final String _sql = "SELECT favorite.product_id IS NOT NULL AS favorite, price.*, stock.*, product.*, purchase_amount as in_cart, product.product_id as product_id FROM products product LEFT JOIN purchases purchase ON product.product_id = purchase.product_id AND ? = order_id LEFT JOIN favorites favorite ON favorite.product_id = product.product_id LEFT JOIN stocks stock ON stock.product_id = product.product_id LEFT JOIN prices price ON price.product_id = product.product_id WHERE ? = product_barcode AND product_is_category = 0 LIMIT 1";
    // Two slots: the order id and the barcode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The order id is bound to the first placeholder, in the purchases join.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // The barcode is bound as text to the WHERE placeholder.
    _statement.bindString(_argIndex, barcode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductContainer>() {
      @Override
      public ProductContainer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_available");
          final int _cursorIndexOfProductStockInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_stock_info");
          final int _cursorIndexOfProductIsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_category");
          final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order");
          final int _cursorIndexOfProductParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_parent_id");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductTitleShort = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title_short");
          final int _cursorIndexOfProductImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_path");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_vendor_code");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_barcode");
          final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "product_properties");
          final int _cursorIndexOfProductKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "product_keywords");
          final int _cursorIndexOfProductSize = CursorUtil.getColumnIndexOrThrow(_cursor, "product_size");
          final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cart");
          final ProductContainer _result;
          // An empty cursor leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final ProductEntity _tmpProduct;
            final boolean _tmpFavorite;
            final Integer _tmpFavorite_1;
            _tmpFavorite_1 = _cursor.getInt(_cursorIndexOfFavorite);
            // The favorite flag is decoded as in every other method.
            _tmpFavorite = _tmpFavorite_1 != 0;
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfProductPrice);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmpIsAvailable_1;
            if (_cursor.isNull(_cursorIndexOfProductIsAvailable)) {
              _tmpIsAvailable_1 = null;
            } else {
              _tmpIsAvailable_1 = _cursor.getInt(_cursorIndexOfProductIsAvailable);
            }
            _tmpIsAvailable = _tmpIsAvailable_1 == null ? null : _tmpIsAvailable_1 != 0;
            final String _tmpStockInfo;
            if (_cursor.isNull(_cursorIndexOfProductStockInfo)) {
              _tmpStockInfo = null;
            } else {
              _tmpStockInfo = _cursor.getString(_cursorIndexOfProductStockInfo);
            }
            final int _tmpInCart;
            // The cart amount for the order is read as a plain int.
            _tmpInCart = _cursor.getInt(_cursorIndexOfInCart);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final boolean _tmpIsCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductIsCategory);
            // This is false for every row that passed WHERE.
            _tmpIsCategory = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfProductOrder);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfProductParentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpTitleShort;
            _tmpTitleShort = _cursor.getString(_cursorIndexOfProductTitleShort);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfProductImagePath);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfProductVendorCode);
            final String _tmpBarcode;
            // This equals the barcode argument for the row found.
            _tmpBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            final String _tmpProperties;
            _tmpProperties = _cursor.getString(_cursorIndexOfProductProperties);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfProductKeywords);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfProductSize);
            _tmpProduct = new ProductEntity(_tmpIsCategory,_tmpProductId,_tmpOrder,_tmpParentId,_tmpTitle,_tmpTitleShort,_tmpImagePath,_tmpCode,_tmpVendorCode,_tmpBarcode,_tmpProperties,_tmpKeywords,_tmpSize);
            _result = new ProductContainer(_tmpProduct,_tmpInCart,_tmpIsAvailable,_tmpStockInfo,_tmpPrice,_tmpFavorite);
          } else {
            // Null is returned when no non-category product carries this barcode.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs whether a row was found or not.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty, immutable list: every column in these queries is read with the cursor's own
  // getters and mapped by hand, so no type-converter classes are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
