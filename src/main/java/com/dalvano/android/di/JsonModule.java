/*
 * Configures Gson for the app's JSON. createGson skips transient and static fields and registers
 * one ZonedDateTime deserializer. That deserializer accepts a string or a number, and reports
 * other primitives or unparsable text as JsonParseException.
 */
package com.dalvano.android.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Builds the Gson instance with a ZonedDateTime deserializer.
 */
public final class JsonModule {

    public static final JsonModule INSTANCE = new JsonModule();

    private JsonModule() {
    }

    // Reads either an ISO zoned date-time string or a numeric epoch value.
    private static final JsonDeserializer<ZonedDateTime> zonedDateTimeAdapter = (JsonElement json, Type typeOfT, JsonDeserializationContext context) -> {
        JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
        try {
            // A string must carry an offset and may carry a bracketed zone ID, as
            // ISO_ZONED_DATE_TIME requires. Text without an offset raises DateTimeParseException,
            // which the catch wraps.
            if (jsonPrimitive.isString()) {
                ZonedDateTime zonedDateTime = ZonedDateTime.parse(jsonPrimitive.getAsString(), DateTimeFormatter.ISO_ZONED_DATE_TIME);
                return zonedDateTime;
            } else if (jsonPrimitive.isNumber()) {
                // A number is read as whole seconds since the epoch and placed in the device's
                // default zone. For example, 60 becomes the instant one minute after the epoch,
                // shown in local time, so the same JSON can yield different zones on different
                // devices.
                ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(jsonPrimitive.getAsLong()), ZoneId.systemDefault());
                return zonedDateTime;
            }
        } catch (RuntimeException e) {
            throw new JsonParseException("Unable to parse ZonedDateTime", e);
        }
        // Reached for a primitive that is neither a string nor a number, such as a boolean, and
        // thrown without a cause.
        throw new JsonParseException("Unable to parse ZonedDateTime");
    };

    public static Gson createGson() {
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                .registerTypeAdapter(ZonedDateTime.class, zonedDateTimeAdapter)
                .create();
    }
}
