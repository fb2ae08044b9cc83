/*
 * Converts model fields to and from text so they can be stored in Room columns: objects and lists
 * become JSON through one shared Gson, and Date becomes epoch milliseconds. Each public converter
 * is a one-line call to toJson or fromJson, so null passes through as null in both directions.
 * Lists of element types need a TypeToken to carry the element type into fromJson.
 */
package com.dalvano.android.data;

import androidx.room.TypeConverter;

import com.dalvano.android.models.GroupMembership;
import com.dalvano.android.models.Icon;
import com.dalvano.android.models.Image;
import com.dalvano.android.models.Ingredient;
import com.dalvano.android.models.Logo;
import com.dalvano.android.models.MealEntry;
import com.dalvano.android.models.MealPlanItem;
import com.dalvano.android.models.Thumbnail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class JsonConverters {
    private static final Gson gson = new Gson();
    /**
     * Java erases List<String> to List at runtime, so the subclassed TypeToken captures the full
     * type for Gson; it is built once and shared by both string-list readers.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();

    /**
     * Returns null for null input instead of the text "null" that Gson would write.
     */
    private static String toJson(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    /**
     * A null column value becomes a null field without calling Gson.
     */
    private static <T> T fromJson(String json, Type type) {
        return json == null ? null : gson.fromJson(json, type);
    }

    @TypeConverter
    public String metaToJson(Image image) {
        return toJson(image);
    }

    @TypeConverter
    public Image jsonToMeta(String json) {
        // Reads back the JSON that metaToJson wrote for an Image.
        return fromJson(json, Image.class);
    }

    @TypeConverter
    public String extraDataToJson(Icon icon) {
        return toJson(icon);
    }

    @TypeConverter
    public Icon jsonToExtraData(String json) {
        return fromJson(json, Icon.class);
    }

    @TypeConverter
    public String stringListToJson(List<String> list) {
        return toJson(list);
    }

    @TypeConverter
    public List<String> jsonToStringList(String json) {
        return fromJson(json, STRING_LIST);
    }

    public String instructionsToString(List<String> instructions) {
        return toJson(instructions);
    }

    public List<String> stringToInstructions(String json) {
        return fromJson(json, STRING_LIST);
    }

    @TypeConverter
    public Long dateToLong(Date date) {
        // Stores milliseconds since the epoch; for example, new Date(1000) becomes 1000L, and
        // longToDate(1000L) gives it back.
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public Date longToDate(Long time) {
        return time == null ? null : new Date(time);
    }

    @TypeConverter
    public String thumbnailToString(Thumbnail thumbnail) {
        return toJson(thumbnail);
    }

    @TypeConverter
    public Thumbnail stringToThumbnail(String json) {
        return fromJson(json, Thumbnail.class);
    }

    @TypeConverter
    public String ingredientsToString(List<Ingredient> ingredients) {
        return toJson(ingredients);
    }

    @TypeConverter
    public List<Ingredient> stringToIngredients(String json) {
        // Passes the full generic type so Gson yields Ingredient elements rather than plain maps.
        return fromJson(json, new TypeToken<List<Ingredient>>() {}.getType());
    }

    @TypeConverter
    public String logoToJson(Logo logo) {
        return toJson(logo);
    }

    @TypeConverter
    public Logo jsonToLogo(String json) {
        return fromJson(json, Logo.class);
    }

    @TypeConverter
    public String mealEntriesToJson(List<MealEntry> items) {
        return toJson(items);
    }

    @TypeConverter
    public List<MealEntry> jsonToMealEntries(String json) {
        return fromJson(json, new TypeToken<List<MealEntry>>() {}.getType());
    }

    @TypeConverter
    public String mealPlanItemsToJson(List<MealPlanItem> items) {
        return toJson(items);
    }

    @TypeConverter
    public List<MealPlanItem> jsonToMealPlanItems(String json) {
        return fromJson(json, new TypeToken<List<MealPlanItem>>() {}.getType());
    }

    @TypeConverter
    public String settingsToJson(GroupMembership.Settings settings) {
        return toJson(settings);
    }

    @TypeConverter
    public GroupMembership.Settings jsonToSettings(String json) {
        return fromJson(json, GroupMembership.Settings.class);
    }
}
