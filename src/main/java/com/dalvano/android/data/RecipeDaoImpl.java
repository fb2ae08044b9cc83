/*
 * Maps Recipe objects to and from rows of the recipes table through SQLite statements on one
 * shared RoomDatabase. The constructor builds three adapters once, and each binds every Recipe
 * field to numbered placeholders. One adapter replaces on conflict and serves bulk inserts, one
 * ignores on conflict and serves single inserts, and one rewrites the row matched by id. The two
 * observable reads bind a query and hand a Callable to the database's invalidation tracker. The
 * tracker re-runs that Callable to rebuild a Recipe whenever the recipes table changes while the
 * LiveData is observed. Each write runs inside its own transaction, and one converters instance
 * turns dates, thumbnails and lists into stored column values and back.
 */
package com.dalvano.android.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvano.android.models.Ingredient;
import com.dalvano.android.models.Recipe;
import com.dalvano.android.models.Thumbnail;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance holds adapters tied to the database passed to its constructor, so it reads and
 * writes only that database.
 */
public final class RecipeDaoImpl implements RecipeDao {
  /**
   * Source of the transactions, compiled statements and invalidation tracker that every method
   * here uses.
   */
  private final RoomDatabase database;

  /**
   * Used only by insertAll; when a new row conflicts on a unique key, the stored row gives way to
   * the new values.
   */
  private final EntityInsertionAdapter<Recipe> insertReplaceAdapter;

  /**
   * Used only by insert; a conflicting row is skipped and the stored row keeps its values.
   */
  private final EntityInsertionAdapter<Recipe> insertIgnoreAdapter;

  /**
   * Used only by update; its statement rewrites all 21 columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<Recipe> updateAdapter;

  /**
   * One converter instance shared by the three adapters and both read callables; it turns Date,
   * Thumbnail and list fields into Long or String column values and back.
   */
  private final JsonConverters converters = new JsonConverters();

