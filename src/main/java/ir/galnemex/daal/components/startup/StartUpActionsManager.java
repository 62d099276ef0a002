package ir.galnemex.daal.components.startup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.startup_action.StartUpAction;
import ir.galnemex.daal.models.startup_action.StartUpAlreadyDoneAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs each start-up action once and remembers the done actions in preferences.
 * Notifies {@link StartUpListener} for listener-notify actions.
 */
public class StartUpActionsManager {

    private static final String START_UP_ALREADY_DONE_ACTIONS_KEY =
            "StartUpActionsManager.START_UP_ALREADY_DONE_ACTIONS_KEY";

    private static final int TYPE_LISTENER_NOTIFY = 0;

    /**
     * Actions list that notify to {@link StartUpListener}.
     */
    private static List<StartUpAction> startUpActions;
    private StartUpListener listener;
    private PreferencesHelper prefStore;

    private List<StartUpAlreadyDoneAction> alreadyDoneActions = null;
    /**
     * Becomes true only once an action has run. If no action is pending, later start() calls scan
     * the list again.
     */
    private boolean done = false;

    static {
        startUpActions = new ArrayList<>();
        startUpActions.add(new StartUpAction(0, TYPE_LISTENER_NOTIFY));
    }

    /**
     * @param prefStore {@link PreferencesHelper} object for save status of running action.
     */
    public StartUpActionsManager(PreferencesHelper prefStore) {
        this.prefStore = prefStore;
    }

    /**
     * Runs the first pending start-up action.
     * @param listener listener notified with the id of the run action.
     */
    public void start(StartUpListener listener) {
        // At most one action runs per instance, even across several start() calls.
        if (done)
            return;

        this.listener = listener;
        runNextAction();
    }

    /**
     * Check if the given action Id must be run (and it is not run before) or not.
     * @param actionId given StartUpAction Id.
     * @return true or false.
     */
    private boolean isActionPending(int actionId) {
        // Loaded lazily once per instance; later saves append to this same in-memory list.
        if (alreadyDoneActions == null)
            loadAlreadyDoneActions();

        for (StartUpAlreadyDoneAction alreadyDoneAction : alreadyDoneActions) {
            // The first entry with a matching id decides; an entry with a count of 0 or less still
            // leaves the action pending.
            if (alreadyDoneAction.getActionId() == actionId)
                return alreadyDoneAction.getCount() <= 0;
        }
        return true;
    }

    /**
     * Load StartUp Actions that are already done.
     */
    @SuppressWarnings("unchecked")
    private void loadAlreadyDoneActions() {
        alreadyDoneActions = new ArrayList<>();
        String done;
        done = prefStore.getStringOrDefault(START_UP_ALREADY_DONE_ACTIONS_KEY, null);
        // A missing key leaves the list empty, so every action counts as pending.
        if (done == null)
            return;
        Gson gson = new Gson();
        Type listType = new TypeToken<List<StartUpAlreadyDoneAction>>() {}.getType();
        alreadyDoneActions.addAll((Collection<? extends StartUpAlreadyDoneAction>)
                gson.fromJson(done, listType));
    }

    /**
     * Run next start-up action.
     */
    private void runNextAction() {
        for (StartUpAction action : startUpActions) {
            if (isActionPending(action.getId())) {
                // Set before handling, so an exception from handleAction still prevents another
                // run on this instance.
                done = true;
                handleAction(action);
                break;
            }
        }
    }

    /**
     * Save already done action to {@link #START_UP_ALREADY_DONE_ACTIONS_KEY} to get from it later
     * to realise that it is run before or not.
     */
    private void saveAlreadyDoneAction(StartUpAction action) {
        // Recorded with count 1, which isActionPending treats as done from then on.
        alreadyDoneActions.add(new StartUpAlreadyDoneAction(action.getId(), 1));

        Gson gson = new Gson();
        String done = gson.toJson(alreadyDoneActions);
        prefStore.putString2(START_UP_ALREADY_DONE_ACTIONS_KEY, done);
    }

    private void handleAction(StartUpAction action) {
        // Saved before dispatch, so the action counts as done even when no listener is set or the
        // type is unknown.
        saveAlreadyDoneAction(action);
        switch (action.getType()) {
            case TYPE_LISTENER_NOTIFY:
                notifyListener(action.getId());
                break;
            default:
                throw new IllegalArgumentException(getClass().getSimpleName() + "handleActions " +
                        "parameter is not contain in StartUpAction message type");
        }
    }

    /**
     * Notifies the listener, if any, with the id of the action.
     * @param id given id of the action.
     */
    private void notifyListener(int id) {
        // A null listener means the action is consumed without notifying anyone.
        if (listener == null)
            return;
        listener.onStartUpAction(id);
    }

    /**
     * Clear {@link StartUpActionsManager} {@link #listener}
     */
    public void clearListener() {
        listener = null;
    }

    public interface StartUpListener {
        void onStartUpAction(int id);
    }
}
