/*
 * Room type converters that store a Date as epoch milliseconds in a Long column, and an ArrayList
 * of Integer as JSON text.
 */
package com.lanbeza.active.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // Null maps to null in both directions; for example, 0L becomes 1970-01-01T00:00:00Z.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<Integer> list) {
        // Creates a new Gson on every call; for example, the list [1, 2] is stored as "[1,2]".
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    @TypeConverter
    public static ArrayList<Integer> fromString(String value) {
        // The TypeToken keeps the Integer element type; without it Gson would read the numbers as
        // Doubles.
        Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
}