  /**
   * Stores the database and builds the three adapters; no SQL runs here.
   */
  public RecipeDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Placeholder n in the SQL below takes the column at position n of the column list, so bind
    // indexes 1 to 21 must follow that list; for example `protein` is tenth and is bound at index
    // 10.
    this.insertReplaceAdapter = new EntityInsertionAdapter<Recipe>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the new row conflicts on a unique key, SQLite removes the old row and
        // writes this one, so a repeated key ends up holding the newest values.
        return "INSERT OR REPLACE INTO `recipes` (`id`,`name`,`description`,`calories`,`category_name`,`code`,`total_carbohydrate`,`net_carbohydrate`,`total_fat`,`protein`,`heart_healthy`,`power_food`,`last_featured_at`,`prep_time`,`cook_time`,`yield`,`item_type`,`vegan`,`thumbnail`,`ingredients`,`instructions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Recipe; nullable fields become SQL NULL, and every other field is bound
      // with the type its column expects.
      @Override
      public void bind(SupportSQLiteStatement statement, Recipe entity) {
        // Each reference-typed field is checked for null first: bindString does not accept null,
        // and bindLong or bindDouble would unbox it, so NULL is bound explicitly instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getCalories() == null) {
          statement.bindNull(4);
        } else {
          // Calories is unboxed into bindLong only after the null check; an Integer of 250 is
          // stored as the integer 250.
          statement.bindLong(4, entity.getCalories());
        }
        if (entity.getCategory_name() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategory_name());
        }
        if (entity.getCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCode());
        }
        if (entity.getTotal_carbohydrate() == null) {
          statement.bindNull(7);
        } else {
          // Nutrient values go in as REAL through bindDouble, so 12.5 stays 12.5, and a null value
          // stays NULL rather than becoming 0.
          statement.bindDouble(7, entity.getTotal_carbohydrate());
        }
        if (entity.getNet_carbohydrate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getNet_carbohydrate());
        }
        if (entity.getTotal_fat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getTotal_fat());
        }
        if (entity.getProtein() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getProtein());
        }
        // The flags are bound with no null check: true is stored as 1 and false as 0.
        final int _tmp = entity.getHeart_healthy() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.getPower_food() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        // The Date goes through the converters first; the Long that comes back, if any, is stored
        // in last_featured_at, the column getByKey orders by.
        final Long _tmp_2 = converters.dateToLong(entity.getLast_featured_at());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        // Prep and cook times are nullable integers, so a missing time stays NULL rather than
        // zero.
        if (entity.getPrep_time() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPrep_time());
        }
        if (entity.getCook_time() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCook_time());
        }
        if (entity.getYield() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getYield());
        }
        if (entity.getItem_type() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getItem_type());
        }
        // vegan is stored as 1 or 0; getByKey compares this column with its int argument, so only
        // 1 and 0 select rows written here.
        final int _tmp_3 = entity.getVegan() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        // The thumbnail and the two lists are stored as text produced by the converters; a null
        // result from a converter is bound as NULL.
        final String _tmp_4 = converters.thumbnailToString(entity.getThumbnail());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
        final String _tmp_5 = converters.ingredientsToString(entity.getIngredients());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        // The instruction list becomes one string in column 21, and the reads rebuild it with
        // stringToInstructions, so the two converter methods must stay inverses for a round trip
        // to return the same list.
        final String _tmp_6 = converters.instructionsToString(entity.getInstructions());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
      }
    };
    // Binds exactly like the replace adapter; only the conflict clause differs. Any column change
    // has to be made in all three adapters and in both reads.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<Recipe>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that conflicts on a unique key is skipped without an error, and the
        // stored row keeps its old values.
        return "INSERT OR IGNORE INTO `recipes` (`id`,`name`,`description`,`calories`,`category_name`,`code`,`total_carbohydrate`,`net_carbohydrate`,`total_fat`,`protein`,`heart_healthy`,`power_food`,`last_featured_at`,`prep_time`,`cook_time`,`yield`,`item_type`,`vegan`,`thumbnail`,`ingredients`,`instructions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 1-to-21 order as the column list in the SQL above.
      @Override
      public void bind(SupportSQLiteStatement statement, Recipe entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getCalories() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCalories());
        }
        if (entity.getCategory_name() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategory_name());
        }
        if (entity.getCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCode());
        }
        if (entity.getTotal_carbohydrate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotal_carbohydrate());
        }
        if (entity.getNet_carbohydrate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getNet_carbohydrate());
        }
        if (entity.getTotal_fat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getTotal_fat());
        }
        if (entity.getProtein() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getProtein());
        }
        // The flags need no null check and are written as 1 or 0, as in the replace adapter.
        final int _tmp = entity.getHeart_healthy() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.getPower_food() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        // last_featured_at goes through dateToLong here as well, so every write stores dates in
        // the same form.
        final Long _tmp_2 = converters.dateToLong(entity.getLast_featured_at());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getPrep_time() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPrep_time());
        }
        if (entity.getCook_time() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCook_time());
        }
        if (entity.getYield() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getYield());
        }
        if (entity.getItem_type() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getItem_type());
        }
        final int _tmp_3 = entity.getVegan() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        // Columns 19 to 21 hold converter output; NULL is bound wherever a converter returns null.
        final String _tmp_4 = converters.thumbnailToString(entity.getThumbnail());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
        final String _tmp_5 = converters.ingredientsToString(entity.getIngredients());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        final String _tmp_6 = converters.instructionsToString(entity.getInstructions());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
      }
    };
    // The SET list takes placeholders 1 to 21 and the WHERE clause takes placeholder 22, so each
    // update binds 22 values.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Recipe>(database) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure stops this statement, undoes its changes and throws. id
        // is also assigned in SET, with the same value bound in WHERE, so it stays unchanged.
        return "UPDATE OR ABORT `recipes` SET `id` = ?,`name` = ?,`description` = ?,`calories` = ?,`category_name` = ?,`code` = ?,`total_carbohydrate` = ?,`net_carbohydrate` = ?,`total_fat` = ?,`protein` = ?,`heart_healthy` = ?,`power_food` = ?,`last_featured_at` = ?,`prep_time` = ?,`cook_time` = ?,`yield` = ?,`item_type` = ?,`vegan` = ?,`thumbnail` = ?,`ingredients` = ?,`instructions` = ? WHERE `id` = ?";
      }

      // Binds the same 21 values as the insert adapters, then binds the id once more for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement statement, Recipe entity) {
        // Position 1 sets id; position 22 reads the same getter, so the matched row keeps its id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getCalories() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCalories());
        }
        if (entity.getCategory_name() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategory_name());
        }
        if (entity.getCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCode());
        }
        if (entity.getTotal_carbohydrate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotal_carbohydrate());
        }
        if (entity.getNet_carbohydrate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getNet_carbohydrate());
        }
        if (entity.getTotal_fat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getTotal_fat());
        }
        if (entity.getProtein() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getProtein());
        }
        final int _tmp = entity.getHeart_healthy() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1 = entity.getPower_food() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final Long _tmp_2 = converters.dateToLong(entity.getLast_featured_at());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getPrep_time() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPrep_time());
        }
        if (entity.getCook_time() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCook_time());
        }
        if (entity.getYield() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getYield());
        }
        if (entity.getItem_type() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getItem_type());
        }
        final int _tmp_3 = entity.getVegan() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final String _tmp_4 = converters.thumbnailToString(entity.getThumbnail());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
        final String _tmp_5 = converters.ingredientsToString(entity.getIngredients());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_5);
        }
        final String _tmp_6 = converters.instructionsToString(entity.getInstructions());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        // Position 22 feeds WHERE `id` = ?; a null id binds NULL, which matches no row because
        // NULL = NULL is not true in SQL, so the update then changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getId());
        }
      }
    };
  }

  /**
   * This DAO declares no extra converter types; the returned list is empty and cannot be modified.
   */
  public static List<Class<?>> getRequiredConverterTypes() {
    return Collections.emptyList();
  }

  /**
   * Inserts every item inside one transaction, so either all rows are written or, if any insert
   * throws, none are.
   */
  @Override
  public void insertAll(final List<Recipe> items) {
    // Throws if called from within a suspending transaction, before any transaction is begun here.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each item is bound and run through the replace statement, and an empty list runs nothing.
      // If id is a unique key, two items sharing an id leave one row holding the later item's
      // values.
      this.insertReplaceAdapter.insert(items);
      // Marking success before endTransaction is what makes the transaction commit; if the insert
      // throws, this line is skipped and endTransaction rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      // Runs on every path so the transaction is always closed, whether it commits or rolls back.
      this.database.endTransaction();
    }
  }

  /**
   * Returns a LiveData that emits the recipe with this id, or null when none matches. The query
   * runs while the LiveData is observed and runs again after each change to recipes.
   */
  @Override
  public LiveData<Recipe> getById(final String id) {
    final String _sql = "SELECT * FROM recipes WHERE id = ?";
    // Takes a pooled query object with one argument slot. It is bound once here and reused by
    // every re-run of the callable, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` is never true in SQL, so the LiveData then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watching the recipes table means an insert, update or delete made through this database
    // re-runs call(); false states that the query needs no transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"recipes"}, false, new Callable<Recipe>() {
      @Override
      public Recipe call() {
        // Runs the bound query with no cancellation signal; false leaves the cursor uncopied, and
        // the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(RecipeDaoImpl.this.database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. Each lookup throws if its column
          // is missing, so renaming a table column without changing these names fails when the
          // data is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTotalCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "total_carbohydrate");
          final int _cursorIndexOfNetCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "net_carbohydrate");
          final int _cursorIndexOfTotalFat = CursorUtil.getColumnIndexOrThrow(_cursor, "total_fat");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final int _cursorIndexOfHeartHealthy = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_healthy");
          final int _cursorIndexOfPowerFood = CursorUtil.getColumnIndexOrThrow(_cursor, "power_food");
          final int _cursorIndexOfLastFeaturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_featured_at");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
          final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time");
          final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfVegan = CursorUtil.getColumnIndexOrThrow(_cursor, "vegan");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final Recipe _result;
          // Only the first row is read and any further rows are ignored; an empty result yields
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Nullable integer columns are checked with isNull first, since getInt cannot report
            // NULL and would lose the difference between no value and 0.
            final Integer _tmpCalories;
            if (_cursor.isNull(_cursorIndexOfCalories)) {
              _tmpCalories = null;
            } else {
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            }
            final String _tmpCategory_name;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategory_name = null;
            } else {
              _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Double _tmpTotal_carbohydrate;
            if (_cursor.isNull(_cursorIndexOfTotalCarbohydrate)) {
              _tmpTotal_carbohydrate = null;
            } else {
              _tmpTotal_carbohydrate = _cursor.getDouble(_cursorIndexOfTotalCarbohydrate);
            }
            final Double _tmpNet_carbohydrate;
            if (_cursor.isNull(_cursorIndexOfNetCarbohydrate)) {
              _tmpNet_carbohydrate = null;
            } else {
              _tmpNet_carbohydrate = _cursor.getDouble(_cursorIndexOfNetCarbohydrate);
            }
            final Double _tmpTotal_fat;
            if (_cursor.isNull(_cursorIndexOfTotalFat)) {
              _tmpTotal_fat = null;
            } else {
              _tmpTotal_fat = _cursor.getDouble(_cursorIndexOfTotalFat);
            }
            final Double _tmpProtein;
            if (_cursor.isNull(_cursorIndexOfProtein)) {
              _tmpProtein = null;
            } else {
              _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
            }
            // Flags have no NULL branch: any non-zero stored value reads as true, so 1 gives true
            // and 0 gives false.
            final boolean _tmpHeart_healthy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHeartHealthy);
            _tmpHeart_healthy = _tmp != 0;
            final boolean _tmpPower_food;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPowerFood);
            _tmpPower_food = _tmp_1 != 0;
            // The stored long is read into a nullable Long, then longToDate rebuilds the Date,
            // mirroring dateToLong on write.
            final Long _tmpLast_featured_at_1;
            if (_cursor.isNull(_cursorIndexOfLastFeaturedAt)) {
              _tmpLast_featured_at_1 = null;
            } else {
              _tmpLast_featured_at_1 = _cursor.getLong(_cursorIndexOfLastFeaturedAt);
            }
            final Date _tmpLast_featured_at;
            _tmpLast_featured_at = converters.longToDate(_tmpLast_featured_at_1);
            final Integer _tmpPrep_time;
            if (_cursor.isNull(_cursorIndexOfPrepTime)) {
              _tmpPrep_time = null;
            } else {
              _tmpPrep_time = _cursor.getInt(_cursorIndexOfPrepTime);
            }
            final Integer _tmpCook_time;
            if (_cursor.isNull(_cursorIndexOfCookTime)) {
              _tmpCook_time = null;
            } else {
              _tmpCook_time = _cursor.getInt(_cursorIndexOfCookTime);
            }
            final String _tmpYield;
            if (_cursor.isNull(_cursorIndexOfYield)) {
              _tmpYield = null;
            } else {
              _tmpYield = _cursor.getString(_cursorIndexOfYield);
            }
            final String _tmpItem_type;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItem_type = null;
            } else {
              _tmpItem_type = _cursor.getString(_cursorIndexOfItemType);
            }
            final boolean _tmpVegan;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVegan);
            _tmpVegan = _tmp_2 != 0;
            // Text columns are read as nullable strings and handed to the converters, which
            // rebuild the Thumbnail and both lists.
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final Thumbnail _tmpThumbnail;
            _tmpThumbnail = converters.stringToThumbnail(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIngredients)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfIngredients);
            }
            final List<Ingredient> _tmpIngredients;
            _tmpIngredients = converters.stringToIngredients(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInstructions);
            }
            final List<String> _tmpInstructions;
            _tmpInstructions = converters.stringToInstructions(_tmp_5);
            // Arguments follow the table's column order; swapping two values of the same type,
            // such as the prep and cook times, would compile yet put each into the other's field.
            _result = new Recipe(_tmpId,_tmpName,_tmpDescription,_tmpCalories,_tmpCategory_name,_tmpCode,_tmpTotal_carbohydrate,_tmpNet_carbohydrate,_tmpTotal_fat,_tmpProtein,_tmpHeart_healthy,_tmpPower_food,_tmpLast_featured_at,_tmpPrep_time,_tmpCook_time,_tmpYield,_tmpItem_type,_tmpVegan,_tmpThumbnail,_tmpIngredients,_tmpInstructions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, because the
      // LiveData may call it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData that emits the matching recipe with the latest last_featured_at, where
   * matching means its vegan column equals the argument; it emits null when no row matches.
   */
  @Override
  public LiveData<Recipe> getByKey(final int vegan) {
    // With vegan = 1 and matching rows featured at 100 and 200, DESC puts 200 first and LIMIT 1
    // returns that row. SQLite sorts NULL lowest, so under DESC rows with no feature date come
    // last and are returned only when no matching row has a date.
    final String _sql = "SELECT * FROM recipes WHERE vegan = ? ORDER BY last_featured_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as given. Since the adapters store vegan as 1 or 0, 1 picks vegan recipes,
    // 0 picks the rest, and any other number matches nothing.
    _statement.bindLong(_argIndex, vegan);
    // As in getById, observing this LiveData re-runs the query after any change to recipes, so a
    // recipe featured later replaces the one emitted before.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"recipes"}, false, new Callable<Recipe>() {
      @Override
      public Recipe call() {
        final Cursor _cursor = DBUtil.query(RecipeDaoImpl.this.database, _statement, false, null);
        try {
          // Same by-name lookups as getById; SELECT * returns all 21 columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTotalCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "total_carbohydrate");
          final int _cursorIndexOfNetCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "net_carbohydrate");
          final int _cursorIndexOfTotalFat = CursorUtil.getColumnIndexOrThrow(_cursor, "total_fat");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final int _cursorIndexOfHeartHealthy = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_healthy");
          final int _cursorIndexOfPowerFood = CursorUtil.getColumnIndexOrThrow(_cursor, "power_food");
          final int _cursorIndexOfLastFeaturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_featured_at");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
          final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time");
          final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfVegan = CursorUtil.getColumnIndexOrThrow(_cursor, "vegan");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final Recipe _result;
          // Only the first row of the ordered result is used, and LIMIT 1 means there is at most
          // one.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpCalories;
            if (_cursor.isNull(_cursorIndexOfCalories)) {
              _tmpCalories = null;
            } else {
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            }
            final String _tmpCategory_name;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategory_name = null;
            } else {
              _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Double _tmpTotal_carbohydrate;
            if (_cursor.isNull(_cursorIndexOfTotalCarbohydrate)) {
              _tmpTotal_carbohydrate = null;
            } else {
              _tmpTotal_carbohydrate = _cursor.getDouble(_cursorIndexOfTotalCarbohydrate);
            }
            final Double _tmpNet_carbohydrate;
            if (_cursor.isNull(_cursorIndexOfNetCarbohydrate)) {
              _tmpNet_carbohydrate = null;
            } else {
              _tmpNet_carbohydrate = _cursor.getDouble(_cursorIndexOfNetCarbohydrate);
            }
            final Double _tmpTotal_fat;
            if (_cursor.isNull(_cursorIndexOfTotalFat)) {
              _tmpTotal_fat = null;
            } else {
              _tmpTotal_fat = _cursor.getDouble(_cursorIndexOfTotalFat);
            }
            final Double _tmpProtein;
            if (_cursor.isNull(_cursorIndexOfProtein)) {
              _tmpProtein = null;
            } else {
              _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
            }
            // Booleans decode as non-zero means true, matching the 1 or 0 written by the adapters.
            final boolean _tmpHeart_healthy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHeartHealthy);
            _tmpHeart_healthy = _tmp != 0;
            final boolean _tmpPower_food;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPowerFood);
            _tmpPower_food = _tmp_1 != 0;
            final Long _tmpLast_featured_at_1;
            if (_cursor.isNull(_cursorIndexOfLastFeaturedAt)) {
              _tmpLast_featured_at_1 = null;
            } else {
              _tmpLast_featured_at_1 = _cursor.getLong(_cursorIndexOfLastFeaturedAt);
            }
            final Date _tmpLast_featured_at;
            // The stored long becomes a Date through the same converter that getById uses.
            _tmpLast_featured_at = converters.longToDate(_tmpLast_featured_at_1);
            final Integer _tmpPrep_time;
            if (_cursor.isNull(_cursorIndexOfPrepTime)) {
              _tmpPrep_time = null;
            } else {
              _tmpPrep_time = _cursor.getInt(_cursorIndexOfPrepTime);
            }
            final Integer _tmpCook_time;
            if (_cursor.isNull(_cursorIndexOfCookTime)) {
              _tmpCook_time = null;
            } else {
              _tmpCook_time = _cursor.getInt(_cursorIndexOfCookTime);
            }
            final String _tmpYield;
            if (_cursor.isNull(_cursorIndexOfYield)) {
              _tmpYield = null;
            } else {
              _tmpYield = _cursor.getString(_cursorIndexOfYield);
            }
            final String _tmpItem_type;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItem_type = null;
            } else {
              _tmpItem_type = _cursor.getString(_cursorIndexOfItemType);
            }
            final boolean _tmpVegan;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVegan);
            _tmpVegan = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final Thumbnail _tmpThumbnail;
            _tmpThumbnail = converters.stringToThumbnail(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIngredients)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfIngredients);
            }
            final List<Ingredient> _tmpIngredients;
            _tmpIngredients = converters.stringToIngredients(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInstructions);
            }
            final List<String> _tmpInstructions;
            _tmpInstructions = converters.stringToInstructions(_tmp_5);
            // Built with the same argument order as in getById; the two reads must change together
            // if a column is added.
            _result = new Recipe(_tmpId,_tmpName,_tmpDescription,_tmpCalories,_tmpCategory_name,_tmpCode,_tmpTotal_carbohydrate,_tmpNet_carbohydrate,_tmpTotal_fat,_tmpProtein,_tmpHeart_healthy,_tmpPower_food,_tmpLast_featured_at,_tmpPrep_time,_tmpCook_time,_tmpYield,_tmpItem_type,_tmpVegan,_tmpThumbnail,_tmpIngredients,_tmpInstructions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when decoding a column throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only at garbage collection, since the LiveData may re-run the
      // query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes the row whose id equals obj's id; the other fields of obj are not used.
   */
  @Override
  public void delete(final Recipe obj) {
    this.database.beginTransaction();
    try {
      // The DELETE statement is compiled on each call, inside the transaction, rather than kept in
      // a field.
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `recipes` WHERE `id` = ?");
      // obj must not be null, since getId() is called on it; a null id binds NULL, so no row
      // matches and nothing is deleted.
      if (obj.getId() == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, obj.getId());
      }
      // The count of removed rows is discarded; 0 is not treated as an error.
      _stmt.executeUpdateDelete();
      // Commits only after the delete ran without throwing; otherwise endTransaction rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id matches obj's id. A recipe with no stored row is not
   * inserted, and the count of changed rows is discarded.
   */
  @Override
  public void update(final Recipe obj) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds obj through updateAdapter and runs it; a constraint failure throws, which
      // skips the commit below so the transaction rolls back.
      this.updateAdapter.handle(obj);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts obj unless it conflicts and returns the new row id. When OR IGNORE skips the row, -1
   * comes back, the value an upsert such as SeriesDao.Defaults checks for.
   */
  @Override
  public long insert(final Recipe obj) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The id is read before the commit and is returned only if setTransactionSuccessful and
      // endTransaction complete without throwing.
      long _result = this.insertIgnoreAdapter.insertAndReturnId(obj);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      // Closes the transaction on every path, so a failed insert is rolled back.
      this.database.endTransaction();
    }
  }
}
