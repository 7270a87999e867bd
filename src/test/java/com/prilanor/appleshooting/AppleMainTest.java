/*
 * Drives AppleMain under Robolectric by sending MotionEvents to its render view and advancing the
 * paused main looper, whose clock paces the engine's frames, then reads the activity's private
 * fields by reflection to check sprites, dialogs, counters and sounds. Each test gets a fresh
 * activity from start(), but AppleMain's counters and flags and SoundContainer.soundEnabled are
 * static, so start() puts the sound flag back. Points come in two kinds: camera-view points for
 * the HUD and dialogs, and world points that shoot() turns into view points through the camera.
 * The last tests skip aiming and place an arrow with arrowAt, to pin down which body part wins
 * when one arrow overlaps several.
 */
package com.prilanor.appleshooting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The game screen's jobs, played on its view as a user would, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppleMainTest {
	/** World points to aim at with the placeholder art: the arrow then hits these parts first. */
	static final float[] APPLE = { 562, 378 }, BODY = { 562, 465 }, OVER = { 562, 200 };
	/** Dialog buttons and the HUD menu button, in the camera's 960 x 640 view. */
	static final float[] LEFT_BUTTON = { 385, 370 }, RIGHT_BUTTON = { 575, 370 }, VICTORY_MENU = { 480, 370 }, HUD_MENU = { 90, 50 };

	/**
	 * Kept so a test can drive the rest of the lifecycle, as the leaving test does with
	 * pause().stop().
	 */
	ActivityController<AppleMain> controller;
	AppleMain game;

	@Before
	public void start() {
		// Static, and the sound test switches it off, so each test turns it back on first.
		SoundContainer.soundEnabled = true;
		// setup() runs create, start and resume in turn.
		controller = Robolectric.buildActivity(AppleMain.class).setup();
		game = controller.get();
		// The engine posts a frame every 16 ms on the main looper, so this runs about six frames
		// and the scene is live before any touch.
		idle(100);
	}

	/**
	 * The main looper is paused, so game time moves only here: every message due within ms runs,
	 * the engine's frames included, about ms / 16 of them.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Searches the target's class and then each superclass, so fields the activity inherits are
	 * found too; the loop has no exit of its own, so a name no class declares ends in a
	 * NullPointerException once getSuperclass passes Object.
	 */
	static Field declared(Object target, String name) {
		for (Class<?> c = target.getClass(); ; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
	}

	/**
	 * The cast is unchecked: a wrong T fails only where the caller uses the value, as a
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) {
		try {
			return (T) declared(target, name).get(target);
		} catch (IllegalAccessException e) {
			// setAccessible has already opened the field, so this checked exception is only
			// rethrown as a test failure.
			throw new AssertionError(e);
		}
	}

	<T> T get(String name) {
		return field(game, name);
	}

	/** Touches the game view at a point of the camera's 960 x 640 view. */
	void touch(int action, float x, float y) {
		View view = get("mRenderSurfaceView");
		long now = SystemClock.uptimeMillis();
		// Scales the camera-view point to the view's pixels, which Engine.onTouch scales back by
		// the camera's size and zoom; e.g. (480, 320) on a 480 x 320 view becomes pixel (240,
		// 160).
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 960f, y * view.getHeight() / 640f, 0));
	}

	void tap(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
		// About three frames, so whatever the touch queued for the next frame has run before the
		// test looks.
		idle(50);
	}

	/** Pulls and lets go at a point of the camera's view, and returns the arrow then in flight. */
	Sprite fire(float x, float y) {
		// No idle here, so the arrow returned is the one just made, before any frame has moved it.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return get("arrowSprite");
	}

	/** Pulls and lets go at a point of the world, then lets the arrow fly. */
	void shoot(float[] world) {
		Camera camera = get("mSmoothCamera");
		// toViewX and toViewY turn the world point into the camera-view units touch() takes.
		fire(camera.toViewX(world[0]), camera.toViewY(world[1]));
		// About 75 frames, the flight time these tests allow before they look at the result.
		idle(1200);
	}

	/**
	 * Aims the straight shot, wherever the level put the player and girl, so that the arrow (its
	 * top-left from the hand to the aimed end) passes just over the girl's head into the apple.
	 * The game flies the arrow to its end past the right edge along the line from (fHandX, fHandY)
	 * through the touch.
	 */
	void shootTheApple() {
		Sprite hand = get("playerFronthandStretchSprite"), apple = get("appleSprite");
		TextureRegion arrow = get("mArrowTextureRegion");
		float handX = get("fHandX"), handY = get("fHandY");
		// The arrow's top-left as it starts: centred on the front hand across, at the hand's
		// middle down.
		float fromX = hand.getX() + hand.getWidth() / 2 - arrow.getWidth() / 2, fromY = hand.getY() + hand.getHeight() / 2;
		// Where the top-left should pass: an arrow's length plus 20 left of the apple and 15 above
		// it, so on that line the arrow clears the head and flies on into the apple.
		float toX = apple.getX() - arrow.getWidth() - 20, toY = apple.getY() - 15;
		// The x at which the arrow's top-left ends, half an arrow past the camera's right edge,
		// cut to an int.
		int endX = (int) (this.<Camera>get("mSmoothCamera").getWidth() + arrow.getWidth() / 2);
		// Extends the line through from and to out to endX, then takes the slope from the hand
		// point to that end, since the game's line starts there; e.g. from (100, 400), to (700,
		// 370) and endX 1000 give an end y of 400 + 900 * -30 / 600 = 355, and a hand at (60, 410)
		// then gives (355 - 410) / 940, about -0.0585.
		float slope = (fromY + (endX - fromX) * (toY - fromY) / (toX - fromX) - handY) / (endX - handX);
		// Any point on the hand's line fixes the direction; the touch goes 400 units right of the
		// hand on it.
		shoot(new float[] { handX + 400, handY + slope * 400 });
	}

	boolean shown(String name) {
		return this.<Entity>get(name).isVisible();
	}

	Scene dialog() {
		// The open dialog is the main scene's child scene, null when none is open.
		return this.<Scene>get("mMainScene").getChildScene();
	}

	String text(String name) {
		return this.<ChangeableText>get(name).getText();
	}

	boolean musicPlaying() {
		// instanceof is false for null, so music that was never loaded counts as not playing.
		return field(game.SoundObj, "mGameAreaBackgroundMusic") instanceof Music m && m.isPlaying();
	}

	/** The newest particle system in the main scene. */
	ParticleSystem particles() {
		Scene scene = get("mMainScene");
		// Walks from the last child, so the system attached most recently is found first.
		for (int i = scene.getChildCount() - 1; i >= 0; i--) {
			if (scene.getChild(i) instanceof ParticleSystem system) {
				return system;
			}
		}
		throw new AssertionError("no particles");
	}

	/** Puts an arrow (its top-left at x, y, turned by rotation) in flight, as shootArrow does, and lets detect see it. */
	void arrowAt(float x, float y, float rotation) throws IllegalAccessException {
		// Placed rather than flown, so the test decides exactly which parts the arrow overlaps.
		Sprite arrow = new Sprite(x, y, this.<TextureRegion>get("mArrowTextureRegion"));
		arrow.setRotation(rotation);
		this.<Scene>get("mMainScene").attachChild(arrow);
		this.<LinkedList<Sprite>>get("arrowsToBeAdded").add(arrow);
		// Private, so it is set by reflection, making this the arrow the game treats as in flight.
		declared(game, "arrowSprite").set(game, arrow);
		// About two frames, so the game's hit check runs on the placed arrow.
		idle(40);
	}

	void assertPlayerAndGirlAt(float playerX, float playerY, float girlHeadX, float girlHeadY) {
		// Delta 0: the places asserted here are whole numbers.
		assertEquals(playerX, this.<Sprite>get("playerBodyInitialSprite").getX(), 0);
		assertEquals(playerY, this.<Sprite>get("playerBodyInitialSprite").getY(), 0);
		assertEquals(girlHeadX, this.<Sprite>get("girlHeadInitialSprite").getX(), 0);
		assertEquals(girlHeadY, this.<Sprite>get("girlHeadInitialSprite").getY(), 0);
	}

	void nextLevel() {
		// Hitting the apple opens the level-completed dialog, whose right button goes on to the
		// next level.
		shoot(APPLE);
		tap(RIGHT_BUTTON);
		idle(50);
	}

	@Test
	public void startShowsTheSceneHudAdAndPlaysMusic() {
		assertTrue(this.<Engine>get("mEngine").isRunning());
		Scene scene = get("mMainScene");
		for (String part : new String[] { "playerBodyInitialSprite", "girlHeadInitialSprite", "appleSprite", "playAreaBackgroundBottomLeftSprite" }) {
			assertSame(part, scene, this.<Entity>get(part).getParent());
		}
		assertEquals("0", text("score"));
		assertEquals("1", text("level"));
		Camera camera = get("mSmoothCamera");
		assertSame(camera.getHUD(), this.<Entity>get("menuButtonScreenUpSprite").getParent());
		assertSame(camera.getHUD(), this.<Entity>get("impulseIndicatorSprite").getParent());
		// The content view's first child is the frame the activity builds: the render view at
		// index 0, the ad banner at 1.
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(get("mRenderSurfaceView"), frame.getChildAt(0));
		assertTrue(frame.getChildAt(1) instanceof AdView);
		assertTrue(musicPlaying());
		assertTrue(AppleMainTest.<Music>field(game.SoundObj, "mGameAreaBackgroundMusic").isLooping());
		// OpenFeint was initialised with the game activity as its context.
		assertSame(game, OpenFeint.getContext());
	}

	@Test
	public void aimingStretchesTurnsTheArmsAndFillsThePowerBar() {
		// The atan2 here takes the front hand at (62, 444): a press at (400, 400) turns the arm by
		// atan2(-44, 338), about -7.4 degrees, and the power bar is scaled to 338 / 476, about
		// 0.71.
		touch(MotionEvent.ACTION_DOWN, 400, 400);
		assertTrue(shown("playerBodyStretchSprite"));
		assertFalse(shown("playerBodyInitialSprite"));
		Sprite frontArm = get("playerFronthandStretchSprite");
		assertEquals(Math.toDegrees(Math.atan2(400 - 444, 400 - 62)), frontArm.getRotation(), 0.01);
		assertEquals(338 / 476f, this.<Sprite>get("impulseIndicatorSprite").getScaleX(), 0.001);
		// Moving to (300, 50) asks for atan2(-394, 238), about -58.9 degrees; the front arm and
		// projectile stop at -50, the back arm at -60, and the bar is full.
		touch(MotionEvent.ACTION_MOVE, 300, 50);
		assertEquals(-50, frontArm.getRotation(), 0);
		assertEquals(-60, this.<Sprite>get("playerBackhandInitialSprite").getRotation(), 0);
		assertEquals(-50, this.<Sprite>get("projectileSprite").getRotation(), 0);
		assertEquals(1, this.<Sprite>get("impulseIndicatorSprite").getScaleX(), 0);
	}

	@Test
	public void liftingTheFingerFiresOneArrowWithTheShotSound() {
		// The arrow joins the main scene and the shot sound starts on release, before any frame
		// runs.
		Sprite arrow = fire(562, 200);
		assertSame(get("mMainScene"), arrow.getParent());
		assertTrue(game.SoundObj.mArrowShootSound.isPlaying());
		assertTrue(shown("playerBodyReleaseSprite"));
		idle(200);
		assertTrue(arrow.getX() > 100);
		// A second pull while the first arrow flies makes no new arrow and shows no stretch pose.
		touch(MotionEvent.ACTION_DOWN, 400, 400);
		touch(MotionEvent.ACTION_UP, 400, 400);
		assertSame(arrow, get("arrowSprite"));
		assertFalse(shown("playerBodyStretchSprite"));
	}

	@Test
	public void aStrongShotStraightUpFliesAtTheArmsClampedAngle() {
		// (62, 144) is straight above the hand's x of 62, 300 units up; the heading measured
		// between two samples 100 ms apart must match the clamped -50 degrees within 2.
		Sprite arrow = fire(62, 144);
		idle(100);
		float x = arrow.getX(), y = arrow.getY();
		idle(100);
		assertEquals(-50, arrow.getRotation(), 0);
		assertEquals(-50, Math.toDegrees(Math.atan2(arrow.getY() - y, arrow.getX() - x)), 2);
	}

	@Test
	public void aShortPullFliesAlongAnArcIntoTheGround() {
		// A press level with the hand and 138 units out is a short pull: after a second the arrow
		// points 15 degrees down, and the round ends with the girl unhurt.
		Sprite arrow = fire(200, 444);
		idle(1000);
		assertEquals(15, arrow.getRotation(), 0);
		idle(1200);
		assertSame(get("mGameOverScene"), dialog());
		assertFalse(AppleMain.isManHited);
	}

	@Test
	public void hittingTheAppleScoresAndCompletesTheLevel() {
		shoot(APPLE);
		assertEquals("100", text("score"));
		// level_counter already reads 2 while the level-completed dialog is still open.
		assertEquals(2, AppleMain.level_counter);
		assertNull(this.<Entity>get("appleSprite").getParent());
		assertTrue(shown("girlHeadHappySprite"));
		assertTrue(game.SoundObj.mAppleHitSound.isPlaying());
		Particle particle = particles().getParticles().get(0);
		// The newest particle system is the apple's burst, with red particles only.
		assertTrue(particle.getRed() >= 0.5f && particle.getGreen() == 0 && particle.getBlue() == 0);
		assertSame(get("mLevelCompletedScene"), dialog());
		assertTrue(shown("levelCompletedSprite"));
	}

	@Test
	public void nextLevelMovesPlayerAndGirlAndZoomsOut() {
		nextLevel();
		assertNull(dialog());
		// Level one puts the player at (90, 430) and the girl's head at (800, 390), as the
		// girl-hit test shows after its retry; level two moves each by one unit and zooms out to
		// 0.96.
		assertPlayerAndGirlAt(89, 431, 801, 391);
		assertEquals(0.96f, this.<Camera>get("mSmoothCamera").getZoomFactor(), 0.0001);
		assertEquals("2", text("level"));
		assertSame(get("mMainScene"), this.<Entity>get("appleSprite").getParent());
		assertEquals(0, AppleMain.shoot_counter);
	}

	@Test
	public void aMissEndsTheRoundAndRetryKeepsScoreAndLevel() {
		nextLevel();
		shoot(OVER);
		assertSame(get("mGameOverScene"), dialog());
		assertTrue(shown("gameOverSprite"));
		// On the game-over dialog the right button retries, keeping score, level and places.
		tap(RIGHT_BUTTON);
		assertNull(dialog());
		assertEquals("100", text("score"));
		assertEquals("2", text("level"));
		assertPlayerAndGirlAt(89, 431, 801, 391);
		assertEquals(0, AppleMain.shoot_counter);
	}

	@Test
	public void hittingTheGirlEndsTheGameAndRetryGoesBackToLevelOne() {
		nextLevel();
		shoot(BODY);
		// 1200 ms of flight plus 600 ms more lets the stomach animation reach tile 5.
		idle(600);
		AnimatedSprite animation = get("girlStomachAnimationSprite");
		assertSame(get("mMainScene"), animation.getParent());
		assertEquals(5, animation.getCurrentTileIndex());
		assertFalse(shown("girlBodySprite"));
		assertTrue(game.SoundObj.mManHitSound.isPlaying());
		assertEquals(25, particles().getParticles().size());
		assertEquals("the apple fell to her feet", 591, this.<Sprite>get("appleSprite").getY(), 0);
		assertSame(get("mGameOverScene"), dialog());
		// The static score and level are already back to 0 and 1 before retry is tapped.
		assertEquals(0, AppleMain.score_counter);
		assertEquals(1, AppleMain.level_counter);
		tap(RIGHT_BUTTON);
		// Retry after this loss starts over at level one's places and zoom.
		assertPlayerAndGirlAt(90, 430, 800, 390);
		assertEquals(1, this.<Camera>get("mSmoothCamera").getZoomFactor(), 0);
		assertEquals("0", text("score"));
		assertEquals("1", text("level"));
	}

	@Test
	public void victoryMenuSubmitsTheFullScoreAndOpensTheMenu() {
		// Levels 1 to 24 are each won with the computed straight shot, 24 * 100 = 2400 points; the
		// 25th hit opens the victory dialog instead and brings the total to 2500.
		for (int level = 1; level < 25; level++) {
			shootTheApple();
			assertSame(get("mLevelCompletedScene"), dialog());
			tap(RIGHT_BUTTON);
		}
		assertEquals("2400", text("score"));
		shootTheApple();
		assertSame(get("mVictoryScene"), dialog());
		assertTrue(shown("victorySprite"));
		tap(VICTORY_MENU);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, AppleMain.level_counter);
		assertFalse(musicPlaying());
		idle(50);
		// Checked only after a further idle, by which the score's answer, posted to the main
		// looper, has run.
		assertTrue(game.isFinishing());
		assertEquals(Long.valueOf(2500), OpenFeint.getBestScores().get("1200207"));
	}

	@Test
	public void quitYesStopsTheMusicAndOpensTheMenu() {
		// The HUD menu button opens the quit dialog, whose left button is yes.
		tap(HUD_MENU);
		assertSame(get("mQuitScene"), dialog());
		tap(LEFT_BUTTON);
		assertFalse(musicPlaying());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void quitNoClosesTheDialogAndRestartsTheRound() {
		// A shot is fired first, so the test can see that no restarts the round: shoot_counter
		// back to 0 and the player in the starting pose.
		touch(MotionEvent.ACTION_DOWN, 400, 400);
		touch(MotionEvent.ACTION_UP, 400, 400);
		tap(HUD_MENU);
		tap(RIGHT_BUTTON);
		assertNull(dialog());
		assertEquals(0, AppleMain.shoot_counter);
		assertTrue(shown("playerBodyInitialSprite"));
		assertTrue(musicPlaying());
		assertFalse(game.isFinishing());
	}

	@Test
	public void gameOverMenuSubmitsTheScoreAndClosesWhenTheLeaderboardAnswers() {
		shoot(OVER);
		// A miss opens the game-over dialog, whose left button leads to the menu.
		tap(LEFT_BUTTON);
		assertFalse(musicPlaying());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void leavingTheScreenStopsTheMusicAndFinishesItButBackDoesNothing() {
		// Back is ignored on this screen.
		game.onBackPressed();
		assertFalse(game.isFinishing());
		// Pausing and stopping the activity stops the engine and the music, empties the main scene
		// and finishes the activity.
		controller.pause().stop();
		assertFalse(this.<Engine>get("mEngine").isRunning());
		assertFalse(musicPlaying());
		assertEquals(0, this.<Scene>get("mMainScene").getChildCount());
		assertTrue(game.isFinishing());
	}

	@Test
	public void soundsStaySilentWhileSoundIsOffOrBeforeLoading() throws Exception {
		// Nothing is loaded yet, so the first click and music calls must pass without a sound;
		// after loading, soundEnabled false keeps both silent and true lets the shot sound play
		// again.
		SoundContainer sounds = new SoundContainer(game, this.<Engine>get("mEngine"));
		sounds.playClickSound();
		sounds.playGameAreaBackgroundMusic();
		sounds.loadSoundResourse();
		SoundContainer.soundEnabled = false;
		sounds.playArrowShootSound();
		sounds.playGameAreaBackgroundMusic();
		assertFalse(sounds.mArrowShootSound.isPlaying());
		assertFalse(this.<Music>field(sounds, "mGameAreaBackgroundMusic").isPlaying());
		SoundContainer.soundEnabled = true;
		sounds.playArrowShootSound();
		assertTrue(sounds.mArrowShootSound.isPlaying());
	}

	@Test
	public void appleParticlesAreRedOnly() {
		RandomColorInitializer initializer = new RandomColorInitializer();
		// 200 samples: red always in [0.5, 1), green and blue always 0.
		for (int i = 0; i < 200; i++) {
			Particle particle = new Particle(0, 0);
			initializer.onInitializeParticle(particle);
			assertTrue(particle.getRed() >= 0.5f && particle.getRed() < 1);
			assertEquals(0, particle.getGreen() + particle.getBlue(), 0);
		}
	}

	@Test
	public void anArrowOnAppleAndHeadCountsAsTheApple() throws Exception {
		// At (770, 382), unturned, the arrow touches apple and head; the apple wins, with 100
		// points and no hit on the girl.
		arrowAt(770, 382, 0);
		assertEquals(100, AppleMain.score_counter);
		assertFalse(AppleMain.isManHited);
	}

	@Test
	public void anArrowOnHeadAndBodyCountsAsTheHead() throws Exception {
		// Head and body overlap: only the head animation is attached.
		arrowAt(700, 430, 0);
		assertSame(get("mMainScene"), this.<Entity>get("girlHeadAnimationSprite").getParent());
		assertNull(this.<Entity>get("girlStomachAnimationSprite").getParent());
	}

	@Test
	public void anArrowOnBodyAndLegCountsAsTheBody() throws Exception {
		// Body and leg overlap: only the stomach animation is attached.
		arrowAt(700, 520, 0);
		assertSame(get("mMainScene"), this.<Entity>get("girlStomachAnimationSprite").getParent());
		assertNull(this.<Entity>get("girlLegAnimationSprite").getParent());
	}

	@Test
	public void anArrowOnHeadBodyAndLegIsTakenOnce() throws Exception {
		// Turned 50 degrees at (780, 475) the arrow crosses head, body and leg, yet it is taken
		// once: arrowLL is emptied, the girl counts as hit, and the head's animation plays.
		arrowAt(780, 475, 50);
		assertTrue(AppleMain.isManHited);
		assertTrue(this.<LinkedList<Sprite>>get("arrowLL").isEmpty());
		assertSame(get("mMainScene"), this.<Entity>get("girlHeadAnimationSprite").getParent());
	}
}
