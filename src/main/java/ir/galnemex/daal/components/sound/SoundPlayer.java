/*
 * Plays queued SoundItems one at a time on a single reused MediaPlayer; busy marks a clip in
 * progress, and the completion listener starts the next one. Items muted by the sound setting or
 * failing to load are passed over so the queue keeps draining. A separate looping silence player
 * runs independently of the queue.
 */
package ir.galnemex.daal.components.sound;

import android.content.Context;
import android.databinding.ObservableInt;
import android.media.MediaPlayer;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.components.settings.SettingsStore;

import java.util.LinkedList;
import java.util.Queue;

public class SoundPlayer
{
	private MediaPlayer player = null;
	private Context context;

	private MediaPlayer silencePlayer;
	private Queue<SoundItem> pending = new LinkedList<>();
	private boolean busy = false;
	private SettingsStore settings;
	private ObservableInt settingsData;

	public SoundPlayer(Context context, SettingsStore settings) {
		this.context = context;
		this.settings = settings;
		this.settingsData = settings.getSoundSetting();
	}

	synchronized void enqueue(SoundItem soundItem) {
		pending.add(soundItem);
		playNext();
	}

	/**
	 * Clears busy so that a later enqueue can start playback again.
	 */
	public synchronized void stop() {
		busy = false;
		releasePlayer();
		pending.clear();
	}

	/**
	 * Returns while busy; completion or a skip calls onPlaybackDone, which clears busy and comes
	 * back here for the next item.
	 */
	private synchronized void playNext() {
		if (context == null || busy) {
			return;
		}

		SoundItem soundItem = pending.poll();
		if (soundItem == null) {
			return;
		}

		if (!isPlayable(soundItem)) {
			onPlaybackDone();
			return;
		}

		busy = true;
		Uri url = soundItem.getUri();

		// MediaPlayer.create returns an already prepared player, while the reuse path must reset,
		// set the source and prepare before starting.
		if (player == null) {
			try {
				player = MediaPlayer.create(context, url);
			}
			catch (Throwable e) {
				Crashlytics.logException(e);
			}

			// A failed create or prepare drops the player so the next item builds a fresh one,
			// then moves on to that item.
			if (player == null) {
				Crashlytics.logException(new NullPointerException("mediaPlayer is null, context nullity: " + (context == null) + ", sound URI: " + url));

				releasePlayer();
				onPlaybackDone();
				return;
			}

			player.setOnCompletionListener(this::onCompletion);
		}
		else {
			try {
				player.reset();
				player.setDataSource(context, url);
				player.prepare();
			}
			catch (Exception e) {
				Crashlytics.logException(e);

				releasePlayer();
				onPlaybackDone();
				return;
			}
		}

		// Player volume runs from 0 to 1, so an app volume of 5 gives 1.0 and 2 gives 0.4.
		float volume = settings.getAppVolume() * 0.2f;
		player.setVolume(volume, volume);
		player.start();
	}

	private synchronized void onPlaybackDone() {
		busy = false;
		playNext();
	}

	private void releasePlayer() {
		if (player == null) {
			return;
		}

		player.release();
		player = null;
	}

	private boolean isPlayable(SoundItem soundItem) {
		Uri url = soundItem.getUri();

		if (url == null) {
			return false;
		}

		// A sound setting of 1 skips every queued clip.
		int filterNumber = settingsData.get();
		if (filterNumber == 1) {
			return false;
		}

		return true;
	}



	/**
	 * Loops the raw ten_seconds_silence resource until stopSilence is called; any failure while
	 * starting is cleaned up through stopSilence.
	 */
	public void startSilence() {
		try {
			silencePlayer = MediaPlayer.create(context, R.raw.ten_seconds_silence);
			silencePlayer.setLooping(true);
			silencePlayer.start();
		}
		catch (Exception e) {
			Crashlytics.logException(e);
			stopSilence();
		}
	}

	public void stopSilence() {
		if (silencePlayer != null) {
			try {
				if (silencePlayer.isPlaying()) {
					silencePlayer.stop();
				}

				silencePlayer.reset();
				silencePlayer.release();
			} catch (Throwable e) {
				Crashlytics.logException(e);
			} finally {
				silencePlayer = null;
			}
		}
	}

	private void onCompletion(MediaPlayer mp) {
		onPlaybackDone();
	}
}
