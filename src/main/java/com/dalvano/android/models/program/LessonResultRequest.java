/*
 * Holds one lesson's id, an optional count and points, and a list of program results, and turns
 * them into a JSON request body. serializeBody gathers each result's params map into a
 * "result_values" array, then adds "lesson_id" and a "created_at" timestamp taken when it is
 * called. count and points are only reachable through their getters and are not written into the
 * body.
 */
package com.dalvano.android.models.program;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class LessonResultRequest {
    private final String lesson_id;
    private final Integer count;
    private final Integer points;
    private final List<ProgramResult> results;

    public LessonResultRequest(String lesson_id, Integer count, Integer points, List<ProgramResult> results) {
        Intrinsics.checkNotNullParameter(lesson_id, "lesson_id");
        Intrinsics.checkNotNullParameter(results, "results");
        this.lesson_id = lesson_id;
        this.count = count;
        this.points = points;
        this.results = results;
    }

    /**
     * Default-argument constructor: bit 2 of i replaces count with null and bit 4 replaces points
     * with null, so i = 6 nulls both, while lesson_id and results always pass through.
     */
    public /* synthetic */ LessonResultRequest(String str, Integer num, Integer num2, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? (Integer) null : num, (i & 4) != 0 ? (Integer) null : num2, list);
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getPoints() {
        return this.points;
    }

    public final String serializeBody() {
        // The timestamp is read at serialization time, so calling serializeBody twice gives two
        // different created_at values.
        ZonedDateTime zonedDateTime = ZonedDateTime.now();
        List paramList = new ArrayList();
        Iterator it = this.results.iterator();
        while (it.hasNext()) {
            Map params = ((ProgramResult) it.next()).getParams();
            // Results whose params are null leave no entry, and an empty results list gives
            // "result_values": [].
            if (params != null) {
                paramList.add(params);
            }
        }
        // Gson turns the list of maps into a JSON array of objects.
        JsonElement paramsJson = new Gson().toJsonTree(paramList);
        JsonObject objMain = new JsonObject();
        objMain.add("result_values", paramsJson);
        objMain.addProperty("lesson_id", this.lesson_id);
        // ISO_OFFSET_DATE_TIME writes local date and time followed by the zone offset.
        objMain.addProperty("created_at", zonedDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        String jsonObject = objMain.toString();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "objMain.toString()");
        return jsonObject;
    }
}
