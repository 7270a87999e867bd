/*
 * Builds MainMenuActivity under Robolectric, clicks its buttons with performClick and reads what
 * it started from the shadow activity's next started intent. MainMenuActivity.isSoundEnabled is
 * static and decides how a new menu opens, so open() sets it before building, and the shadow media
 * player gets a media-info provider so the menu's players can prepare and play. The help and
 * credit screens are followed one step further: their menu button must start a fresh menu and
 * finish the screen.
 */
package com.prilanor.appleshooting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The main menu's jobs and the help and credit screens, clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	MainMenuActivity menu;

	@Before
	public void open() {
		// The phone's part: a media player that can play the app's files.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
		MainMenuActivity.isSoundEnabled = true;
		menu = Robolectric.setupActivity(MainMenuActivity.class);
	}

	/**
	 * The drawable resource the background was made from, which tells sound1 from sound2 and play
	 * from play2.
	 */
	static int background(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	/**
	 * The click runs at once; returns the next intent the menu started, or null if it started
	 * none.
	 */
	Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void openShowsTheButtonsAndAdAndLoopsTheMusic() {
		for (int id : new int[] { R.id.play_btn, R.id.sound_btn, R.id.help_btn, R.id.credit_btn, R.id.hiscore_btn }) {
			assertTrue(menu.findViewById(id) instanceof Button);
		}
		assertTrue(menu.findViewById(R.id.ad) instanceof AdView);
		assertSame(menu, OpenFeint.getContext());
		assertTrue(menu.mPlayer.isPlaying());
		assertTrue(menu.mPlayer.isLooping());
		assertEquals(R.drawable.sound1, background(menu.sound_butt));
		assertTrue(SoundContainer.soundEnabled);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOn() {
		click(R.id.sound_btn);
		assertFalse(MainMenuActivity.isSoundEnabled);
		assertFalse(SoundContainer.soundEnabled);
		assertEquals(R.drawable.sound2, background(menu.sound_butt));
		assertFalse(menu.mPlayer.isPlaying());
		click(R.id.sound_btn);
		assertTrue(MainMenuActivity.isSoundEnabled);
		assertTrue(SoundContainer.soundEnabled);
		assertEquals(R.drawable.sound1, background(menu.sound_butt));
		assertTrue(menu.mPlayer.isPlaying());
	}

	@Test
	public void aMenuOpenedWithSoundOffStaysSilent() {
		MainMenuActivity.isSoundEnabled = false;
		MainMenuActivity silent = Robolectric.setupActivity(MainMenuActivity.class);
		assertFalse(silent.mPlayer.isPlaying());
		assertFalse(SoundContainer.soundEnabled);
		assertEquals(R.drawable.sound2, background(silent.sound_butt));
	}

	@Test
	public void playStopsTheMusicAndStartsTheGame() {
		Intent started = click(R.id.play_btn);
		assertEquals(AppleMain.class.getName(), started.getComponent().getClassName());
		assertFalse(menu.mPlayer.isPlaying());
		assertEquals(R.drawable.play2, background(menu.play_button));
	}

	void assertScreenLeadsBackToANewMenu(int button, Class<? extends Activity> screen) {
		Intent started = click(button);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Built with the started intent, as the system would hand it over.
		Activity opened = Robolectric.buildActivity(screen, started).setup().get();
		opened.findViewById(R.id.menu_btn).performClick();
		assertEquals(MainMenuActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opened.isFinishing());
	}

	@Test
	public void helpOpensAndItsMenuButtonComesBack() {
		assertScreenLeadsBackToANewMenu(R.id.help_btn, HelpActivity.class);
	}

	@Test
	public void creditsOpenAndTheirMenuButtonComesBack() {
		assertScreenLeadsBackToANewMenu(R.id.credit_btn, CreditActivity.class);
	}

	@Test
	public void highScoresShowTheSubmittedScore() {
		new Score(2500, null).submitTo(new Leaderboard("1200207"), new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
			}

			@Override
			public void onFailure(String exceptionMessage) {
				fail(exceptionMessage);
			}
		});
		// Submitting posts its answer to the main looper, so idling runs it before the high-score
		// button opens the list.
		shadowOf(menu.getMainLooper()).idle();
		click(R.id.hiscore_btn);
		// The dashboard toasts each leaderboard's id with its best score.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("1200207: 2500"));
	}

	@Test
	public void anyKeyStopsTheMusicAndClosesTheMenu() {
		// onKeyDown answers false for a plain letter key, yet it still stops the music and
		// finishes the menu.
		assertFalse(menu.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(menu.mPlayer.isPlaying());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void closingTheMenuReleasesItsPlayers() {
		// Destroying the menu releases both of its media players, which Robolectric reports as the
		// END state.
		MainMenuActivity closed = Robolectric.buildActivity(MainMenuActivity.class).setup().pause().stop().destroy().get();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(closed.mPlayer).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(closed.mClickPlayer).getState());
	}
}
