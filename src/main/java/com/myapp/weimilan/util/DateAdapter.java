/*
 * A Gson adapter for Date that chooses how to read from the peeked token type, so both numeric and
 * text times decode.
 */
package com.myapp.weimilan.util;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the server's times: text as "yyyy-MM-dd HH:mm:ss" in the device's time zone, or a number
 * of seconds since 1970. null and "" give null. Writes the text form.
 */
public class DateAdapter extends TypeAdapter<Date> {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A new SimpleDateFormat for each call means no formatter state is shared between threads.
        out.value(new SimpleDateFormat(PATTERN).format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // peek only inspects the next token, so the matching next call still consumes it.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // Seconds become milliseconds: 1500000000 gives 1500000000000.
            return new Date(in.nextLong() * 1000L);
        }
        // Any other token is read as text; Gson's nextString throws for tokens that are neither
        // strings nor numbers.
        String text = in.nextString();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN).parse(text);
        } catch (ParseException e) {
            // The parse failure is rethrown as Gson's exception, with the offending text in the
            // message.
            throw new JsonParseException("not a time: " + text, e);
        }
    }
}
