package com.prilanor.appleshooting;

/**
 * Credits screen: the help screen's menu button with the credits layout.
 */
public class CreditActivity extends HelpActivity {

	@Override
	int layout() {
		return R.layout.credit;
	}
}
