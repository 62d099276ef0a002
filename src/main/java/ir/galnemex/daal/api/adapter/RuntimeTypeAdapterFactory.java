/*
 * Installs on Gson and answers only for the exact base type. When create runs, it fetches the
 * delegate adapter for each registered subtype and returns one adapter that reads the "type" label
 * to choose a delegate. On writing, that adapter serializes with the value's own delegate and then
 * adds the label. The label maps are copied in create, so a subtype registered after Gson has
 * built this adapter is not known to it.
 */
package ir.galnemex.daal.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type by the label in its "type" field: each registered
 * subtype has one label. The field stays in the JSON, so a subtype that declares it reads it too.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private static final String TYPE_FIELD = "type";

    private final Class<T> baseType;
    /**
     * The two maps stay inverse to each other, and LinkedHashMap keeps them in registration order.
     */
    private final Map<String, Class<? extends T>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<T> baseType) {
        this.baseType = baseType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        // Duplicates are refused in both directions. For example, registering Circle as "circle"
        // and then Square as "circle" throws, and so does registering Circle again as "round".
        if (labelToSubtype.containsKey(label) || subtypeToLabel.containsKey(subtype)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, subtype);
        subtypeToLabel.put(subtype, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> type) {
        // The raw type must match exactly. A request for a subtype or a supertype returns null, so
        // Gson tries other factories, and subtype reads then skip the label check.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToAdapter = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToAdapter = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise build rather than this one again.
            TypeAdapter<?> adapter = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToAdapter.put(entry.getKey(), adapter);
            subtypeToAdapter.put(entry.getValue(), adapter);
        }
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole element is parsed first because the label may come after other fields,
                // as in {"r":2,"type":"circle"}.
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) {
                    return null;
                }
                // getAsJsonObject throws IllegalStateException for an array or a primitive.
                JsonElement label = element.getAsJsonObject().get(TYPE_FIELD);
                if (label == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + ": no field named " + TYPE_FIELD);
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToAdapter.get(label.getAsString());
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label.getAsString());
                }
                // The delegate receives the tree with "type" still in it.
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // Lookup uses the exact runtime class. An unregistered subclass of a registered
                // subtype finds no delegate and throws below.
                String label = subtypeToLabel.get(value.getClass());
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToAdapter.get(value.getClass());
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + value.getClass().getName() + "; was it registered?");
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                // JsonObject.add replaces an existing member, so the registered label wins over
                // any "type" value that the subtype's own field wrote.
                object.add(TYPE_FIELD, new JsonPrimitive(label));
                Streams.write(object, out);
            }
        }.nullSafe();
    }
}
