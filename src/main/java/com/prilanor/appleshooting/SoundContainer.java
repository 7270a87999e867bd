/*
 * Holds the game's sound effects and two looping music tracks, loaded through AndEngine's
 * factories from the sound/ asset folder with the engine's sound and music managers. Callers build
 * it with a Context and an Engine, call loadSoundResourse once, then use the paired play and stop
 * methods. Each play method does nothing while its asset is null or while the static soundEnabled
 * flag, set by MainMenuActivity, is false. The stop methods and isMusicPlaying have no null
 * checks, so they need a successful load first.
 */
package com.prilanor.appleshooting;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class SoundContainer {
	
	Engine mEngine;
	Context context;
	
	public SoundContainer(Context context, Engine mEngine) {
		this.context=context;
		this.mEngine = mEngine;
		
	}
	
	public Sound mAppleHitSound;
	
	public Sound mManHitSound;
	
	public Sound mArrowShootSound;
	
	public Sound mClickSound;
	
	public Sound mGameCompleteSound;

	
	private Music mMenuBackgroundMusic;
	
	private Music mGameAreaBackgroundMusic;
	
	/**
	 * Package-private static shared with MainMenuActivity; it starts false, so nothing plays until
	 * the menu's onCreate or sound toggle sets it true.
	 */
	static boolean soundEnabled=false;
	
	
//////////////Load sound resource///////////////////////////////
	
	public void loadSoundResourse() throws IOException {
		
		//////Load Sounds///////////
		SoundFactory.setAssetBasePath("sound/");
		// The base path set just above is put before each name, so this loads sound/applehit.mp3;
		// an unreadable file throws IOException and leaves the later fields null.
		this.mAppleHitSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), context, "applehit.mp3");
		this.mManHitSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), context, "ManHit.mp3");
		this.mArrowShootSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), context, "arrowshoot.mp3");
		this.mClickSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), context, "click.mp3");
		this.mGameCompleteSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), context, "gamecomplete.mp3");
		
		
		/////////Load Sound Tracks////////////////
		
		MusicFactory.setAssetBasePath("sound/");
		// MusicFactory keeps its own base path, so it is set again before the tracks load.
		this.mMenuBackgroundMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), context, "background.mp3");
		this.mGameAreaBackgroundMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), context, "Main_background_sound.mp3");	
		// Looping is set once at load time, so every later play of either track repeats until it
		// is stopped.
		mMenuBackgroundMusic.setLooping(true);
		mGameAreaBackgroundMusic.setLooping(true);
	
	}
	
    ///////Play Click Sound/////////////////
	public void playClickSound() {
		
		// The null check lets callers play before a load, or after a failed one, without crashing;
		// the sound simply stays silent.
		if(mClickSound != null && soundEnabled)
		{
			this.mClickSound.play();
		}
		
	}

	///////Stop Click Sound///////////////////
	public void stopClickSound() {
		this.mClickSound.stop();
	}
	
	//////Play apple hit Sound//////////////////
	
	public void playAppleHitSound() {
		
		if(mAppleHitSound != null && soundEnabled)
		{
			this.mAppleHitSound.play();
			
		}
	}
	
    ///////Stop apple hit//////////////////
	
	public void stopAppleHitSound(){
		this.mAppleHitSound.stop();
	}
	
	////////Play Man Hit Sound//////////////////
	
	public void playManHitSound() {
		
		if(mManHitSound != null && soundEnabled)
		{
		this.mManHitSound.play();
		}
	}
	
	///////Stop Man Hit Sound///////////////
	
	public void stopManHitSound() {
		this.mManHitSound.stop();
	}
	
	/////////Play Arrow Shoot Sound//////////////////
	
	public void playArrowShootSound() {
		if(mArrowShootSound != null && soundEnabled)
		{
		this.mArrowShootSound.play();
		}
	}
	
	//////////Stop Arrow SHoot Sound//////////////////
	
	public void stopArrowShootSound() {
	
		this.mArrowShootSound.stop();
	}
	
	////////Play Game Complete Sound//////////////////////////
	
	public void playGameCompleteSound() {
		if(mGameCompleteSound != null && soundEnabled)
		{
		this.mGameCompleteSound.play();
		}
		
	}
	
	////////Stop Game Complete Sound/////////////////////
	
	public void stopGameCompleteSound() { 
		this.mGameCompleteSound.stop();
	}
	
	
    //////////////Is Music Playing////////////////////////////	
    public boolean isMusicPlaying()
	{
		// Reports only the menu track; the game-area track is not checked.
		return this.mMenuBackgroundMusic.isPlaying();
	}
	
	////////Play Menu Background Music///////////////////////
	
	public void playMenuBackgroundMusic()
	{
		if(mMenuBackgroundMusic != null && soundEnabled)
		{
			mMenuBackgroundMusic.play();
		}
	}
	
	///////////Stop Menu Background Music//////////////
	
	public void stopMenuBackgroundMusic()
	{
		this.mMenuBackgroundMusic.stop();
	}
	
	//////play Game Area Background Music///////////////////////////
	
	public void playGameAreaBackgroundMusic() 	{
		if(mGameAreaBackgroundMusic != null && soundEnabled)
		{
			this.mGameAreaBackgroundMusic.play();
		}
	}
	
	/////////Stop Game Area Background Music//////////////////
	
	public void stopGameAreaBackgroundMusic() {
		this.mGameAreaBackgroundMusic.stop();
	}
	
	//////// Stop All Sound Music///////////////
	
	public void stopAllSoundMusic()
	{
		// Stops all five effects and both tracks whatever soundEnabled says, so it also silences
		// anything started before sound was turned off.
		this.mAppleHitSound.stop();
		this.mClickSound.stop();
		this.mManHitSound.stop();
		this.mArrowShootSound.stop();
		this.mGameCompleteSound.stop();
		this.mMenuBackgroundMusic.stop();
		this.mGameAreaBackgroundMusic.stop();
		
	}
	
}
