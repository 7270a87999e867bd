package com.prilanor.appleshooting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Help screen. Its menu button is the way back: the main menu finished itself when it stopped, so
 * a new one is started.
 */
public class HelpActivity extends Activity implements OnClickListener {

	Button menu_button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout());

		menu_button = (Button)findViewById(R.id.menu_btn);
		menu_button.setOnClickListener(this);
	}

	//----------------The screen's layout-----------------//
	int layout() {
		return R.layout.help;
	}

	@Override
	public void onClick(View v) {
		if(v == menu_button){
			startActivity(new Intent(this, MainMenuActivity.class));
			finish();
		}
	}
}
