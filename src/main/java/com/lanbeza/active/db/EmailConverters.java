/*
 * Room type converters that store a List of Email as JSON text, in both directions, using the
 * shared Gson from GsonUtil.
 */
package com.lanbeza.active.db;

import androidx.room.TypeConverter;

import com.lanbeza.active.api.account.vo.Email;
import com.lanbeza.active.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EmailConverters {

    @TypeConverter
    public static String fromArrayList(List<Email> list) {
        // Both directions use the same Gson from GsonUtil, so any settings it carries apply
        // equally when writing and reading.
        Gson gson = GsonUtil.getInstance().getGson();
        String json = gson.toJson(list);
        return json;
    }

    @TypeConverter
    public static List<Email> fromString(String value) {
        // The TypeToken keeps Email as the element type, so elements are built as Email objects
        // and not as generic maps.
        Type listType = new TypeToken<List<Email>>() {}.getType();
        return GsonUtil.getInstance().getGson().fromJson(value, listType);
    }
}
