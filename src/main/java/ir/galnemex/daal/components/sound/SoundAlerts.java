/*
 * Turns sound names and navigation events into SoundItems and queues them on the SoundPlayer in
 * order. Names resolve to file paths through VoiceManager. A navigation event becomes an optional
 * distance clip and a maneuver clip; a chained event adds a THEN clip followed by that event's own
 * clips. Items that fail to build come back null and are dropped by enqueue.
 */
package ir.galnemex.daal.components.sound;

import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.ArrayList;
import java.util.List;

public class SoundAlerts
{
	private SoundPlayer player;
	private VoiceManager resolver;

	public SoundAlerts(SoundPlayer player, VoiceManager resolver) {
		this.player = player;
		this.resolver = resolver;
	}

	public void playEvent(String name) {
		enqueue(buildSound(name));
	}

	public void enqueueAll(NavigationEvent event) {
		List<SoundItem> sounds = buildNavigationSounds(event);
		enqueueAll(sounds);
	}

	private void enqueueAll(List<SoundItem> sounds) {
		for (SoundItem sound : sounds) {
			enqueue(sound);
		}
	}

	public void enqueue(SoundItem sound) {
		if (player != null && sound != null) {
			player.enqueue(sound);
		}
	}

	/**
	 * Returns null after logging when resolving the path throws an Error; callers rely on enqueue
	 * skipping nulls.
	 */
	private SoundItem buildSound(String name) {
		try {
			return new SoundItem(Uri.parse(resolver.getVoiceFilePath(name)), RouteIconResolver.isSharedAudio(name));
		}
		catch (Error e) {
			LogManager.logErrorWithError("", e);
			Crashlytics.logException(e);
			return null;
		}
	}

	private List<SoundItem> buildNavigationSounds(NavigationEvent event) {
		List<SoundItem> sounds = new ArrayList<>();

		// An arrival within 200, or with no distance, yields no clips and ends the chain: ARRIVED
		// at 150 is silent, while ARRIVED at 300 plays a distance clip and then ARRIVED.
		if ("ARRIVED".equals(event.getType()) && (!event.hasDistance() || event.getDistance() <= 200)) {
			return sounds;
		}

		if (event.hasDistance()) {
			String name = RouteIconResolver.getDistanceKey(event.getDistance());
			sounds.add(buildSound(name));
		}

		// Roundabout events speak their exit name instead of the type when one is given.
		if ("ROUND_SQUARE".equals(event.getType()) && event.getRoundSquareExit() != null) {
			sounds.add(buildSound(event.getRoundSquareExit()));
		}
		else {
			sounds.add(buildSound(event.getType()));
		}

		NavigationEvent nextEvent = event.getNextEvent();
		if (nextEvent != null) {
			sounds.add(buildSound("THEN"));
			sounds.addAll(buildNavigationSounds(nextEvent));
		}

		return sounds;
	}

	public SoundItem buildEventSound(TrafficEvent event) {
		return buildSound(mapEventType(event.getEventType()));
	}

	/**
	 * Groups traffic event types under three clip names; any other type gets an empty name.
	 */
	private String mapEventType(String key) {
		switch (key) {
			case "standstill_traffic":
			case "heavy_traffic":
			case "moderate_traffic":
				return "EVENT_TRAFFIC";

			case "major_crash":
			case "minor_crash":
				return "EVENT_ACCIDENT";

			case "average_speed_camera":
			case "speed_camera":
				return "EVENT_SPEED_CAMERA";
		}

		return "";
	}
}
