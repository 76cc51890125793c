package com.talvolix.lifes.ui.home;

/**
 * The main page under its newer name. The push rule (SimplePushHelper) lists it beside
 * OldMainActivity, so it is a page of its own; it shows the same tabs. The app's start
 * (FirstActivity) still opens OldMainActivity.
 */
public class MainActivity extends OldMainActivity {
}
