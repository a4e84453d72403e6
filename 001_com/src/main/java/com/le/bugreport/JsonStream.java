package com.le.bugreport;

import android.support.annotation.NonNull;

import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Extends Gson's JsonWriter so report objects can write themselves through Streamable and stored
 * report files can be spliced in as raw JSON text.
 */
class JsonStream extends JsonWriter {

    public interface Streamable {
        void toStream(@NonNull JsonStream js) throws IOException;
    }


    private final Writer out;

    JsonStream(Writer out) {
        super(out);
        // With nulls not serialized, a name followed by a null value is dropped from the output.
        setSerializeNulls(false);
        this.out = out;
    }

    @Override
    public JsonStream name(@NonNull String name) throws IOException {
        super.name(name);
        return this;
    }

    public void value(Streamable streamable) throws IOException {
        if (streamable == null) {
            nullValue();
        } else {
            streamable.toStream(this);
        }
    }


    public void value(@NonNull File file) throws IOException {
        FileReader fReader = null;
        // Flushes the writer before the file's characters go straight to the underlying Writer,
        // bypassing the writer's own separator handling.
        super.flush();
        try {
            fReader = new FileReader(file);
            IOUtils.copy(fReader, out);
        } finally {
            IOUtils.closeQuietly(fReader);
        }
        out.flush();
    }


    /**
     * 手动对stream输出
     */
    public void writeElementSplit() {
        try {
            // The writer never saw the raw file values, so it will not add this comma itself; a
            // failure is only logged.
            out.write(',');
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError("writeElementSplit:" + e.toString());
        }
    }


}
