/*
 * Runs one round-based apple-shooting game screen on AndEngine: the player drags on the main scene
 * to aim, a HUD bar shows shot strength, and releasing fires one arrow at an apple on a girl's
 * head. onLoadResources fills the texture atlases, then onLoadScene builds the main scene, the
 * HUD, four overlay scenes and a static ground, and calls restart() to lay out the first round. A
 * touch passes through onSceneTouchEvent to shootArrow, which moves the arrow with an entity
 * modifier and stages it in arrowsToBeAdded. The detect update handler merges staged arrows into
 * arrowLL and turns overlaps into score, a level-completed, victory or game-over overlay, or a
 * girl animation. Score, level and shot state are static fields, so they outlive one activity
 * instance and are reset in onLoadScene and by the overlay buttons. Leaving through a menu button
 * submits the score to an OpenFeint leaderboard, and the activity finishes from the submission
 * callback.
 */
package com.prilanor.appleshooting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.GravityInitializer;
import org.anddev.andengine.entity.particle.initializer.ScaleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Implements the scene touch listener so the main scene can pass its raw touches to
 * onSceneTouchEvent, which handles aiming and firing.
 */
public class AppleMain extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	/* Sounds */
	public SoundContainer SoundObj = null;

	/* our SmoothCamera */
	private SmoothCamera mSmoothCamera;

	/* Graphics */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Backs mFont. onLoadResources hands this atlas to the texture manager before the font manager
	 * loads the font, and the font needs both.
	 */
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mBackgroundTopUpLeftBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundTopUpRightBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundTopDownLeftBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundTopDownRightBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundBottomLeftBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundBottomRightBitmapTextureAtlas;
	/**
	 * Holds every overlay panel and button image at fixed offsets. The buttons sit in one column
	 * at x 801, 66 px apart.
	 */
	private BitmapTextureAtlas mResultBitmapTextureAtlas;
	private BitmapTextureAtlas mPlayerAndPartsBitmapTextureAtlas;
	private BitmapTextureAtlas mGirlAndPartsBitmapTextureAtlas;
	private BitmapTextureAtlas mGirlStomachAnimationBitmapTextureAtlas;
	private BitmapTextureAtlas mGirlHeadAnimationBitmapTextureAtlas;
	private BitmapTextureAtlas mGirlLegAnimationBitmapTextureAtlas;
	private TextureRegion mImpulseIndicatorTextureRegion;
	private TextureRegion mImpulseIndicatorBackTextureRegion;
	private TextureRegion mProjectileTextureRegion;
	private TextureRegion mProjectileBaseTextureRegion;
	private TextureRegion mArrowTextureRegion;
	private TextureRegion mAppleTextureRegion;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mLevelTextureRegion;
	private TextureRegion mApplePartTextureRegion;
	private TextureRegion mPlayerBodyInitialTextureRegion;
	private TextureRegion mPlayerBodyStretchTextureRegion;
	private TextureRegion mPlayerBodyReleaseTextureRegion;
	private TextureRegion mGirlBodyTextureRegion;
	private TextureRegion mGirlBackhandTextureRegion;
	private TextureRegion mGirlLegFrontTextureRegion;
	private TextureRegion mGirlLegBackTextureRegion;
	private TextureRegion mGirlHeadInitialTextureRegion;
	private TextureRegion mGirlHeadHappyTextureRegion;
	/**
	 * The tiled regions are split into frames when they are created in onLoadResources.
	 * AnimatedSprite.animate later steps through those frames.
	 */
	private TiledTextureRegion mGirlStomachTiledTextureRegion;
	private TiledTextureRegion mGirlHeadTiledTextureRegion;
	private TiledTextureRegion mGirlLegTiledTextureRegion;
	private TextureRegion mPlayerFronthandInitialTextureRegion;
	private TextureRegion mPlayerFronthandStretchTextureRegion;
	private TextureRegion mPlayerFronthandReleaseTextureRegion;
	private TextureRegion mPlayerBackhandInitialTextureRegion;
	private TextureRegion mPlayerBackhandReleaseTextureRegion;
	private TextureRegion mGameOverTextureRegion;
	private TextureRegion mLevelCompletedTextureRegion;
	private TextureRegion mQuitTextureRegion;
	private TextureRegion mVictoryTextureRegion;
	private TextureRegion mNextLevelUpTextureRegion;
	private TextureRegion mNextLevelDownTextureRegion;
	private TextureRegion mRetryUpTextureRegion;
	private TextureRegion mRetryDownTextureRegion;
	private TextureRegion mMenuButtonUpTextureRegion;
	private TextureRegion mMenuButtonDownTextureRegion;
	private TextureRegion mYesUpTextureRegion;
	private TextureRegion mYesDownTextureRegion;
	private TextureRegion mNoUpTextureRegion;
	private TextureRegion mNoDownTextureRegion;

	private TextureRegion mPlayAreaBackgroundTopUpLeftTextureRegion;
	private TextureRegion mPlayAreaBackgroundTopUpRightTextureRegion;
	private TextureRegion mPlayAreaBackgroundTopDownLeftTextureRegion;
	private TextureRegion mPlayAreaBackgroundTopDownRightTextureRegion;
	private TextureRegion mPlayAreaBackgroundBottomLeftTextureRegion;
	private TextureRegion mPlayAreaBackgroundBottomRightTextureRegion;

	/**
	 * The six background tiles are reattached first by restart(), so every figure attached after
	 * them draws on top.
	 */
	private Sprite playAreaBackgroundTopUpLeftSprite;
	private Sprite playAreaBackgroundTopUpRightSprite;
	private Sprite playAreaBackgroundTopDownLeftSprite;
	private Sprite playAreaBackgroundTopDownRightSprite;
	private Sprite playAreaBackgroundBottomLeftSprite;
	private Sprite playAreaBackgroundBottomRightSprite;

	private Sprite projectileBaseSprite;
	private Sprite projectileSprite;
	private Sprite arrowSprite;
	/**
	 * Detached on an apple hit. restart() attaches it again and puts it back above the head's
	 * current position.
	 */
	private Sprite appleSprite;
	private Sprite scoreSprite;
	private Sprite levelSprite;
	private Sprite levelCompletedSprite;
	private Sprite gameOverSprite;
	private Sprite quitSprite;
	private Sprite victorySprite;
	/**
	 * Works as a bar whose x scale, usually 0 to 1, shows shot strength. The touch handler sets it
	 * while aiming, and the first release of a round sets it back to 0.
	 */
	private Sprite impulseIndicatorSprite;
	private Sprite impulseIndicatorBackSprite;
	/**
	 * Also the anchor for the body, legs, apple and apple particles, and one of the parts that
	 * detect tests for arrow overlap.
	 */
	private Sprite girlHeadInitialSprite;
	private Sprite girlBodySprite;
	private Sprite girlBackhandSprite;
	private Sprite girlLegFrontSprite;
	private Sprite girlLegBackSprite;
	private Sprite girlHeadHappySprite;
	/**
	 * Attached to the main scene only when the girl is hit. restart()'s detachChildren removes
	 * them again.
	 */
	private AnimatedSprite girlStomachAnimationSprite;
	private AnimatedSprite girlHeadAnimationSprite;
	private AnimatedSprite girlLegAnimationSprite;
	/**
	 * Each player pose has its own sprite at a fixed offset from playerX/playerY. Poses change by
	 * toggling visibility, not by swapping textures.
	 */
	private Sprite playerBodyInitialSprite;
	private Sprite playerBodyStretchSprite;
	private Sprite playerBodyReleaseSprite;
	private Sprite playerFronthandInitialSprite;
	private Sprite playerFronthandStretchSprite;
	private Sprite playerFronthandReleaseSprite;
	private Sprite playerBackhandInitialSprite;
	private Sprite playerBackhandReleaseSprite;

	/**
	 * Each button has an up and a down sprite at the same spot. Only the up one is a touch area.
	 * Pressing it hides the up image and shows the down one until restart() flips them back.
	 */
	private Sprite nextLevelUpSprite;
	private Sprite nextLevelDownSprite;
	private Sprite retryUpSprite;
	private Sprite retryDownSprite;
	private Sprite menuButtonUpSprite;
	private Sprite menuButtonDownSprite;
	/**
	 * The HUD's in-game menu button pair. Lifting on the up image opens the quit overlay.
	 */
	private Sprite menuButtonScreenUpSprite;
	private Sprite menuButtonScreenDownSprite;
	private Sprite menuButtonVictoryUpSprite;
	private Sprite menuButtonVictoryDownSprite;
	private Sprite yesUpSprite;
	private Sprite yesDownSprite;
	private Sprite noUpSprite;
	private Sprite noDownSprite;

	/* Fonts */
	private Font mFont;

	/* scene objects */
	private Scene mMainScene;
	private CameraScene mPauseScene;
	/**
	 * The overlay scenes are shown over mMainScene with setChildScene. Each has its background
	 * turned off in onLoadScene, so the game stays visible beneath.
	 */
	private CameraScene mLevelCompletedScene;
	private CameraScene mGameOverScene;
	private CameraScene mQuitScene;
	private CameraScene mVictoryScene;
	PathModifier modifier;

	/**
	 * The arrows that detect tests on each update. Entries leave through detect's iterator when
	 * they hit a girl part or the apple, and restart() clears the whole list.
	 */
	private LinkedList<Sprite> arrowLL;
	/**
	 * Arrows fired since the last update. detect moves them into arrowLL only after its loop, so
	 * arrowLL never grows while detect iterates it.
	 */
	private LinkedList<Sprite> arrowsToBeAdded;

	/* physics */
	private PhysicsWorld mPhysicsWorld;
	/**
	 * A 1960-by-2 rectangle 20 px under the player's feet. An arrow touching it counts as a miss,
	 * and it backs the only physics body created here.
	 */
	Shape ground;
	Shape roof;
	Shape left;
	Shape right;
	Body body;
	PhysicsConnector mPhysicsConnector;

	/* global vars */
	static float cameraHeight1;
	static float cameraWidth1;
	/**
	 * Set by detect when an arrow hits the girl. The retry button reads it to decide whether to
	 * rebuild the level-1 layout, then clears it.
	 */
	static boolean isManHited = false;
	/**
	 * Set on the first release of a round and cleared at the start of shootArrow, so one release
	 * fires exactly one arrow.
	 */
	static boolean isArrowReleased = false;
	/**
	 * Fixed logical view of 960x640 used to build the camera. shootArrow and the retry handler use
	 * these static values rather than asking the camera.
	 */
	private static int cameraWidth = 960;
	private static int cameraHeight = 640;
	/**
	 * Counts releases in the current round. While it is 1 or more, the touch handler ignores
	 * aiming and firing, until restart() sets it back to 0 on the update thread.
	 */
	static int shoot_counter = 0;
	/**
	 * Static, so it survives from one instance of this activity to the next. onLoadScene and a hit
	 * on the girl reset it to 0, and each apple hit adds 100.
	 */
	static int score_counter = 0;
	/**
	 * Starts at 1 and rises in levelCompleted. It drives the per-level shift of both figures and
	 * the camera zoom in the next-level handler.
	 */
	static int level_counter = 1;
	/**
	 * Layout anchors: every player sprite is offset from playerX/playerY, and every girl sprite
	 * from girlX/girlY. The next-level handler changes them cumulatively, and retry after a girl
	 * hit resets them.
	 */
	int playerX, playerY, girlX, girlY;
	/**
	 * The last touch position in scene coordinates. The release branch passes it to shootArrow as
	 * the aim point.
	 */
	private float touchX, touchY;
	/**
	 * Aiming pivots: the centres of the stretched front hand and the initial back hand.
	 * onLoadScene computes them once from the starting layout.
	 */
	private float fHandX, fHandY, bHandX;
	private float bHandY;

	/* texts */
	private ChangeableText score;
	private ChangeableText level;

	
	/* Ads */
	@Override
	protected void onSetContentView() {
		// A FrameLayout lets the ad banner overlap the render surface instead of taking its own
		// strip of the screen.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams (
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);

		// The smart-banner size fits the ad to the screen width. The banner is added to the layout
		// after the surface, so it draws on top of the game.
		AdView adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		
		// Wrap-content size with bottom and horizontal-centre gravity pins the banner to the
		// bottom middle of the screen.
		FrameLayout.LayoutParams adBannerParams = new FrameLayout.LayoutParams (
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		// The surface renders through mEngine, so the engine must already exist when the content
		// view is built.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		// Converts the base activity's surface layout parameters into FrameLayout parameters, so
		// the surface keeps the sizing the base class would give it.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView,adBannerParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/* Load Engine */
	@Override
	public Engine onLoadEngine() {
		// Camera with a 960x640 view, a top move speed of 100 px per second on each axis and a
		// zoom change rate of 1. Later setCenter and setZoomFactor calls ease toward their targets
		// at these rates.
		this.mSmoothCamera = new SmoothCamera(0, 0, cameraWidth, cameraHeight,
				100f, 100f, 1f);

		// Fullscreen, landscape, and stretched to fill the screen. The sound and music flags
		// switch on the engine's audio managers for the sound code.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				this.mSmoothCamera).setNeedsSound(true).setNeedsMusic(true));
	}

	/**
	 * Builds every texture atlas and cuts regions out of it at fixed pixel offsets, hands the
	 * atlases and the font to the engine, then loads sounds. It runs before onLoadScene, which
	 * expects every region created here to exist.
	 */
	@Override
	public void onLoadResources() {

		/* Load our Textures */
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTopUpLeftBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTopUpRightBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTopDownLeftBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTopDownRightBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundBottomLeftBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundBottomRightBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlayerAndPartsBitmapTextureAtlas = new BitmapTextureAtlas(1024,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGirlAndPartsBitmapTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGirlStomachAnimationBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGirlHeadAnimationBitmapTextureAtlas = new BitmapTextureAtlas(
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGirlLegAnimationBitmapTextureAtlas = new BitmapTextureAtlas(2048,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/* set base path */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
        /* Load the player textures */
		this.mPlayerBodyInitialTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerBodyInitial.png", 0, 0);
		// The player poses share one 1024x256 atlas side by side. Each x offset must clear the
		// width of the image to its left, or two regions overlap and one pose shows part of
		// another.
		this.mPlayerBodyStretchTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerBodyStretch.png", 116, 0);
		this.mPlayerBodyReleaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerBodyRelease.png", 231, 0);
		this.mPlayerFronthandInitialTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerFronthandInitial.png", 347, 0);
		this.mPlayerFronthandStretchTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerFronthandStretch.png", 539, 0);
		this.mPlayerFronthandReleaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerFronthandRelease.png", 898, 0);
		// The initial back hand sits on a second row at y 161, below the row of poses.
		this.mPlayerBackhandInitialTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerBackhandInitial.png", 347, 161);
		this.mPlayerBackhandReleaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayerAndPartsBitmapTextureAtlas, this,
						"PlayerBackhandRelease.png", 920, 0);

		/* Load the girl textures */
		this.mGirlBodyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlBody.png", 0, 0);
		this.mGirlBackhandTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlBackhand.png", 66, 0);
		this.mGirlLegFrontTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlLegFront.png", 146, 0);
		this.mGirlLegBackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlLegBack.png", 192, 0);
		this.mGirlHeadInitialTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlHeadInitial.png", 0, 111);
		this.mGirlHeadHappyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGirlAndPartsBitmapTextureAtlas, this,
						"GirlHeadHappy.png", 62, 111);
		// 3 columns by 2 rows gives 6 stomach frames. The head and leg sheets below use 4 by 2, 8
		// frames each, and animate() later plays them in that order.
		this.mGirlStomachTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(
						this.mGirlStomachAnimationBitmapTextureAtlas, this,
						"AnimationGirlStomach.png", 0, 0, 3, 2);
		this.mGirlHeadTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(
						this.mGirlHeadAnimationBitmapTextureAtlas, this,
						"AnimationGirlHead.png", 0, 0, 4, 2);
		this.mGirlLegTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mGirlLegAnimationBitmapTextureAtlas,
						this, "AnimationGirlLeg.png", 0, 0, 4, 2);

		/* Load the other textures */
		this.mImpulseIndicatorBackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"ImpulseIndicatorBack.png", 0, 0);
		// The small HUD, arrow, apple and particle images share one 256x256 atlas at hand-picked
		// offsets that must not overlap.
		this.mImpulseIndicatorTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"ImpulseIndicator.png", 0, 20);
		this.mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "Arrow.png", 0,
						40);
		this.mProjectileBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"ProjectileBase.png", 155, 0);
		this.mProjectileTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"Projectile.png", 0, 130);
		this.mAppleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "Apple.png",
						155, 80);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "Score.png", 0,
						140);
		this.mLevelTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "Level.png",
						90, 170);
		this.mApplePartTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"ApplePart.png", 200, 170);
		// Bold default typeface at 30 px, anti-aliased, in black. Its glyphs are drawn into
		// mFontTexture, which is why that atlas and the font are both loaded below.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		// Overlay panels share one 1024x1024 atlas, with the panels on the left and the button
		// column at x 801.
		this.mLevelCompletedTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"LevelCompleted.png", 0, 0);
		this.mGameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"GameOver.png", 401, 0);
		this.mQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"Quit.png", 0, 296);
		this.mVictoryTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"Victory.png", 401, 280);
		// Button images are stacked down the x 801 column every 66 px, with up and down variants
		// in adjacent pairs.
		this.mNextLevelUpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"NextLevelUp.png", 801, 0);
		this.mNextLevelDownTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"NextLevelDown.png", 801, 66);
		this.mRetryUpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"RetryUp.png", 801, 132);
		this.mRetryDownTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"RetryDown.png", 801, 198);
		this.mMenuButtonUpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"MenuButtonUp.png", 801, 264);
		this.mMenuButtonDownTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"MenuButtonDown.png", 801, 330);
		this.mYesUpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"YesUp.png", 801, 396);
		this.mYesDownTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"YesDown.png", 801, 462);
		this.mNoUpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"NoUp.png", 801, 528);
		this.mNoDownTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mResultBitmapTextureAtlas, this,
						"NoDown.png", 801, 594);

		/* Load the background */
		this.mPlayAreaBackgroundTopUpLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundTopUpLeftBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundTopUpLeft.jpg", 0, 0);
		// Each background tile has its own atlas at offset (0, 0), so the tiles cannot overlap one
		// another in texture space.
		this.mPlayAreaBackgroundTopUpRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundTopUpRightBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundTopUpRight.jpg", 0, 0);
		this.mPlayAreaBackgroundTopDownLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundTopDownLeftBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundTopDownLeft.jpg", 0, 0);
		this.mPlayAreaBackgroundTopDownRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundTopDownRightBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundTopDownRight.jpg", 0, 0);
		this.mPlayAreaBackgroundBottomLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundBottomLeftBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundBottomLeft.jpg", 0, 0);
		this.mPlayAreaBackgroundBottomRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(
						this.mBackgroundBottomRightBitmapTextureAtlas,
						this,
						"PlayAreaBackgroundBottomRight.jpg", 0,
						0);

		// The engine only uploads atlases that are handed to its texture manager, so every atlas
		// used above is loaded here. The font needs both its texture and loadFont.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mEngine.getTextureManager().loadTexture(
				this.mResultBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mPlayerAndPartsBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mGirlAndPartsBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mGirlStomachAnimationBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mGirlHeadAnimationBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mGirlLegAnimationBitmapTextureAtlas);

		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundTopUpLeftBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundTopUpRightBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundTopDownLeftBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundTopDownRightBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundBottomLeftBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(
				this.mBackgroundBottomRightBitmapTextureAtlas);

		// Sounds load last. An IOException is printed and reported with a toast, and loading
		// carries on, so the game still starts.
		SoundObj = new SoundContainer(this, mEngine);
		try {
			SoundObj.loadSoundResourse();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "In sound Catch", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds the whole game once: scenes, overlay panels and their buttons, player and girl
	 * sprites, the HUD, the ground and the update handlers. It then resets score and level and
	 * calls restart() to lay out the first round.
	 */
	@Override
	public Scene onLoadScene() {

		// The HUD draws in screen space, so the score, level, strength bar, projectile icon and
		// menu button stay put when the camera moves or zooms.
		final HUD hud = new HUD();

		// Logs the frame rate while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		/* Init scenes */
		this.mMainScene = new Scene();
		// CameraScenes draw relative to the camera, so overlay panels placed at view coordinates
		// stay where they are put on screen.
		this.mPauseScene = new CameraScene(this.mSmoothCamera);
		this.mLevelCompletedScene = new CameraScene(this.mSmoothCamera);
		this.mGameOverScene = new CameraScene(this.mSmoothCamera);
		this.mQuitScene = new CameraScene(this.mSmoothCamera);
		this.mVictoryScene = new CameraScene(this.mSmoothCamera);

		
		/* trigger Point for onSceneTouchEvent */
		this.mMainScene.setOnSceneTouchListener(this);

		/* Background */
		this.playAreaBackgroundTopUpLeftSprite = new Sprite(-544, -499,
				this.mPlayAreaBackgroundTopUpLeftTextureRegion);
		// The tiles butt edge to edge if each image fills its atlas: the left column starts at x
		// -544, and -544 + 1024 meets the right column at 480. Rows start 512 apart at -499, 13
		// and 525, so the grid reaches past the 960x640 view on every side.
		this.playAreaBackgroundTopUpRightSprite = new Sprite(480, -499,
				this.mPlayAreaBackgroundTopUpRightTextureRegion);
		this.playAreaBackgroundTopDownLeftSprite = new Sprite(-544, 13,
				this.mPlayAreaBackgroundTopDownLeftTextureRegion);
		this.playAreaBackgroundTopDownRightSprite = new Sprite(480, 13,
				this.mPlayAreaBackgroundTopDownRightTextureRegion);
		this.playAreaBackgroundBottomLeftSprite = new Sprite(-544, 525,
				this.mPlayAreaBackgroundBottomLeftTextureRegion);
		this.playAreaBackgroundBottomRightSprite = new Sprite(480, 525,
				this.mPlayAreaBackgroundBottomRightTextureRegion);

		/* gameOverSprite */
		final int x = (int) (mSmoothCamera.getWidth() / 2 - mGameOverTextureRegion
				.getWidth() / 2);
		// x and y centre the game-over panel in the 960x640 view; a 400x300 panel would sit at
		// (280, 170). The same x, y become the top-left corner of the level-completed, quit and
		// victory panels, so those are centred only when their size matches.
		final int y = (int) (mSmoothCamera.getHeight() / 2 - mGameOverTextureRegion
				.getHeight() / 2);

		this.mPauseScene.setBackgroundEnabled(false);

		this.gameOverSprite = new Sprite(x, y, this.mGameOverTextureRegion);
		// The down image of the game-over menu button sits at the same spot as the up image: 30 px
		// in from the panel's left edge and raised twice the button's height above the panel's
		// bottom. For a 66-px button on a 300-px panel at y 170, that gives y = 170 + 300 − 132 =
		// 338.
		this.menuButtonDownSprite = new Sprite(gameOverSprite.getX() + 30,
				gameOverSprite.getY() + this.mGameOverTextureRegion.getHeight()
						- this.mMenuButtonDownTextureRegion.getHeight() * 2,
				this.mMenuButtonDownTextureRegion);
		// Only this up sprite is registered as a touch area. Pressing it swaps in the down image;
		// lifting stops the music, submits the score and opens the main menu.
		this.menuButtonUpSprite = new Sprite(gameOverSprite.getX() + 30,
				gameOverSprite.getY() + this.mGameOverTextureRegion.getHeight()
						- this.mMenuButtonUpTextureRegion.getHeight() * 2,
				this.mMenuButtonUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.menuButtonUpSprite.setVisible(false);
					AppleMain.this.menuButtonDownSprite.setVisible(true);
				}

				if (pSceneTouchEvent.isActionUp()) {

					SoundObj.stopGameAreaBackgroundMusic();
					// saveScore submits asynchronously and finishes this activity from its
					// callback, while the menu activity is started straight after the call.
					saveScore();
					Intent intent = new Intent(AppleMain.this,
							MainMenuActivity.class);
					AppleMain.this.startActivity(intent);
				}
				return true;
			}
		};
		this.mGameOverScene.registerTouchArea(menuButtonUpSprite);

		// The retry pair sits on the right: the panel's right edge, minus the button width, minus
		// 30 px.
		this.retryDownSprite = new Sprite(gameOverSprite.getX()
				+ this.mGameOverTextureRegion.getWidth()
				- this.mRetryDownTextureRegion.getWidth() - 30,
				gameOverSprite.getY() + this.mGameOverTextureRegion.getHeight()
						- this.mRetryDownTextureRegion.getHeight() * 2,
				this.mRetryDownTextureRegion);
		this.retryUpSprite = new Sprite(gameOverSprite.getX()
				+ this.mGameOverTextureRegion.getWidth()
				- this.mRetryUpTextureRegion.getWidth() - 30,
				gameOverSprite.getY() + this.mGameOverTextureRegion.getHeight()
						- this.mRetryUpTextureRegion.getHeight() * 2,
				this.mRetryUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.retryUpSprite.setVisible(false);
					AppleMain.this.retryDownSprite.setVisible(true);
				}
				if (pSceneTouchEvent.isActionUp()) {
					// Closes the game-over overlay before resetting, so touches go back to the
					// main scene.
					mMainScene.clearChildScene();

					// A hit on the girl has already reset score and level in
					// createGameOverManHited, so the figures and zoom return to the level-1 layout
					// too. A plain miss skips this and replays the current level as it stands.
					if (isManHited == true) {
						AppleMain.isManHited = false;
						// The player's x equals its body width minus 10, matching the first
						// placement in onLoadScene.
						playerX = mPlayerBodyInitialTextureRegion.getWidth() - 10;
						// cameraHeight must stay equal to mSmoothCamera.getHeight() used for the
						// first placement in onLoadScene, or a retry shifts the player.
						playerY = cameraHeight
								- mPlayerBodyInitialTextureRegion.getHeight()
								- 50;
						playerBodyInitialSprite.setPosition(playerX, playerY);
						playerBodyStretchSprite.setPosition(playerX, playerY);
						playerBodyReleaseSprite.setPosition(playerX, playerY);
						playerFronthandInitialSprite.setPosition(playerX + 30,
								playerY - 46);
						playerFronthandStretchSprite.setPosition(
								playerX - 198, playerY - 46);
						playerFronthandReleaseSprite.setPosition(playerX - 13,
								playerY - 21);
						playerBackhandInitialSprite
								.setPosition(playerX - 20, playerY + 15);
						playerBackhandReleaseSprite.setPosition(playerX + 60,
								playerY - 38);

						// girlY puts the girl's feet 30 px above the bottom edge by subtracting
						// both the back-leg and body heights.
						girlX = 800;
						girlY = cameraHeight - mGirlLegBackTextureRegion.getHeight()
								- mGirlBodyTextureRegion.getHeight()
								- 30;

						// The head is placed first, then the body, hand and legs from the head's
						// new position. Order matters, because each later call reads a position
						// set just before it.
						girlHeadInitialSprite
								.setPosition(girlX, girlY - 20);
						girlHeadHappySprite.setPosition(girlX - 7, girlY - 20);
						girlBodySprite.setPosition(
								girlHeadInitialSprite.getX() - 5,
								girlHeadInitialSprite.getY()
										+ girlHeadInitialSprite.getHeight()
										- 30 + 20);
						girlBackhandSprite.setPosition(
								girlBodySprite.getX() - 10,
								girlBodySprite.getY());
						girlLegFrontSprite.setPosition(
								girlBodySprite.getX() + 10,
								girlBodySprite.getY()
										+ girlBodySprite.getHeight() - 30);
						girlLegBackSprite.setPosition(
								girlBodySprite.getX() + 5,
								girlBodySprite.getY()
										+ girlBodySprite.getHeight() - 30);

						// The ground follows the player's feet, so a miss is still caught 20 px
						// below them.
						ground.setPosition(0, playerBodyInitialSprite.getY()
								+ playerBodyInitialSprite.getHeight() + 20);
						girlStomachAnimationSprite.setPosition(girlX - 200,
								girlY);
						girlHeadAnimationSprite.setPosition(girlX - 80,
								girlY - 20);
						girlLegAnimationSprite.setPosition(girlX - 48, girlY);

						// Zoom 1 undoes the per-level zoom set by the next-level handler.
						mSmoothCamera.setZoomFactor(1);
					}

					restart();

				}
				return true;
			}
		};
		this.mGameOverScene.registerTouchArea(retryUpSprite);

		this.levelCompletedSprite = new Sprite(x, y,
				this.mLevelCompletedTextureRegion);
		this.nextLevelUpSprite = new Sprite(levelCompletedSprite.getX()
				+ this.mLevelCompletedTextureRegion.getWidth()
				- this.mNextLevelUpTextureRegion.getWidth() - 30,
				levelCompletedSprite.getY()
						+ this.mLevelCompletedTextureRegion.getHeight()
						- this.mNextLevelUpTextureRegion.getHeight() * 2,
				this.mNextLevelUpTextureRegion);
		this.nextLevelDownSprite = new Sprite(levelCompletedSprite.getX()
				+ this.mLevelCompletedTextureRegion.getWidth()
				- this.mNextLevelDownTextureRegion.getWidth() - 30,
				levelCompletedSprite.getY()
						+ this.mLevelCompletedTextureRegion.getHeight()
						- this.mNextLevelDownTextureRegion.getHeight() * 2,
				this.mNextLevelDownTextureRegion);
		// Only the up sprite of the next-level pair is a touch area. Its touches reach the
		// scene-wide listener below rather than a sprite override.
		mLevelCompletedScene.registerTouchArea(nextLevelUpSprite);

		// The listener never checks which area was touched. Any registered area on this overlay
		// acts as the next-level button, and only one is registered.
		mLevelCompletedScene
				.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final Scene.ITouchArea pTouchArea,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							SoundObj.playClickSound();
							AppleMain.this.nextLevelUpSprite
							.setVisible(false);
							AppleMain.this.nextLevelDownSprite
							.setVisible(true);
						}
						if (pSceneTouchEvent.isActionUp()) {
							mMainScene.clearChildScene();

							// The shifts accumulate because playerX, playerY, girlX and girlY keep
							// their values between levels. Reaching level 2 moves the player 1 px
							// left and down and the girl 1 px right and down; level 3 adds 2 px
							// more, for 3 px in total.
							playerX -= (level_counter - 1);
							playerY += (level_counter - 1);
							
							playerBodyInitialSprite.setPosition(playerX, playerY);
						playerBodyStretchSprite.setPosition(playerX, playerY);
						playerBodyReleaseSprite.setPosition(playerX, playerY);
						playerFronthandInitialSprite.setPosition(playerX + 30,
								playerY - 46);
						playerFronthandStretchSprite.setPosition(
								playerX - 198, playerY - 46);
						playerFronthandReleaseSprite.setPosition(playerX - 13,
								playerY - 21);
						playerBackhandInitialSprite
								.setPosition(playerX - 20, playerY + 15);
						playerBackhandReleaseSprite.setPosition(playerX + 60,
								playerY - 38);
							girlX += (level_counter - 1);
							girlY += (level_counter - 1);

							girlHeadInitialSprite
									.setPosition(girlX, girlY - 20);
							girlHeadHappySprite.setPosition(girlX - 7,
									girlY - 20);
							girlBodySprite.setPosition(
									girlHeadInitialSprite.getX() - 5,
									girlHeadInitialSprite.getY()
											+ girlHeadInitialSprite.getHeight()
											- 30 + 20);
							girlBackhandSprite.setPosition(
									girlBodySprite.getX() - 10,
									girlBodySprite.getY());
							girlLegFrontSprite.setPosition(
									girlBodySprite.getX() + 10,
									girlBodySprite.getY()
											+ girlBodySprite.getHeight() - 30);
							girlLegBackSprite.setPosition(
									girlBodySprite.getX() + 5,
									girlBodySprite.getY()
											+ girlBodySprite.getHeight() - 30);
							girlStomachAnimationSprite.setPosition(
									girlX - 200, girlY);
							girlHeadAnimationSprite.setPosition(girlX - 80,
									girlY - 20);
							girlLegAnimationSprite.setPosition(girlX - 48,
									girlY);

							// The zoom factor falls by 0.02 per level: level 2 gives 0.96 and
							// level 10 gives 0.8. SmoothCamera eases toward the value rather than
							// jumping to it.
							mSmoothCamera
							.setZoomFactor((float) (1 - level_counter * .02));

							ground.setPosition(0, playerBodyInitialSprite.getY()
									+ playerBodyInitialSprite.getHeight() + 20);

							 // restart() puts the apple back and unlocks shooting. It also
							 // refreshes the texts, which now show the level already raised by
							 // levelCompleted.
							 restart();

						}
						return true;
					}
				});

		this.menuButtonScreenDownSprite = new Sprite(15, 20,
				this.mMenuButtonDownTextureRegion);
		this.menuButtonScreenDownSprite.setVisible(false);

		// Unlike the overlay buttons, this one is registered on the HUD, so it takes touches
		// during play; lifting on it opens the quit overlay.
		this.menuButtonScreenUpSprite = new Sprite(15, 20,
				this.mMenuButtonUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.menuButtonScreenUpSprite.setVisible(false);
					AppleMain.this.menuButtonScreenDownSprite.setVisible(true);
				}
				if (pSceneTouchEvent.isActionUp()) {
					quit();
				}
				return true;
			}
		};
		hud.registerTouchArea(this.menuButtonScreenUpSprite);

		/* impulseIndicator */
		this.impulseIndicatorBackSprite = new Sprite(15, 100,
				this.mImpulseIndicatorBackTextureRegion);
		// The bar starts 1 px right of its back image and scales from its left edge (scale centre
		// 0, 0). Its x scale of 0 leaves it empty until the player aims.
		this.impulseIndicatorSprite = new Sprite(16, 100,
				this.mImpulseIndicatorTextureRegion);
		this.impulseIndicatorSprite.setScaleCenter(0, 0);
		this.impulseIndicatorSprite.setScale(0.0f, 1.0f);

		/* quitSprite */
		this.quitSprite = new Sprite(x, y, this.mQuitTextureRegion);
		// The quit overlay's buttons are placed like the game-over pair: yes 30 px in from the
		// left, no 30 px in from the right.
		this.yesDownSprite = new Sprite(quitSprite.getX() + 30,
				quitSprite.getY() + this.mQuitTextureRegion.getHeight()
						- this.mYesDownTextureRegion.getHeight() * 2,
				this.mYesDownTextureRegion);
		// Yes leaves the game the same way as the game-over menu button: music off, score
		// submitted, main menu started.
		this.yesUpSprite = new Sprite(
				quitSprite.getX() + 30,
				quitSprite.getY() + this.mQuitTextureRegion.getHeight()
						- this.mYesUpTextureRegion.getHeight() * 2,
				this.mYesUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.yesUpSprite.setVisible(false);
					AppleMain.this.yesDownSprite.setVisible(true);
				}

				if (pSceneTouchEvent.isActionUp()) {

					SoundObj.stopGameAreaBackgroundMusic();
					saveScore();
					Intent intent = new Intent(AppleMain.this,
							MainMenuActivity.class);
					AppleMain.this.startActivity(intent);
				}
				return true;
			}
		};
		// No closes the overlay and calls restart(). That discards any arrow in flight and starts
		// the round over without changing score or level.
		this.noUpSprite = new Sprite(quitSprite.getX()
				+ this.mQuitTextureRegion.getWidth()
				- this.mNoUpTextureRegion.getWidth() - 30,
				quitSprite.getY() + this.mQuitTextureRegion.getHeight()
						- this.mNoUpTextureRegion.getHeight() * 2,
				this.mNoUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.noUpSprite.setVisible(false);
					AppleMain.this.noDownSprite.setVisible(true);
				}
				if (pSceneTouchEvent.isActionUp()) {
					mMainScene.clearChildScene();
					restart();
				}
				return true;
			}
		};
		this.noDownSprite = new Sprite(quitSprite.getX()
				+ this.mQuitTextureRegion.getWidth()
				- this.mNoDownTextureRegion.getWidth() - 30,
				quitSprite.getY() + this.mQuitTextureRegion.getHeight()
						- this.mNoDownTextureRegion.getHeight() * 2,
				this.mNoDownTextureRegion);

		mQuitScene.registerTouchArea(yesUpSprite);
		mQuitScene.registerTouchArea(noUpSprite);

		/* victorySprite */
		this.victorySprite = new Sprite(x, y, this.mVictoryTextureRegion);

		// The victory panel has a single menu button, centred horizontally on the panel.
		this.menuButtonVictoryDownSprite = new Sprite(
				victorySprite.getX() + ((victorySprite.getWidth() / 2))
						- this.mMenuButtonDownTextureRegion.getWidth() / 2,
				victorySprite.getY()
						+ this.mVictoryTextureRegion.getHeight()
						- this.mMenuButtonDownTextureRegion.getHeight() * 2,
				this.mMenuButtonDownTextureRegion);
		this.menuButtonVictoryUpSprite = new Sprite(
				victorySprite.getX() + ((victorySprite.getWidth() / 2))
						- this.mMenuButtonDownTextureRegion.getWidth() / 2,
				victorySprite.getY()
						+ this.mVictoryTextureRegion.getHeight()
						- this.mMenuButtonUpTextureRegion.getHeight() * 2,
				this.mMenuButtonUpTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundObj.playClickSound();
					AppleMain.this.menuButtonVictoryUpSprite.setVisible(false);
					AppleMain.this.menuButtonVictoryDownSprite.setVisible(true);
				}

				if (pSceneTouchEvent.isActionUp()) {
					// The victory submission always reports maxScore, 2500. level_counter is
					// static, so it is set back to 1 for the next game.
					AppleMain.score_counter = maxScore;
					saveScore();
					AppleMain.level_counter = 1;
					SoundObj.stopGameAreaBackgroundMusic();
					Intent intent = new Intent(AppleMain.this,
							MainMenuActivity.class);
					AppleMain.this.startActivity(intent);
				}
				return true;
			}
		};
		this.mVictoryScene.registerTouchArea(menuButtonVictoryUpSprite);

		
		/* level completed scene */
		this.mLevelCompletedScene.attachChild(levelCompletedSprite);
		// Panels and buttons start hidden. fail, quit, victory and levelCompleted make the
		// matching panel and its up button visible when they open an overlay.
		this.mLevelCompletedScene.attachChild(nextLevelUpSprite);
		this.mLevelCompletedScene.attachChild(nextLevelDownSprite);
		this.mLevelCompletedScene.setBackgroundEnabled(false);
		levelCompletedSprite.setVisible(false);
		nextLevelUpSprite.setVisible(false);
		nextLevelDownSprite.setVisible(false);

		/* game over scene */
		this.mGameOverScene.attachChild(gameOverSprite);
		this.mGameOverScene.attachChild(menuButtonUpSprite);
		this.mGameOverScene.attachChild(menuButtonDownSprite);
		this.mGameOverScene.attachChild(retryUpSprite);
		this.mGameOverScene.attachChild(retryDownSprite);
		this.mGameOverScene.setBackgroundEnabled(false);
		gameOverSprite.setVisible(false);
		menuButtonUpSprite.setVisible(false);
		menuButtonDownSprite.setVisible(false);
		retryDownSprite.setVisible(false);

		/* quit scene */
		this.mQuitScene.attachChild(quitSprite);
		this.mQuitScene.attachChild(yesUpSprite);
		this.mQuitScene.attachChild(noDownSprite);
		this.mQuitScene.attachChild(yesDownSprite);
		this.mQuitScene.attachChild(noUpSprite);
		this.mQuitScene.setBackgroundEnabled(false);
		quitSprite.setVisible(false);
		yesUpSprite.setVisible(false);
		yesDownSprite.setVisible(false);
		noUpSprite.setVisible(false);
		noDownSprite.setVisible(false);

		/* victory scene */
		this.mVictoryScene.attachChild(victorySprite);
		this.mVictoryScene.attachChild(menuButtonVictoryUpSprite);
		this.mVictoryScene.attachChild(menuButtonVictoryDownSprite);
		this.mVictoryScene.setBackgroundEnabled(false);
		victorySprite.setVisible(false);
		menuButtonVictoryUpSprite.setVisible(false);
		menuButtonVictoryDownSprite.setVisible(false);

		/* setOnSceneTouchListene */
		this.mMainScene.setOnSceneTouchListener(this);

		/* sprites */
		playerX = mPlayerBodyInitialTextureRegion.getWidth() - 10;
		// Starting layout: playerY puts the player's body 50 px above the bottom of the camera's
		// view.
		playerY = (int) (mSmoothCamera.getHeight()
				- mPlayerBodyInitialTextureRegion.getHeight() - 50);
		
		// The girl's head starts at x 800 of the 960-px view, at the far end from the player.
		girlX = 800;
		girlY = (int) (mSmoothCamera.getHeight()
				- this.mGirlLegBackTextureRegion.getHeight()
				- this.mGirlBodyTextureRegion.getHeight() - 30);

		// Every player pose is created up front at a fixed offset from playerX, playerY. Only the
		// initial body, front hand and back hand are left visible.
		this.playerBodyInitialSprite = new Sprite(playerX, playerY,
				this.mPlayerBodyInitialTextureRegion);
		this.playerBodyStretchSprite = new Sprite(playerX, playerY,
				this.mPlayerBodyStretchTextureRegion);
		this.playerBodyReleaseSprite = new Sprite(playerX, playerY,
				this.mPlayerBodyReleaseTextureRegion);
		this.playerFronthandInitialSprite = new Sprite(playerX + 30,
				playerY - 46, this.mPlayerFronthandInitialTextureRegion);
		this.playerFronthandStretchSprite = new Sprite(playerX - 198,
				playerY - 46, this.mPlayerFronthandStretchTextureRegion);
		this.playerFronthandReleaseSprite = new Sprite(playerX - 13,
				playerY - 21, this.mPlayerFronthandReleaseTextureRegion);
		this.playerBackhandInitialSprite = new Sprite(playerX - 20,
				playerY + 15, this.mPlayerBackhandInitialTextureRegion);
		this.playerBackhandReleaseSprite = new Sprite(playerX + 60,
				playerY - 38, this.mPlayerBackhandReleaseTextureRegion);

		this.playerBodyStretchSprite.setVisible(false);
		this.playerBodyReleaseSprite.setVisible(false);
		this.playerFronthandStretchSprite.setVisible(false);
		this.playerFronthandReleaseSprite.setVisible(false);
		this.playerBackhandReleaseSprite.setVisible(false);

		// Every figure sprite draws at 1.3 times its texture size; the arrow and apple use the
		// same scale.
		this.playerBodyInitialSprite.setScale(1.3f);
		this.playerBodyStretchSprite.setScale(1.3f);
		this.playerBodyReleaseSprite.setScale(1.3f);
		this.playerFronthandInitialSprite.setScale(1.3f);
		this.playerFronthandStretchSprite.setScale(1.3f);
		this.playerFronthandReleaseSprite.setScale(1.3f);
		this.playerBackhandInitialSprite.setScale(1.3f);
		this.playerBackhandReleaseSprite.setScale(1.3f);

		// The pivots are taken here once, from the starting layout. Later level shifts move the
		// sprites but not these points, so aiming angles are always measured from the level-1 hand
		// positions.
		this.fHandX = this.playerFronthandStretchSprite.getX()
				+ this.playerFronthandStretchSprite.getWidth() / 2;
		this.fHandY = this.playerFronthandStretchSprite.getY()
				+ this.playerFronthandStretchSprite.getHeight() / 2;
		this.bHandX = this.playerBackhandInitialSprite.getX()
				+ this.playerBackhandInitialSprite.getWidth() / 2;
		this.bHandY = this.playerBackhandInitialSprite.getY()
				+ this.playerBackhandInitialSprite.getHeight() / 2;

		this.girlHeadInitialSprite = new Sprite(girlX, girlY - 20,
				this.mGirlHeadInitialTextureRegion);
		this.girlHeadHappySprite = new Sprite(girlX - 7, girlY - 20,
				this.mGirlHeadHappyTextureRegion);
		this.girlHeadHappySprite.setVisible(false);
		// The body hangs from the head: 5 px left of it and 10 px above the head's bottom edge
		// (head height − 30 + 20).
		this.girlBodySprite = new Sprite(girlHeadInitialSprite.getX() - 5,
				girlHeadInitialSprite.getY()
						+ girlHeadInitialSprite.getHeight() - 30 + 20,
				this.mGirlBodyTextureRegion);
		this.girlBackhandSprite = new Sprite(girlBodySprite.getX() - 10,
				girlBodySprite.getY(), this.mGirlBackhandTextureRegion);
		// Both legs start 30 px above the body's bottom edge, so they overlap it.
		this.girlLegFrontSprite = new Sprite(girlBodySprite.getX() + 10,
				girlBodySprite.getY() + girlBodySprite.getHeight() - 30,
				this.mGirlLegFrontTextureRegion);
		this.girlLegBackSprite = new Sprite(girlBodySprite.getX() + 5,
				girlBodySprite.getY() + girlBodySprite.getHeight() - 30,
				this.mGirlLegBackTextureRegion);
		// The animation sprites are offset left of girlX by 200, 80 and 48 px to line their frames
		// up with the static figure. They stay unattached until a hit.
		this.girlStomachAnimationSprite = new AnimatedSprite(girlX - 200,
				girlY, this.mGirlStomachTiledTextureRegion);
		this.girlHeadAnimationSprite = new AnimatedSprite(girlX - 80,
				girlY - 20, this.mGirlHeadTiledTextureRegion);
		this.girlLegAnimationSprite = new AnimatedSprite(girlX - 48, girlY,
				this.mGirlLegTiledTextureRegion);
		this.girlHeadInitialSprite.setScale(1.3f);
		this.girlHeadHappySprite.setScale(1.3f);
		this.girlBodySprite.setScale(1.3f);
		this.girlBackhandSprite.setScale(1.3f);
		this.girlLegFrontSprite.setScale(1.3f);
		this.girlLegBackSprite.setScale(1.3f);

		// Centres the apple over the head, 18 px left of the head's middle, with its bottom edge 5
		// px above the head's top. restart() repeats this formula.
		this.appleSprite = new Sprite(girlHeadInitialSprite.getX()
				+ (girlHeadInitialSprite.getWidth() / 2) - 18,
				girlHeadInitialSprite.getY()
						- (this.mAppleTextureRegion.getHeight() + 5),
				this.mAppleTextureRegion);
		this.appleSprite.setScale(1.3f);

		// The projectile icon on the HUD sits at the vertical middle of its base and turns to the
		// aim angle while the player drags.
		this.projectileBaseSprite = new Sprite(55, 150,
				this.mProjectileBaseTextureRegion);
		this.projectileSprite = new Sprite(projectileBaseSprite.getX(),
				projectileBaseSprite.getY() + projectileBaseSprite.getHeight()
						/ 2, this.mProjectileTextureRegion);

		this.arrowLL = new LinkedList<Sprite>();
		this.arrowsToBeAdded = new LinkedList<Sprite>();

		// The score label is right-aligned: its x is the view width minus twice the label width
		// minus 60.
		this.scoreSprite = new Sprite(mSmoothCamera.getWidth()
				- this.mScoreTextureRegion.getWidth() - 60
				- this.mScoreTextureRegion.getWidth(),
				this.mLevelTextureRegion.getHeight() + 20,
				this.mScoreTextureRegion);
		this.levelSprite = new Sprite(cameraWidth / 2,
				this.mLevelTextureRegion.getHeight() + 20,
				this.mLevelTextureRegion);

		/* texts */
		this.level = new ChangeableText(0, 0, this.mFont, String.valueOf(10));
		this.level.setPosition(cameraWidth / 2 + this.levelSprite.getWidth()
				+ 10, this.mLevelTextureRegion.getHeight() + 15);
		// The initial strings set each text's capacity, since a ChangeableText built from a string
		// holds at most that many characters. The level can show 2 digits and the score 4, enough
		// for the 2500 cap.
		this.score = new ChangeableText(0, 0, this.mFont, String.valueOf(1000));
		this.score.setPosition(mSmoothCamera.getWidth()
				- this.scoreSprite.getWidth() - 50,
				this.mLevelTextureRegion.getHeight() + 20 - 5);

		/* main scene */
		this.mMainScene.attachChild(playerBackhandInitialSprite);
		// Draw order follows attach order: back hands first, then bodies and front hands, then the
		// apple, then the girl's parts with her heads on top.
		this.mMainScene.attachChild(playerBackhandReleaseSprite);
		this.mMainScene.attachChild(playerBodyInitialSprite);
		this.mMainScene.attachChild(playerBodyStretchSprite);
		this.mMainScene.attachChild(playerBodyReleaseSprite);
		this.mMainScene.attachChild(playerFronthandInitialSprite);
		this.mMainScene.attachChild(playerFronthandStretchSprite);
		this.mMainScene.attachChild(playerFronthandReleaseSprite);
		this.mMainScene.attachChild(appleSprite);
		this.mMainScene.attachChild(girlBackhandSprite);
		this.mMainScene.attachChild(girlLegBackSprite);
		this.mMainScene.attachChild(girlLegFrontSprite);
		this.mMainScene.attachChild(girlBodySprite);
		this.mMainScene.attachChild(girlHeadInitialSprite);
		this.mMainScene.attachChild(girlHeadHappySprite);

		/* physics */
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);

		// The ground line lies 20 px under the player's feet and is 1960 px wide, a little over
		// twice the view width.
		this.ground = new Rectangle(0, playerBodyInitialSprite.getY()
				+ playerBodyInitialSprite.getHeight() + 20, 1960, 2);

		// Density 0, elasticity 0, friction 100, on a static body, so the world's gravity never
		// moves the ground. Arrows get no bodies: entity modifiers move them, and detect tests
		// sprite overlap.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.0f, 100);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		/* whatever goes on the hud */
		hud.attachChild(levelSprite);
		hud.attachChild(this.level);
		hud.attachChild(scoreSprite);
		hud.attachChild(this.score);
		hud.attachChild(projectileBaseSprite);
		hud.attachChild(projectileSprite);
		hud.attachChild(menuButtonScreenUpSprite);
		hud.attachChild(menuButtonScreenDownSprite);
		hud.attachChild(impulseIndicatorBackSprite);
		hud.attachChild(impulseIndicatorSprite);

		/* set HUD */
		this.mSmoothCamera.setHUD(hud);

		/* attach default stuff */
		this.mMainScene.attachChild(ground);
		// detect runs on every main-scene update. The overlays are set with non-modal updates, so
		// it keeps running while a panel is shown.
		this.mMainScene.registerUpdateHandler(detect);
		this.mMainScene.registerUpdateHandler(this.mPhysicsWorld);

		// Keeps move and up events going to the touch area that received the down event.
		this.mMainScene.setTouchAreaBindingEnabled(true);

		
		/* play sound */
		SoundObj.playGameAreaBackgroundMusic();
		// Score, level and the hit flag are static and may hold values from an earlier game, so
		// they are reset before the first restart().
		score_counter = 0;
		level_counter = 1;
		isManHited = false;

		score.setText(String.valueOf(score_counter));
		level.setText(String.valueOf(level_counter));

		restart();

		return this.mMainScene;
	}

	final String AppleShootingLeaderboard = "1200207";

	@Override
	public void onLoadComplete() {
		// Starts the OpenFeint client without a login prompt once loading is done. saveScore
		// submits through this client.
		OpenFeintSettings settings = new OpenFeintSettings("AppleShooting",
                "YOUR_OPENFEINT_PRODUCT_KEY",
                "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");
		
		OpenFeint.initializeWithoutLoggingIn(this, settings,
				new OpenFeintDelegate() {		
				});
	}

	/**
	 * Submits score_counter to the leaderboard with no display text. Both callbacks finish this
	 * activity, with RESULT_OK or RESULT_CANCELED, so the game screen closes whichever way the
	 * submission ends; a failure also shows the message in a toast.
	 */
	private void saveScore() {
		Score s = new Score(AppleMain.score_counter, null);
		Leaderboard l = new Leaderboard(AppleShootingLeaderboard);
		s.submitTo(l, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
				AppleMain.this.setResult(RESULT_OK);
				AppleMain.this.finish();
			}

			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(AppleMain.this,
						"Error (" + exceptionMessage + ") posting score.",
						Toast.LENGTH_SHORT).show();

				AppleMain.this.setResult(RESULT_CANCELED);
				AppleMain.this.finish();
			}
		});
	}

	/**
	 * Per-update hit test. Each arrow is first checked for passing the view's right edge or
	 * touching the ground, either of which opens game over and stops the loop. Otherwise its
	 * overlaps with the apple, head, body and front leg set hit flags and drop it from the list.
	 * The flags are acted on once after the loop, and staged arrows join arrowLL last.
	 */
	IUpdateHandler detect = new IUpdateHandler() {

		public void reset() {
		}

		public void onUpdate(final float pSecondsElapsed) {

			boolean hitApple = false;
			boolean hitStomach = false;
			boolean hitHead = false;
			boolean hitLeg = false;

			Iterator<Sprite> arrows = AppleMain.this.arrowLL.iterator();
			while (arrows.hasNext()) {
				Sprite _arrow = arrows.next();
				// fail() does nothing while the engine is stopped. break leaves any later arrows
				// untested this update, and the same arrow calls fail() again on each update until
				// restart() clears the list.
				if (_arrow.getX() >= mSmoothCamera.getWidth()) {
					AppleMain.this.fail();
					break;
				}
				if (_arrow.collidesWith(ground)) {
					AppleMain.this.fail();
					break;
				}
				// The two apple checks together fire whenever the apple overlaps the arrow, with
				// or without the head.
				if (appleSprite.collidesWith(_arrow)
						&& girlHeadInitialSprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					hitApple = true;
				}
				if (appleSprite.collidesWith(_arrow)
						&& !girlHeadInitialSprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					hitApple = true;
				}
				// A head hit is head with body, or head alone with neither apple nor body. An
				// arrow over the apple, head and body can set both hitApple and hitHead in one
				// pass.
				if (girlHeadInitialSprite.collidesWith(_arrow)
						&& girlBodySprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					AppleMain.isManHited = true;
					hitHead = true;
				}
				if (girlHeadInitialSprite.collidesWith(_arrow)
						&& !appleSprite.collidesWith(_arrow)
						&& !girlBodySprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					AppleMain.isManHited = true;
					hitHead = true;
				}
				// A stomach hit is body with front leg, or body alone with neither front leg nor
				// head.
				if (girlLegFrontSprite.collidesWith(_arrow)
						&& girlBodySprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					AppleMain.isManHited = true;
					hitStomach = true;
				}
				if (girlBodySprite.collidesWith(_arrow)
						&& !girlLegFrontSprite.collidesWith(_arrow)
						&& !girlHeadInitialSprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					AppleMain.isManHited = true;
					hitStomach = true;
				}
				// A leg hit is front leg without body. The back leg and back hand are never
				// tested, so an arrow over only those keeps flying.
				if (girlLegFrontSprite.collidesWith(_arrow)
						&& !girlBodySprite.collidesWith(_arrow)) {
					removeSprite(_arrow, arrows);
					AppleMain.isManHited = true;
					hitLeg = true;
				}
			}
			// Each apple hit is worth 100. From 0, the 25th hit reaches maxScore 2500 and opens
			// victory; any earlier hit opens the level-completed overlay.
			if (hitApple) {
				AppleMain.score_counter += 100;
				hitCount++;
				score.setText(String.valueOf(AppleMain.score_counter));
				level.setText(String.valueOf(AppleMain.level_counter));
				// Posted through runOnUpdateThread, so the scene's children do not change in the
				// middle of the update that is running detect. restart() attaches the apple again.
				runOnUpdateThread(new Runnable() {
					public void run() {
						AppleMain.this.mMainScene
								.detachChild(appleSprite);
					}
				});

				createAppleParticles();
				if (AppleMain.score_counter >= maxScore) {
					AppleMain.this.victory();
				} else {
					AppleMain.this.levelCompleted();
				}
			}
			// Each part animation also opens game over and resets score and level. If several
			// flags are set in one pass, each animation runs.
			if (hitStomach) {
				girlStomachAnimation();
			}
			if (hitHead) {
				girlHeadAnimation();
			}
			if (hitLeg) {
				girlLegAnimation();
			}
			// Arrows fired since the last update join only now, after the loop, so the list never
			// grows while its iterator is in use.
			AppleMain.this.arrowLL.addAll(AppleMain.this.arrowsToBeAdded);
			AppleMain.this.arrowsToBeAdded.clear();
		}
	};

	/**
	 * Counts apple hits in the current round; restart() sets it back to 0.
	 */
	private int hitCount = 0;
	/**
	 * The score that ends the game with victory. The victory button also submits exactly this
	 * value.
	 */
	private final int maxScore = 2500;

	/**
	 * Detaching is deferred to the update thread, but the list entry is removed at once through
	 * the iterator. This keeps the loop in detect valid. The iterator must be the one currently
	 * walking arrowLL. An arrow on several parts is removed once.
	 */
	public void removeSprite(final Sprite _sprite,
			final Iterator<Sprite> it) {

		runOnUpdateThread(new Runnable() {
			public void run() {
				AppleMain.this.mMainScene.detachChild(_sprite);
			}
		});
		// An iterator's remove may run only once per next(), hence the contains check. For an
		// arrow already removed, this call only queues one more detach.
		if (AppleMain.this.arrowLL.contains(_sprite))
			it.remove();
	}

	/**
	 * Aiming and firing. A touch counts only once the physics world exists and before the round's
	 * first release (shoot_counter < 1). Down and move turn the arms and projectile toward the
	 * touch and fill the strength bar; up switches to the release pose and arms one shot, which
	 * the check at the end fires at the last touch point. Returns true when the event was used.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (mPhysicsWorld != null) {

			if (shoot_counter < 1) {
				// The position is stored on every event, so the release fires toward the last
				// point touched.
				touchX = pSceneTouchEvent.getX();
				touchY = pSceneTouchEvent.getY();
				if(pSceneTouchEvent.isActionDown()){
					// Pressing switches the body and front hand to their stretch poses.
					this.playerBodyStretchSprite.setVisible(true);
					this.playerBodyInitialSprite.setVisible(false);
					this.playerFronthandStretchSprite.setVisible(true);
					this.playerFronthandInitialSprite.setVisible(false);

					// Angles are measured from the two fixed hand pivots. Because screen y grows
					// downward, a touch above a pivot gives a negative angle: 100 px right of and
					// 100 px above the front hand gives atan2(−100, 100) = −45 degrees.
					float deltaX = touchX - fHandX;
					float deltaY = touchY - fHandY;
					float deltaBackX = touchX - bHandX;
					float deltaBackY = touchY - bHandY;

					/* calculate the rotation degree */
					float radians = (float) Math.atan2(deltaY, deltaX);
					float radiansBack = (float) Math.atan2(deltaBackY, deltaBackX);
					float angle = (float) (180 * radians / 3.14159);
					float angleBack = (float) (180 * radiansBack / 3.14159);

					// Both angles are clamped together. If either passes −50, both become −50;
					// then if either passes 50, both become 50. The front-hand angle always ends
					// between −50 and 50 degrees.
					if (angle < -50|| angleBack < -50)
					{
						angle = -50;
						angleBack = -50;
					}
					if (angle > 50 || angleBack > 50)
					{
						angle = 50;
						angleBack = 50;
					}
					
					// Touches right of x 580 or above y 80 show full strength. Otherwise strength
					// is the larger of |dx| / 476 and |dy| / 388 from the front hand: dx 238 and
					// dy 97 give 0.5 and 0.25, so the bar is half full.
					if (touchX > 480 + 100 || touchY < 80)
				
					this.impulseIndicatorSprite.setScale(1, 1);
					else
					{
					/* dragging */
					if (Math.abs((deltaX / 476f)) > (Math
							.abs((deltaY / 388f)))) {
						this.impulseIndicatorSprite
								.setScale(
										Math.abs((deltaX / 476f)), 1);
					} else {
						this.impulseIndicatorSprite
								.setScale(
										Math.abs((deltaY / 388f)),
										1);
					}
					}
					// The back hand turns by its own angle plus a fifth of the front-hand angle.
					// With both at 40, it turns 48 degrees.
					this.playerFronthandStretchSprite.setRotation(angle);
					this.playerBackhandInitialSprite.setRotation((float)(angle * 0.2) + angleBack);
					this.projectileSprite.setRotation(angle);
					
					return true;
				}
				// Move repeats the aiming done on down but leaves the pose as it is.
				if (pSceneTouchEvent.isActionMove()) {
					float deltaX = touchX - fHandX;
					float deltaY = touchY - fHandY;
					float deltaBackX = touchX - bHandX;
					float deltaBackY = touchY - bHandY;

					/* calculate the rotation degree */
					float radians = (float) Math.atan2(deltaY, deltaX);
					float radiansBack = (float) Math.atan2(deltaBackY, deltaBackX);
					float angle = (float) (180 * radians / 3.14159);
					float angleBack = (float) (180 * radiansBack / 3.14159);

					if (angle < -50|| angleBack < -50)
					{
						angle = -50;
						angleBack = -50;
					}
					if (angle > 50 || angleBack > 50)
					{
						angle = 50;
						angleBack = 50;
					}
					
					if (touchX > 480 + 100 || touchY < 80)
						this.impulseIndicatorSprite.setScale(1, 1);
					else
					{
					/* dragging */
					if (Math.abs((deltaX / 476f)) > (Math
							.abs((deltaY / 388f)))) {
						this.impulseIndicatorSprite
								.setScale(
										Math.abs((deltaX / 476f)), 1);
					} else {
						this.impulseIndicatorSprite
								.setScale(
										Math.abs((deltaY / 388f)),
										1);
					}
					}
						
				this.playerFronthandStretchSprite.setRotation(angle);
				this.playerBackhandInitialSprite.setRotation((float)(angle * 0.2) + angleBack);
				this.projectileSprite.setRotation(angle);
				return true;
			}
			// On release, shoot_counter goes to 1, which blocks further aiming until restart().
			// The release pose replaces the other poses.
			if (pSceneTouchEvent.isActionUp()) {

				shoot_counter++;
				this.playerBodyReleaseSprite.setVisible(true);
				this.playerBodyStretchSprite.setVisible(false);
				this.playerBodyInitialSprite.setVisible(false);
				this.playerFronthandReleaseSprite.setVisible(true);
				this.playerFronthandStretchSprite.setVisible(false);
				this.playerFronthandInitialSprite.setVisible(false);
				this.playerBackhandReleaseSprite.setVisible(true);
				this.playerBackhandInitialSprite.setVisible(false);

				// Only the first release of a round empties the bar and arms the shot.
				if (shoot_counter < 2) {
					this.impulseIndicatorSprite.setScale(0);
					isArrowReleased = true;
				}
				
			 	}			
			}	
			// Fires at most once per arming, because shootArrow clears the flag near its start.
			if (isArrowReleased) {
				/* shootarrow */
				shootArrow(touchX, touchY);
				return true;
			}
		}
		return false;
		}

	/**
	 * Creates a new arrow at the middle of the stretched front hand and turns it to the clamped
	 * aim angle. It then moves the arrow by one of two paths, chosen by pull strength, and stages
	 * it for detect. The arrowSprite field always points at the newest arrow.
	 */
	private void shootArrow(float pX, float pY) {
		SoundObj.playArrowShootSound();

		isArrowReleased = false;

		this.arrowSprite = new Sprite(playerFronthandStretchSprite.getX()
				+ (playerFronthandStretchSprite.getWidth() / 2)
				- (mArrowTextureRegion.getWidth() / 2),
				playerFronthandStretchSprite.getY()
						+ (playerFronthandStretchSprite.getHeight() / 2),
				this.mArrowTextureRegion);
		this.arrowSprite.setScale(1.3f);

		this.mMainScene.attachChild(arrowSprite);

		float deltaX = pX - fHandX;
		float deltaY = pY - fHandY;
		float radians = (float) Math.atan2(deltaY, deltaX);
		float angle = (float) (180 * radians / 3.14159);

		// The same −50 to 50 clamp used while aiming, applied to the front-hand angle only.
		if (angle < -50)
			angle = -50;
		if (angle > 50)
			angle = 50;

		this.arrowSprite.setRotation(angle);
		// Recentres the camera on the middle of the view; SmoothCamera eases there.
		this.mSmoothCamera.setCenter(cameraWidth / 2, cameraHeight / 2);
		// The target x is half an arrow past the right edge of the camera's view. An arrow that
		// reaches it without hitting anything crosses x >= width and triggers fail() in detect.
		int realX = (int) (this.mSmoothCamera.getWidth() + this.arrowSprite
				.getWidth() / 2);
		// realY extends the aim line from the front-hand pivot out to realX. length is the
		// pivot-to-target distance, flown at 960 / 0.7, about 1371 px per second. For offRealX 800
		// at angle 0 that takes about 0.58 s; at −45 degrees offRealY is −800, length is about
		// 1131, and the flight takes about 0.82 s.
		float ratio = (float) Math.tan(angle * 3.14159 / 180);
		int realY = (int) (((realX - fHandX) * ratio) + fHandY);
		int offRealX = (int) (realX - fHandX);
		int offRealY = (int) (realY - fHandY);
		float length = (float) Math.sqrt((offRealX * offRealX)
				+ (offRealY * offRealY));
		float velocity = cameraWidth / 0.7f;
		float realMoveDuration = length / velocity;

		// A weak pull (|dx| < 238 and |dy| < 194) drops the arrow short. It follows a 2-second
		// eased path from its start, through (pX/2, pY), to 50 px past the touch x at ground
		// height, where touching the ground counts as a miss.
		if (Math.abs((deltaX / 476f)) < 0.5
				&& Math.abs((deltaY / 388f)) < 0.5) {
			// Copied to a final local so the anonymous listener can read it.
			final float tempAngle = angle;
			PathModifier.Path path = new PathModifier.Path(3).to(this.arrowSprite.getX(),
					this.arrowSprite.getY()).to(pX / 2, pY).to(pX + 50,
					this.ground.getY());
			this.arrowSprite.registerEntityModifier(new PathModifier(2, path,
					null, new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							// After the first waypoint, the arrow is set to 15 degrees if it was
							// aimed at a negative angle, otherwise to its angle plus 15.
							switch (pWaypointIndex) {
							case 0:
								if (tempAngle < 0)
									AppleMain.this.arrowSprite
											.setRotation(15);
								else
									AppleMain.this.arrowSprite
											.setRotation(tempAngle + 15);
							}
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
						}
					}, EaseSineInOut.getInstance()));
		} else {
			// A strong pull flies straight to (realX, realY) past the right edge, where detect
			// counts a miss unless a part was hit first.
			MoveModifier mod = new MoveModifier(realMoveDuration,
					this.arrowSprite.getX(), realX, this.arrowSprite.getY(),
					realY);
			this.arrowSprite.registerEntityModifier(mod.deepCopy());
		}
		// Staged rather than added to arrowLL, because detect may be iterating that list.
		this.arrowsToBeAdded.add(this.arrowSprite);
	}

	/**
	 * Reaction to a stomach hit: a sound, red particles at the body's middle, the static girl
	 * hidden, the apple dropped to her feet, the stomach animation, then the game-over overlay.
	 */
	private void girlStomachAnimation() {
		/* set sound to HIT */
		SoundObj.playManHitSound();

		/* create blood */
		createBloodParticles(
				(girlBodySprite.getX() + (girlBodySprite.getWidth() / 2) - 30),
				(girlBodySprite.getY() + (girlBodySprite.getHeight() / 2)));

		girlBackhandSprite.setVisible(false);
		girlLegBackSprite.setVisible(false);
		girlLegFrontSprite.setVisible(false);
		girlBodySprite.setVisible(false);
		girlHeadInitialSprite.setVisible(false);

		/* Apple drops from the arrow's height to the girl's feet */
		MoveModifier mod = new MoveModifier(0.5f, appleSprite.getX(),
				appleSprite.getX(), arrowSprite.getY(), (girlLegBackSprite.getY()
						+ (girlLegBackSprite.getHeight()) - 20));

		// The fall takes 0.5 s. arrowSprite is the newest arrow, and only one can be fired per
		// round.
		appleSprite.registerEntityModifier(mod);

		// Attached now and removed again by restart()'s detachChildren. It plays its frames once,
		// 200 ms each, without looping.
		this.mMainScene.attachChild(girlStomachAnimationSprite);

		this.girlStomachAnimationSprite.setScale(1.3f);
		girlStomachAnimationSprite.animate(200, false);

		createGameOverManHited();
	}

	/**
	 * The same sequence as the stomach reaction, with blood at the head's centre and the head
	 * animation.
	 */
	private void girlHeadAnimation() {
		/* set sound to HIT */
		SoundObj.playManHitSound();

		/* create blood */
		createBloodParticles(
				(girlHeadInitialSprite.getX() + (girlHeadInitialSprite
						.getWidth() / 2)),
				(girlHeadInitialSprite.getY() + (girlHeadInitialSprite
						.getHeight() / 2)));

		girlBackhandSprite.setVisible(false);
		girlLegBackSprite.setVisible(false);
		girlLegFrontSprite.setVisible(false);
		girlBodySprite.setVisible(false);
		girlHeadInitialSprite.setVisible(false);

		/* Apple drops from the arrow's height to the girl's feet */
		MoveModifier mod = new MoveModifier(0.5f, appleSprite.getX(),
				appleSprite.getX(), arrowSprite.getY(), (girlLegBackSprite.getY()
						+ (girlLegBackSprite.getHeight()) - 20));

		appleSprite.registerEntityModifier(mod);

		this.mMainScene.attachChild(girlHeadAnimationSprite);

		this.girlHeadAnimationSprite.setScale(1.3f);
		girlHeadAnimationSprite.animate(200, false);

		createGameOverManHited();
	}

	/**
	 * The same sequence for a leg hit, with blood 20 px left of the front leg's centre and the leg
	 * animation.
	 */
	private void girlLegAnimation() {
		/* set sound to HIT */
		SoundObj.playManHitSound();

		/* create blood */
		createBloodParticles(
				(girlLegFrontSprite.getX() + (girlLegFrontSprite.getWidth() / 2) - 20),
				(girlLegFrontSprite.getY() + (girlLegFrontSprite.getHeight() / 2)));

		girlBackhandSprite.setVisible(false);
		girlLegBackSprite.setVisible(false);
		girlLegFrontSprite.setVisible(false);
		girlBodySprite.setVisible(false);
		girlHeadInitialSprite.setVisible(false);

		/* Apple drops from the arrow's height to the girl's feet */
		MoveModifier mod = new MoveModifier(0.5f, appleSprite.getX(),
				appleSprite.getX(), arrowSprite.getY(), (girlLegBackSprite.getY()
						+ (girlLegBackSprite.getHeight()) - 20));

		appleSprite.registerEntityModifier(mod);

		this.mMainScene.attachChild(girlLegAnimationSprite);

		this.girlLegAnimationSprite.setScale(1.3f);
		girlLegAnimationSprite.animate(200, false);

		createGameOverManHited();
	}

	/**
	 * Opens game over like fail(), but also resets score to 0 and level to 1, even when the engine
	 * is stopped. The retry handler then sees isManHited and rebuilds the level-1 layout.
	 */
	public void createGameOverManHited() {

		if (mEngine.isRunning()) {
			gameOverSprite.setVisible(true);
			menuButtonUpSprite.setVisible(true);
			retryUpSprite.setVisible(true);
			// Non-modal draw and update keep the main scene drawing and updating below the
			// overlay; modal touch sends touches only to the overlay.
			mMainScene.setChildScene(mGameOverScene, false, false, true);
		}
		score_counter = 0;
		level_counter = 1;
	}

	/**
	 * Rebuilds the main scene for a new round. Scene changes are posted to the update thread,
	 * while hitCount, the HUD texts and the arrow lists are reset at once on the calling thread.
	 * Callers close any open overlay first.
	 */
	public void restart() {
		runOnUpdateThread(new Runnable() {
			public void run() {
				// Removes every child, including arrows, particle systems and animation sprites.
				// The backgrounds are then reattached first, so they draw underneath.
				AppleMain.this.mMainScene.detachChildren();	
				
				
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundTopUpLeftSprite);
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundTopUpRightSprite);
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundTopDownLeftSprite);
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundTopDownRightSprite);
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundBottomLeftSprite);
				AppleMain.this.mMainScene.attachChild(playAreaBackgroundBottomRightSprite);
							
				
				AppleMain.this.playerBackhandInitialSprite
						.setRotation(0);
				AppleMain.this.projectileSprite.setRotation(0);
				
			AppleMain.this.mMainScene.attachChild(playerBackhandInitialSprite);
			AppleMain.this.mMainScene.attachChild(playerBackhandReleaseSprite);
			AppleMain.this.mMainScene.attachChild(playerBodyInitialSprite);
			AppleMain.this.mMainScene.attachChild(playerBodyStretchSprite);
			AppleMain.this.mMainScene.attachChild(playerBodyReleaseSprite);
			AppleMain.this.mMainScene.attachChild(playerFronthandInitialSprite);
			AppleMain.this.mMainScene.attachChild(playerFronthandStretchSprite);
			AppleMain.this.mMainScene.attachChild(playerFronthandReleaseSprite);
			AppleMain.this.mMainScene.attachChild(appleSprite);
			AppleMain.this.mMainScene.attachChild(girlBackhandSprite);
			AppleMain.this.mMainScene.attachChild(girlLegBackSprite);
			AppleMain.this.mMainScene.attachChild(girlLegFrontSprite);
			AppleMain.this.mMainScene.attachChild(girlBodySprite);
			AppleMain.this.mMainScene.attachChild(girlHeadInitialSprite);
			AppleMain.this.mMainScene.attachChild(girlHeadHappySprite);
				
				AppleMain.this.girlBackhandSprite.setVisible(true);
				AppleMain.this.girlLegBackSprite.setVisible(true);
				AppleMain.this.girlLegFrontSprite.setVisible(true);
				AppleMain.this.girlBodySprite.setVisible(true);
				AppleMain.this.girlHeadInitialSprite.setVisible(true);
				AppleMain.this.playerBackhandInitialSprite
						.setRotation(0);
				AppleMain.this.projectileSprite.setRotation(0);

				// Puts the apple back over the head with the same formula as onLoadScene, using
				// the head's current position so level shifts carry over.
				AppleMain.this.appleSprite.setPosition(
						AppleMain.this.girlHeadInitialSprite.getX()
								+ (AppleMain.this.girlHeadInitialSprite
										.getWidth() / 2) - 18,
						AppleMain.this.girlHeadInitialSprite.getY()
								- (AppleMain.this.mAppleTextureRegion.getHeight() + 5));

				AppleMain.this.girlHeadInitialSprite.setVisible(true);
				AppleMain.this.girlHeadHappySprite.setVisible(false);

				AppleMain.this.playerBodyInitialSprite.setVisible(true);
				AppleMain.this.playerBodyStretchSprite.setVisible(false);
				AppleMain.this.playerBodyReleaseSprite.setVisible(false);
				AppleMain.this.playerFronthandInitialSprite.setVisible(true);
				AppleMain.this.playerFronthandStretchSprite.setVisible(false);
				AppleMain.this.playerFronthandReleaseSprite.setVisible(false);
				AppleMain.this.playerBackhandInitialSprite.setVisible(true);
				AppleMain.this.playerBackhandReleaseSprite.setVisible(false);

				// Returns every button pair to its up image, so the next overlay opens unpressed.
				AppleMain.this.nextLevelUpSprite.setVisible(true);
				AppleMain.this.nextLevelDownSprite.setVisible(false);

				AppleMain.this.retryUpSprite.setVisible(true);
				AppleMain.this.retryDownSprite.setVisible(false);

				AppleMain.this.menuButtonUpSprite.setVisible(true);
				AppleMain.this.menuButtonDownSprite.setVisible(false);

				AppleMain.this.menuButtonScreenUpSprite.setVisible(true);
				AppleMain.this.menuButtonScreenDownSprite.setVisible(false);

				AppleMain.this.noDownSprite.setVisible(false);

				// Reset inside the runnable, so shooting unlocks only after the scene has been
				// rebuilt.
				shoot_counter = 0;
			}
		});
		hitCount = 0;

		score.setText(String.valueOf(score_counter));
		level.setText(String.valueOf(level_counter));
		// Clearing here drops any arrows still in flight; their sprites go with detachChildren.
		arrowLL.clear();
		arrowsToBeAdded.clear();
	}

	/**
	 * Apple-hit effect: the happy head replaces the plain head, a sound plays, and a burst of
	 * apple pieces starts just above the head's centre.
	 */
	private void createAppleParticles() {

		girlHeadInitialSprite.setVisible(false);
		girlHeadHappySprite.setVisible(true);
		SoundObj.playAppleHitSound();

		PointParticleEmitter particleEmitter = new PointParticleEmitter(
				(girlHeadInitialSprite.getX() + girlHeadInitialSprite
						.getWidth() / 2), girlHeadInitialSprite.getY()
						- (this.mAppleTextureRegion.getHeight() - 3));

		// Emits 30 to 35 particles a second, with at most 7 alive at once, using the apple-piece
		// image.
		ParticleSystem particleSystem = new ParticleSystem(particleEmitter,
				30, 35, 7, this.mApplePartTextureRegion);

		particleSystem.addParticleInitializer(new AccelerationInitializer(100));
		// Additive blending (source alpha, one) brightens the spots where pieces overlap.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Start velocity runs from −150 to 20 in x and from −100 to 100 in y, so most pieces fly
		// left.
		particleSystem
				.addParticleInitializer(new VelocityInitializer(-150, 20, -100,
						100));
		particleSystem.addParticleInitializer(new ScaleInitializer(0.5f, 1));
		particleSystem.addParticleInitializer(new RandomColorInitializer());
		particleSystem.addParticleInitializer(new GravityInitializer());
		particleSystem.setVisible(true);

		// Nothing here stops emission. The system stays attached until restart() detaches the
		// scene's children.
		this.mMainScene.attachChild(particleSystem);

	}

	/**
	 * Blood burst at (x, y): 130 to 135 particles a second, at most 25 alive, using the same
	 * apple-piece image tinted red.
	 */
	private void createBloodParticles(float x, float y) {
		PointParticleEmitter particleEmitter = new PointParticleEmitter(x, y);

		ParticleSystem particleSystem = new ParticleSystem(particleEmitter,
				130, 135, 25, this.mApplePartTextureRegion);

		particleSystem.addParticleInitializer(new AccelerationInitializer(150));
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new VelocityInitializer(-150,
				-100.0f, -100.0f, 10));
		particleSystem.addParticleInitializer(new ScaleInitializer(0.2f, 0.5f));
		particleSystem.addParticleInitializer(new GravityInitializer());
		// Each particle shrinks from scale 0.5 to 0 over its first 2 seconds. The colour modifier
		// holds red at 1 and green and blue at 0.
		particleSystem.addParticleModifier(new ScaleModifier(0.5f, 0, 0.0f,
				2.0f));
		particleSystem.addParticleModifier(new ColorModifier(1f, 1f, 0f, 0f, 0f,
				0f, 0f, 0f));
		particleSystem.setVisible(true);
		this.mMainScene.attachChild(particleSystem);
	}

	/**
	 * Leaving the screen ends the game: the music stops, the scene is emptied and the activity
	 * finishes instead of waiting to be resumed.
	 */
	@Override
	public void onStop() {
		SoundObj.stopGameAreaBackgroundMusic();
		this.mMainScene.detachChildren();
		finish();
		super.onStop();
	}

	/**
	 * Overriding without calling super makes the back key do nothing; the HUD menu button is the
	 * way out of a game.
	 */
	public void onBackPressed() {
	}

	/**
	 * Miss overlay: shows the game-over panel and its up buttons. Score and level are kept, so
	 * retry replays the current level. Does nothing while the engine is stopped.
	 */
	public void fail() {
		if (mEngine.isRunning()) {
			gameOverSprite.setVisible(true);
			menuButtonUpSprite.setVisible(true);
			retryUpSprite.setVisible(true);
			mMainScene.setChildScene(mGameOverScene, false, false, true);
		}
	}

	/**
	 * Opens the quit question over the game. Play underneath keeps updating, because only touches
	 * are modal.
	 */
	public void quit() {
		if (mEngine.isRunning()) {
			quitSprite.setVisible(true);
			yesUpSprite.setVisible(true);
			noUpSprite.setVisible(true);
			mMainScene.setChildScene(mQuitScene, false, false, true);
		}
	}

	/**
	 * Shows the victory panel and its single menu button, which submits maxScore and returns to
	 * the main menu.
	 */
	public void victory() {
		if (mEngine.isRunning()) {
			victorySprite.setVisible(true);
			menuButtonVictoryUpSprite.setVisible(true);
			mMainScene.setChildScene(mVictoryScene, false, false, true);
		}
	}

	/**
	 * Raises level_counter before the overlay opens, so the next-level handler's shifts and zoom
	 * already use the new level. While the engine is stopped, nothing happens, not even the
	 * increment.
	 */
	public void levelCompleted() {
		if (mEngine.isRunning()) {
			level_counter++;
			levelCompletedSprite.setVisible(true);
			nextLevelUpSprite.setVisible(true);
			mMainScene.setChildScene(mLevelCompletedScene, false, false, true);
		}
	}
}
