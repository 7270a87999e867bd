/*
 * Runs the title screen: onCreate builds a full-screen layout, starts the OpenFeint session and
 * banner ad, wires five buttons to one click handler, and starts looping menu music when sound is
 * on. onClick tells the buttons apart by reference and opens help, credits, the game or the online
 * score dashboard, or it toggles sound. The sound choice lives in two static flags, isSoundEnabled
 * here and SoundContainer.soundEnabled, and the toggle keeps them equal. Both media players are
 * released in onDestroy.
 */
package com.prilanor.appleshooting;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

public class MainMenuActivity extends Activity implements OnClickListener {
	private AdView adView;

	Button play_button,sound_butt,Help,Credits,Scores;

	MediaPlayer mPlayer= null;

	MediaPlayer mClickPlayer = null;

	int	countClick = 1;

	/**
	 * Static, so the choice outlives this activity instance and is read again when onCreate next
	 * builds the menu in the same process; a fresh process starts with sound on.
	 */
	static boolean isSoundEnabled=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be dropped before setContentView runs, because requestWindowFeature
		// fails once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams. FLAG_FULLSCREEN); 
		setContentView(R.layout.main);

		//For online highscore
		OpenFeintSettings settings = new OpenFeintSettings("AppleShooting", "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET","YOUR_CLIENT_APP_ID");

		// The anonymous delegate overrides nothing, so no OpenFeint callbacks are handled here.
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
		});

		//For advertisement
		adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

		//Initialize Buttons
		play_button = (Button)findViewById(R.id.play_btn);
		sound_butt  = (Button)findViewById(R.id.sound_btn);
		Help		= (Button)findViewById(R.id.help_btn);
		Credits		= (Button)findViewById(R.id.credit_btn);
		Scores		= (Button)findViewById(R.id.hiscore_btn);

		//Set OnClickListener on button click
		play_button.setOnClickListener(this);	
		sound_butt.setOnClickListener(this);	
		Help.setOnClickListener(this);
		Credits.setOnClickListener(this);
		Scores.setOnClickListener(this);

		//Create background Music
		mPlayer =  MediaPlayer.create(MainMenuActivity.this, R.raw.background);

		//Create click Music
		mClickPlayer =  MediaPlayer.create(MainMenuActivity.this, R.raw.click);
		
		//If sound is enabled, show the sound-on button and start looping background music;
		//otherwise show the sound-off button.
		if(isSoundEnabled) {
			sound_butt.setBackgroundResource(R.drawable.sound1);
			// Copies the flag into SoundContainer so that the game's sounds and playClickSound
			// follow the menu setting.
			SoundContainer.soundEnabled=true;
			mPlayer.start();
			mPlayer.setLooping(true);
		} else {
			sound_butt.setBackgroundResource(R.drawable.sound2);
			SoundContainer.soundEnabled=false;
		}
	}

	@Override
	public void onDestroy() {
		// The null checks cover players that were never built; release frees the native player, so
		// neither may be used afterwards.
		if (adView != null) {
			adView.destroy();
		}
		if (mPlayer != null) {
			mPlayer.release();
		}
		if (mClickPlayer != null) {
			mClickPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		//----------------Check if User clicked Help Button-------------//

		if(v == Help){
			playClickSound();
			Intent intent_help =new Intent(MainMenuActivity.this, HelpActivity.class);
			startActivity(intent_help);
		}

		//----------------Check if User clicked Credit Button------------//

		if(v == Credits){
			playClickSound();
			Intent intent_credits =new Intent(MainMenuActivity.this, CreditActivity.class);
			startActivity(intent_credits);      		
		}

		//----------------Check if User clicked sound Button-------------//

		if( v == sound_butt){
			countClick++;
			// The click plays before the flag flips, so it is heard when turning sound off (the
			// flag is still true) and silent when turning it on (the flag is still false).
			playClickSound();
			if(isSoundEnabled) {
				isSoundEnabled = false;
                SoundContainer.soundEnabled=false;
				sound_butt.setBackgroundResource(R.drawable.sound2);
				// Pause rather than stop keeps the player prepared, so the start in the other
				// branch can resume the track.
				mPlayer.pause();
			} else{
				isSoundEnabled = true;
				mPlayer.start();
				mPlayer.setLooping(true);
                SoundContainer.soundEnabled=true;
				sound_butt.setBackgroundResource(R.drawable.sound1);
			}
		}

		//----------------Check if User clicked Play Button-------------//

		if( v == play_button){
			playClickSound();
			if(mPlayer.isPlaying()){
				mPlayer.stop();
			}
			play_button.setBackgroundResource(R.drawable.play2);
			Intent intent_play =new Intent(MainMenuActivity.this, AppleMain.class);
			startActivity(intent_play);      
		}

		//----------------Check if User clicked HighScore Button---------//
		
		if(v==Scores){
			launchFeint();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	//-------------For open online highscore------------------//
	private void launchFeint() {
		Dashboard.open();
	}

	//----------------To play click sound-----------------//
	public void playClickSound(){
		// Reads SoundContainer's flag rather than isSoundEnabled; onCreate and the sound toggle
		// always set both together.
		if(mClickPlayer != null && SoundContainer.soundEnabled){
			mClickPlayer.start();
		}
	}


	//----------------To play background sound------------------//
	public void playBackgroundMusic(){
		if(mPlayer != null && SoundContainer.soundEnabled){
			mPlayer.start();
		}
	}

	@Override
	public void onStop() {
	mPlayer.stop();
	finish();
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBackHandled = false;
		if (event.getAction() == KeyEvent. ACTION_DOWN) {
			mPlayer.stop();
			finish();
		}
		// Back and Menu key-downs return true so the framework does nothing more; other keys get
		// the default handling.
		switch (keyCode) {
		case KeyEvent. KEYCODE_BACK:
			if (event.getAction() == KeyEvent. ACTION_DOWN){
				mPlayer.stop();
				finish();
				isBackHandled = true;
			} else {
				isBackHandled = super. onKeyDown(keyCode , event);
			}
			break;
			
		case KeyEvent. KEYCODE_MENU:
			if (event.getAction() == KeyEvent. ACTION_DOWN){
				mPlayer.stop();
				finish();
				isBackHandled = true;
			} else {
				isBackHandled = super. onKeyDown(keyCode , event);
			}
			break;
		default:
			isBackHandled = super. onKeyDown(keyCode , event);
			break ;
		}
		return isBackHandled;
	}
}
