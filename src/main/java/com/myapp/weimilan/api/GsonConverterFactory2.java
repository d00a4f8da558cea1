/*
 * Supplies Retrofit with Gson-based converters, serializing request arguments into UTF-8 JSON
 * bodies and parsing response bodies into the declared return type. The factory holds one Gson
 * instance and passes it, with a TypeAdapter for the requested type, into each converter it
 * creates. Decoding failures are printed and rethrown, and the response body is closed whether
 * parsing succeeds or not.
 */
package com.myapp.weimilan.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory2 extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     * Encoding to JSON and decoding from JSON (when no charset is specified by a
     * header) will use UTF-8.
     */
    public static GsonConverterFactory2 createDefault() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        // A null Gson is rejected when the factory is built, so the error shows here instead of at
        // the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory2(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Gson picks or builds the adapter for the full generic type, so element types such as
        // List<Foo> are kept.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                           Annotation[] annotations,
                                                           Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;
        /**
         * Every body this converter creates is labelled UTF-8 JSON, matching the charset the
         * writer encodes with.
         */
        private final MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Characters pass through an OutputStreamWriter into an in-memory okio Buffer, so the
            // whole JSON is built before the RequestBody exists.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer's pending characters into the buffer; reading the buffer
            // before this could give a truncated body.
            jsonWriter.close();
            return RequestBody.create(contentType, buffer.readByteString());
        }
    }

    class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // charStream decodes with the charset from the response Content-Type, or UTF-8 when
            // none is given.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                return adapter.read(jsonReader);
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown after printing, so the caller still sees the request fail.
                throw e;
            } finally {
                // Runs on success and failure alike, releasing the response and its connection.
                value.close();
            }
        }
    }

}
