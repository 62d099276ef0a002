/*
 * Holds event types and answers whether a type name is interactive. It starts from the types
 * stored in the local database, and loadTypes replaces those rows with the server list and
 * rebuilds the name index.
 */
package ir.galnemex.daal.components.event;

import android.app.Activity;

import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.models.event.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTypeCache {

    private EventService api;

    private List<Type> types;
    private Map<String, Boolean> interactiveByName;

    public EventTypeCache(EventService api) {
        this.api = api;

        // Keep copies of the values to avoid querying database repeatedly.
        // Its easy to reload this list since its loaded from server.
        types = Type.find(Type.class, null, (String[]) null);

        buildIndex();
    }

    public List<Type> getTypes() {
        return types;
    }

    /**
     * Unknown names, and an empty index, give false.
     */
    public synchronized boolean isInteractive(String typeName) {
        if (interactiveByName.size() > 0 && interactiveByName.containsKey(typeName)) {
            return interactiveByName.get(typeName);
        }
        return false;
    }

    /**
     * Maps each title and each of its subtypes to the parent's interactive flag; a name that
     * appears twice keeps the later type's flag.
     */
    private void buildIndex() {
        interactiveByName = new HashMap<>();
        for (Type type : types) {
            // the main types
            interactiveByName.put(type.getTitle(), type.isInteractive());

            // sub types
            if (type.getSubtypes() != null) {
                for (String subtype : type.getSubtypes()) {
                    interactiveByName.put(subtype, type.isInteractive());
                }
            }
        }
    }

    /**
     * On success the stored table is wiped and the new types saved with ids 1, 2, 3 and so on,
     * then the list and index are swapped under the same lock isInteractive uses. Errors leave the
     * old types in place.
     */
    public void loadTypes(Activity host) {
        api.getEventTypes(new EventService.Callback(host) {
            @Override
            public void onSuccess(Object result) {
                synchronized (EventTypeCache.this) {
                    // delete first plz
                    Type.deleteAll(Type.class);

                    List list = (List) result;
                    long id = 0;
                    for (Type item : (List<Type>) list) {
                        id++;
                        item.setId(id);
                        item.save();
                    }
                    types = list;
                    buildIndex();
                }
            }

            @Override
            public void onError(int statusCode) {

            }
        });
    }

    /**
     * Checks the database, not this instance's list.
     */
    public static boolean hasTypes() {
        return Type.count(Type.class) > 0;
    }

}
