/*
 * Maps maneuver and announcement keys to drawable ids and to raw audio ids for a male and a female
 * voice, and buckets distances into the distance keys of the audio tables. The static tables are
 * filled once when the class loads and are only read afterwards. Lookups fall back to the
 * round-square icon, or to 0 for audio, when a key has no entry.
 */
package ir.galnemex.daal.components.directions;

import ir.galratix.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RouteIconResolver {
    /**
     * Male-voice audio per key; every key put here is also put in the female table.
     */
    private static final Map<String, Integer> manSoundByKey = new HashMap<>();
    private static final Map<String, Integer> womanSoundByKey = new HashMap<>();
    /**
     * Icons exist only for maneuvers; announcement, distance and exit keys have none and resolve
     * to the fallback icon.
     */
    private static final Map<String, Integer> iconByKey = new HashMap<>();
    /**
     * Keys reported by isSharedAudio.
     */
    private static final Set<String> sharedAudioKeys = new HashSet<>();

    /**
     * Roundabout exit numbers as strings, index 0 holding "1"; used below as the sound keys for
     * exits 1 to 7.
     */
    public static final String[] roundaboutExitKeys = {"1", "2", "3", "4", "5", "6", "7"};

    static {
        iconByKey.put("HEAD", R.drawable.head);
        manSoundByKey.put("HEAD", R.raw.man_head);
        womanSoundByKey.put("HEAD", R.raw.woman_head);

        iconByKey.put("KEEP_GOING", R.drawable.keep_going);
        manSoundByKey.put("KEEP_GOING", R.raw.man_keep_going);
        womanSoundByKey.put("KEEP_GOING", R.raw.woman_keep_going);

        // STRAIGHT reuses the KEEP_GOING icon and both recordings, so the two keys look and sound
        // the same.
        iconByKey.put("STRAIGHT", R.drawable.keep_going);
        manSoundByKey.put("STRAIGHT", R.raw.man_keep_going);
        womanSoundByKey.put("STRAIGHT", R.raw.woman_keep_going);

        iconByKey.put("TURN_LEFT", R.drawable.turn_left);
        manSoundByKey.put("TURN_LEFT", R.raw.man_turn_left);
        womanSoundByKey.put("TURN_LEFT", R.raw.woman_turn_left);

        iconByKey.put("TURN_RIGHT", R.drawable.turn_right);
        manSoundByKey.put("TURN_RIGHT", R.raw.man_turn_right);
        womanSoundByKey.put("TURN_RIGHT", R.raw.woman_turn_right);

        iconByKey.put("TURN_SLIGHT_LEFT", R.drawable.turn_slight_left);
        manSoundByKey.put("TURN_SLIGHT_LEFT", R.raw.man_turn_slight_left);
        womanSoundByKey.put("TURN_SLIGHT_LEFT", R.raw.woman_turn_slight_left);

        iconByKey.put("TURN_SLIGHT_RIGHT", R.drawable.turn_slight_right);
        manSoundByKey.put("TURN_SLIGHT_RIGHT", R.raw.man_turn_slight_right);
        womanSoundByKey.put("TURN_SLIGHT_RIGHT", R.raw.woman_turn_slight_right);

        // ROUND_SQUARE pairs its own icon with the roundabout recordings; the same icon is also
        // the fallback in getIcon.
        iconByKey.put("ROUND_SQUARE", R.drawable.round_square);
        manSoundByKey.put("ROUND_SQUARE", R.raw.man_roundabout);
        womanSoundByKey.put("ROUND_SQUARE", R.raw.woman_roundabout);

        iconByKey.put("RAMP_LEFT", R.drawable.ramp_left);
        manSoundByKey.put("RAMP_LEFT", R.raw.man_ramp_left);
        womanSoundByKey.put("RAMP_LEFT", R.raw.woman_ramp_left);

        iconByKey.put("RAMP_RIGHT", R.drawable.ramp_right);
        manSoundByKey.put("RAMP_RIGHT", R.raw.man_ramp_right);
        womanSoundByKey.put("RAMP_RIGHT", R.raw.woman_ramp_right);

        // ARRIVED uses the large end-of-direction icon.
        iconByKey.put("ARRIVED", R.drawable.big_direction_end);
        manSoundByKey.put("ARRIVED", R.raw.man_arrived);
        womanSoundByKey.put("ARRIVED", R.raw.woman_arrived);

        iconByKey.put("FORK_LEFT", R.drawable.fork_left);
        manSoundByKey.put("FORK_LEFT", R.raw.man_fork_left);
        womanSoundByKey.put("FORK_LEFT", R.raw.woman_fork_left);

        iconByKey.put("FORK_RIGHT", R.drawable.fork_right);
        manSoundByKey.put("FORK_RIGHT", R.raw.man_fork_right);
        womanSoundByKey.put("FORK_RIGHT", R.raw.woman_fork_right);

        iconByKey.put("KEEP_LEFT", R.drawable.keep_left);
        manSoundByKey.put("KEEP_LEFT", R.raw.man_keep_left);
        womanSoundByKey.put("KEEP_LEFT", R.raw.woman_keep_left);

        iconByKey.put("KEEP_RIGHT", R.drawable.keep_right);
        manSoundByKey.put("KEEP_RIGHT", R.raw.man_keep_right);
        womanSoundByKey.put("KEEP_RIGHT", R.raw.woman_keep_right);

        iconByKey.put("TURN_SHARP_LEFT", R.drawable.turn_sharp_left);
        manSoundByKey.put("TURN_SHARP_LEFT", R.raw.man_turn_sharp_left);
        womanSoundByKey.put("TURN_SHARP_LEFT", R.raw.woman_turn_sharp_left);

        iconByKey.put("TURN_SHARP_RIGHT", R.drawable.turn_sharp_right);
        manSoundByKey.put("TURN_SHARP_RIGHT", R.raw.man_turn_sharp_right);
        womanSoundByKey.put("TURN_SHARP_RIGHT", R.raw.woman_turn_sharp_right);

        iconByKey.put("RAMP", R.drawable.ramp);
        manSoundByKey.put("RAMP", R.raw.man_ramp);
        womanSoundByKey.put("RAMP", R.raw.woman_ramp);

        iconByKey.put("UTURN", R.drawable.uturn);
        manSoundByKey.put("UTURN", R.raw.man_uturn);
        womanSoundByKey.put("UTURN", R.raw.woman_uturn);

        iconByKey.put("EXIT_ROUNDABOUT", R.drawable.exit_roundabouat);
        manSoundByKey.put("EXIT_ROUNDABOUT", R.raw.man_exit_roundabout);
        womanSoundByKey.put("EXIT_ROUNDABOUT", R.raw.woman_exit_roundabout);

        // From here on, keys carry audio only, so getIcon returns the fallback for them.
        manSoundByKey.put("THEN", R.raw.man_then);
        womanSoundByKey.put("THEN", R.raw.woman_then);

        // REROUTE and ETA_UPDATE point both voices at a single recording.
        manSoundByKey.put("REROUTE", R.raw.reroute);
        womanSoundByKey.put("REROUTE", R.raw.reroute);

        manSoundByKey.put("ETA_UPDATE", R.raw.eta_update);
        womanSoundByKey.put("ETA_UPDATE", R.raw.eta_update);

        manSoundByKey.put("EVENT_ACCIDENT", R.raw.man_event_accident);
        womanSoundByKey.put("EVENT_ACCIDENT", R.raw.woman_event_accident);

        manSoundByKey.put("EVENT_LIGHT", R.raw.man_event_light);
        womanSoundByKey.put("EVENT_LIGHT", R.raw.woman_event_light);

        manSoundByKey.put("EVENT_SPEED_CAMERA", R.raw.man_event_speed_camera);
        womanSoundByKey.put("EVENT_SPEED_CAMERA", R.raw.woman_event_speed_camera);

        manSoundByKey.put("EVENT_TRAFFIC", R.raw.man_event_trafick);
        womanSoundByKey.put("EVENT_TRAFFIC", R.raw.woman_event_trafick);

        // Distance recordings; these keys are exactly the non-null values getDistanceKey can
        // return.
        manSoundByKey.put("200", R.raw.man_200);
        womanSoundByKey.put("200", R.raw.woman_200);

        manSoundByKey.put("400", R.raw.man_400);
        womanSoundByKey.put("400", R.raw.woman_400);

        manSoundByKey.put("800", R.raw.man_800);
        womanSoundByKey.put("800", R.raw.woman_800);

        manSoundByKey.put("1000", R.raw.man_1000);
        womanSoundByKey.put("1000", R.raw.woman_1000);


        manSoundByKey.put("1500", R.raw.man_1500);
        womanSoundByKey.put("1500", R.raw.woman_1500);



        // Exit-number recordings, keyed through roundaboutExitKeys, so the array and these entries
        // must stay in the same order.
        manSoundByKey.put(roundaboutExitKeys[0], R.raw.man_exit_roundabout_1);
        womanSoundByKey.put(roundaboutExitKeys[0], R.raw.woman_exit_roundabout_1);

        manSoundByKey.put(roundaboutExitKeys[1], R.raw.man_exit_roundabout_2);
        womanSoundByKey.put(roundaboutExitKeys[1], R.raw.woman_exit_roundabout_2);

        manSoundByKey.put(roundaboutExitKeys[2], R.raw.man_exit_roundabout_3);
        womanSoundByKey.put(roundaboutExitKeys[2], R.raw.woman_exit_roundabout_3);

        manSoundByKey.put(roundaboutExitKeys[3], R.raw.man_exit_roundabout_4);
        womanSoundByKey.put(roundaboutExitKeys[3], R.raw.woman_exit_roundabout_4);

        manSoundByKey.put(roundaboutExitKeys[4], R.raw.man_exit_roundabout_5);
        womanSoundByKey.put(roundaboutExitKeys[4], R.raw.woman_exit_roundabout_5);

        manSoundByKey.put(roundaboutExitKeys[5], R.raw.man_exit_roundabout_6);
        womanSoundByKey.put(roundaboutExitKeys[5], R.raw.woman_exit_roundabout_6);

        manSoundByKey.put(roundaboutExitKeys[6], R.raw.man_exit_roundabout_7);
        womanSoundByKey.put(roundaboutExitKeys[6], R.raw.woman_exit_roundabout_7);

        // Only membership is recorded here; isSharedAudio does not consult the audio tables above.
        sharedAudioKeys.add("REROUTE");
        sharedAudioKeys.add("EVENT_ACCIDENT");
        sharedAudioKeys.add("EVENT_LIGHT");
        sharedAudioKeys.add("EVENT_SPEED_CAMERA");
        sharedAudioKeys.add("EVENT_TRAFFIC");
        sharedAudioKeys.add("ETA_UPDATE");
    }

    /**
     * True only for the six keys added at the end of the static block; null is never among them.
     */
    public static boolean isSharedAudio(String type) {
        return sharedAudioKeys.contains(type);
    }

    /**
     * Null and unknown keys both yield the round-square drawable, so callers always get a drawable
     * id.
     */
    public static int getIcon(String type) {
        if (type == null)
            return R.drawable.round_square;

        Integer icon = iconByKey.get(type);
        if (icon == null)
            return R.drawable.round_square;

        return icon;
    }

    /**
     * Absent or null keys give a null lookup, which becomes 0, so 0 means no recording for that
     * voice.
     */
    public static int getSound(boolean isMale, String eventType) {
        Integer soundResId;

        if (isMale)
            soundResId = manSoundByKey.get(eventType);
        else
            soundResId = womanSoundByKey.get(eventType);

        if (soundResId == null)
            return 0;
        else
            return soundResId;
    }

    /**
     * Buckets a distance into a spoken value with open bounds: 250 gives "200" and 1000 gives
     * "1000", while 50, 300, 600 and 1200 fall outside every bucket and give null.
     */
    public static String getDistanceKey(Double offset) {
        if (offset > 100 && offset < 300) {
            return "200";
        } else if (offset > 300 && offset < 500) {
            return "400";
        } else if (offset > 700 && offset < 900) {
            return "800";
        } else if (offset > 900 && offset < 1100) {
            return "1000";
        } else if (offset > 1400 && offset < 1600) {
            return "1500";
        } else {
            return null;
        }
    }

}
