package com.le.bugreport;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra data the app adds with addToTab; written as one JSON object under the user-defined field.
 * A key added again replaces its value.
 */
class MetaData implements JsonStream.Streamable {

    /**
     * A LinkedHashMap keeps keys in the order first added. A key added again keeps its first place
     * but takes the new value.
     */
    private final Map<String, Object> tab = new LinkedHashMap<>();

    synchronized void addToTab(String key, Object value) {
        tab.put(key, value);
    }

    @Override
    public synchronized void toStream(@NonNull JsonStream stream) throws IOException {
        stream.beginObject();
        for (Map.Entry<String, Object> entry : tab.entrySet()) {
            // Every value is written as its toString() text. A null value stays a JSON null.
            stream.name(entry.getKey()).value(entry.getValue() == null ? null : entry.getValue().toString());
        }
        stream.endObject();
    }
}
