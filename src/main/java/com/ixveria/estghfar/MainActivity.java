/*
 * Runs the app's main menu screen. onCreate binds the layout's buttons in hgdra, loads banner and
 * interstitial ads, builds a toolbar whose bell badge follows the repository's live unread count,
 * asks for notification permission, and then passes the launching intent to
 * handleNotificationIntent. Notification intents, from onCreate or onNewIntent, are either taps on
 * a stored notification or raw FCM data payloads; the latter become a NotificationEntity that is
 * inserted, then routed to a browser or the detail screen, and the intent is replaced so it is not
 * handled twice. The skipAdOnResume flag connects that routing to onResume, which otherwise shows
 * any loaded interstitial. Menu and dialog buttons hand numeric codes to MainMenuClickListener and
 * MainDialogClickListener, and helper methods share a window screenshot and schedule daily
 * repeating alarms.
 */
package com.ixveria.estghfar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.BaseActivity;
import com.ixveria.estghfar.activies.FormActivity;
import com.ixveria.estghfar.activies.LevelsActivity;
import com.ixveria.estghfar.activies.NotificationDetailActivity;
import com.ixveria.estghfar.activies.NotificationInboxActivity;
import com.ixveria.estghfar.activies.Personal_SettingActivity;
import com.ixveria.estghfar.activies.Setting_Noti;
import com.ixveria.estghfar.helper.Sys;
import com.ixveria.estghfar.helper.ThemeManager;
import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Random;

/**
 * The view fields below stay null until hgdra runs in onCreate, so btnsFontStyle, setLevelPicture
 * and the click wiring must all come after it.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Hour-of-day values on the 24-hour clock (17 is 5 PM), the same form makeNotificationTimer
	 * expects for mHour.
	 */
	static public final int NIGHT_HOUR = 17;
	static public final int MORNING_HOUR = 7;
	/**
	 * Extra key under which makeNotificationTimer stores the alarm text in the intent sent to
	 * MyAlarmReceiver.
	 */
	static public final String MESSAGE_TAG = "message";

	/**
	 * Filled by getPreferences(MODE_PRIVATE), which gives a preferences file private to this
	 * activity class, unlike sPrefs below, which is the named file "check".
	 */
	public SharedPreferences sharedpreferences;
	SharedPreferences sPrefs;
	/**
	 * Set once showDialogRandom has run from onCreate, so a second pass on the same instance does
	 * not show it again.
	 */
	public Boolean flag = false;
	public static final String MyPREFERENCES = "MyPrefs";
	public Sys mySys;

	SharedPreferences.Editor editor;
	/**
	 * Assigned asynchronously by the load callback in google_ads and set to null on load failure;
	 * onResume shows it only when it is non-null, so a resume before loading finishes shows
	 * nothing.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Set by handleNotificationIntent just before routing and cleared by the next onResume, so
	 * exactly one resume skips the interstitial.
	 */
	private boolean skipAdOnResume = false;

	Button notiBtn;
	Button defBtn;

	Button useBtn;
	Button m_power;
	Button sendUsOp;
	Button est2;
	Button slla;
	Button azkar;
	Button fwa2ed;
	Button younis;
	Button names;
	Button qadr;
	Button facebook;
	Button positive;
	Button profile_user;
	Button helpBtn;
	Button lev;
	Button fwaedBtn;
	Button shareBtn;
	Button startBtn;
	ImageView share;
	ImageView share_level;

	AlarmManager alarm;
	int exit_press;

	private MaterialToolbar mainToolbar;
	/**
	 * Created in setupMainToolbar; applyUnreadCount ignores updates while it is still null.
	 */
	private BadgeDrawable toolbarNotificationBadge;
	/**
	 * Created lazily from the asset font the first time setupMainToolbar runs, then reused.
	 */
	private Typeface toolbarArabicTypeface;
	Button qudsiBtn;
	Button hadethBtn;
	Button quranBtn;
	ImageView levelPic;
	TextView textLabel1, textLabel2, textLabel3, textLabel4;
	Button ebadatBtn;
	Bitmap myBitmap;
	Button activityLogBtn;
	Button GreatsBtn;
	Button telegramBtn;

	/**
	 * Application context set in onCreate; makeNotificationTimer builds its intents and
	 * PendingIntents with it, so that method must not run before onCreate.
	 */
	Context mContext;
	Button multiple;
	private PendingIntent pendingIntent;
	/**
	 * Request code that onRequestPermissionsResult matches to recognise the POST_NOTIFICATIONS
	 * answer.
	 */
	static final int REQUEST_NOTIFICATION_PERMISSION = 1001;

	/**
	 * The toolbar creates its own title TextView, so the loop finds the child whose text equals
	 * the current title, styles it right-to-left with the Arabic typeface and stops at the first
	 * match; when no child matches, nothing changes. It is posted from setupMainToolbar so it runs
	 * after the current setup pass.
	 */
	private void applyToolbarTitleTypeface() {
		if (mainToolbar == null || toolbarArabicTypeface == null) {
			return;
		}
		CharSequence title = mainToolbar.getTitle();
		for (int i = 0; i < mainToolbar.getChildCount(); i++) {
			View child = mainToolbar.getChildAt(i);
			if (child instanceof TextView) {
				TextView textView = (TextView) child;
				if (TextUtils.equals(textView.getText(), title)) {
					textView.setTypeface(toolbarArabicTypeface);
					textView.setTextDirection(View.TEXT_DIRECTION_RTL);
					return;
				}
			}
		}
	}

	private void applyTopBarSystemColor() {
		// Status bar colouring needs API 21; on older versions the bar keeps its theme colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTopBarGradientStart));
		}
	}

	private void btnsFontStyle() {
		// The font is read from assets on each call, and every button below must already be bound
		// by hgdra, since a null field throws a NullPointerException at its line.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/montserrat_regular.otf");
		notiBtn.setTypeface(font);
		fwaedBtn.setTypeface(font);
		shareBtn.setTypeface(font);
		startBtn.setTypeface(font);
		defBtn.setTypeface(font);
		useBtn.setTypeface(font);
		est2.setTypeface(font);
		slla.setTypeface(font);
		sendUsOp.setTypeface(font);
		m_power.setTypeface(font);
		azkar.setTypeface(font);
		fwa2ed.setTypeface(font);
		younis.setTypeface(font);
		names.setTypeface(font);
		qadr.setTypeface(font);
		facebook.setTypeface(font);
		positive.setTypeface(font);
		profile_user.setTypeface(font);
		helpBtn.setTypeface(font);
		lev.setTypeface(font);
		qudsiBtn.setTypeface(font);
		hadethBtn.setTypeface(font);
		quranBtn.setTypeface(font);
		ebadatBtn.setTypeface(font);
		activityLogBtn.setTypeface(font);
		GreatsBtn.setTypeface(font);
		telegramBtn.setTypeface(font);
		multiple.setTypeface(font);
	}

	/**
	 * One AdRequest serves both the banner and the interstitial. The interstitial result arrives
	 * later through the callback, so mInterstitialAd may still be null at the first onResume.
	 * mySys must exist before this runs because checkConnection is called at the end.
	 */
	private void google_ads() {
		AdRequest adRequest = new AdRequest.Builder().build();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				mInterstitialAd = null;
			}
		});
		// The banner load was already requested; when checkConnection reports no connection the
		// view is hidden rather than left blank.
		if (!mySys.checkConnection())
			mAdView.setVisibility(View.GONE);
	}

	/**
	 * Back opens a dialog and is reported as handled; other keys reach default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AlertDialog.Builder quit = new AlertDialog.Builder(this);
		AlertDialog.Builder rate = new AlertDialog.Builder(this);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// nextInt(17) returns 0 to 16 and only 0 and 1 pass, so about 2 back presses in 17
			// show the rating dialog (codes 1, 2, 3) while getRateFlag is false; every other back
			// press shows the exit confirmation (code 4 or cancel).
			if (new Random().nextInt(17) < 2 && !mySys.getRateFlag()) {
				quit.setTitle("Alert");
				rate.setCancelable(true);
				rate.setIcon(R.drawable.ic_alert);

				rate.setTitle(getResources().getString(R.string.exit_sen_title2));
				rate.setMessage(getResources().getString(R.string.rate_exit_sen));
				rate.setPositiveButton(getResources().getString(R.string.votenow),
						new MainDialogClickListener(this, 1));
				rate.setNegativeButton(getResources().getString(R.string.noLater),
						new MainDialogClickListener(this, 2));
				rate.setNeutralButton(getResources().getString(R.string.Ivoted), new MainDialogClickListener(this, 3));
				rate.show();

			} else {
				quit.setTitle("Alert");
				rate.setCancelable(true);
				rate.setTitle(getResources().getString(R.string.exit_sen_title));
				rate.setMessage(getResources().getString(R.string.exit_sen));
				rate.setIcon(R.mipmap.ic_launcher);
				rate.setPositiveButton(getResources().getString(R.string.yes), new MainDialogClickListener(this, 4));
				rate.setNegativeButton(getResources().getString(R.string.no), new CancelDialogClickListener(0));
				rate.show();
			}

		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	public void makeNotificationTimer(int mHour, String text, int minutes) {

		// The request code is the sum of hour and minutes, so 10 and 5 give 15, and so do 5 and
		// 10; two such calls share the request code and the same action and receiver, so
		// getBroadcast matches the same PendingIntent and the later setRepeating replaces the
		// earlier alarm.
		int nextId = minutes + mHour;
		Calendar calNow = new GregorianCalendar();
		calNow.setTimeInMillis(System.currentTimeMillis());

		// if the hour has already passed today, schedule it for tomorrow
		if (mHour <= calNow.get(Calendar.HOUR_OF_DAY))
			calNow.add(Calendar.DAY_OF_YEAR, 1);

		// The day is advanced before the fields are set, so a roll into the next month or year is
		// already applied; MILLISECOND is left as read from the clock, so the trigger may land up
		// to a second past the hour.
		calNow.set(Calendar.HOUR_OF_DAY, mHour);
		calNow.set(Calendar.MINUTE, 0);
		calNow.set(Calendar.SECOND, 0);

		Intent myIntent = new Intent(mContext, MyAlarmReceiver.class);
		myIntent.setAction("MyPackage.MyAlarmReceiver");
		myIntent.putExtra(MESSAGE_TAG, text);
		myIntent.putExtra("id", nextId);

		// Android 12 and later require either FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent;
		// immutable suffices because the receiver only reads the extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, nextId, myIntent,
				PendingIntent.FLAG_IMMUTABLE);
		// 1000 * 60 * 60 * 24 is 86,400,000 ms, one day; since API 19 setRepeating alarms are
		// inexact, so the system may batch and shift the delivery time.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, calNow.getTimeInMillis(), 1000 * 60 * 60 * 24,
				pendingIntent);

		Log.v("Alarm", mHour + " : 00   " + text);
		Log.v("Alarm", "made the alarm at : " + calNow.getTime().toString());
	}


	//--------------------------------------------------------------------------
	// Intent& notifications
	//--------------------------------------------------------------------------
	private void handleNotificationIntent(Intent intent) {
		// Intents with no extras are ignored and left in place, since only the branches below
		// replace the intent.
		if (intent == null || intent.getExtras() == null) return;
		Bundle extras = intent.getExtras();

		// Intent فارغ من شريط (Recents) أو فتح عادي → لا نعالج
		if (!extras.containsKey("google.message_id")
				&& !extras.getBoolean("from_notification", false)) return;

		// ── النقرة على إشعار محفوظ (من Inbox أو من شريط الإشعارات) ──────────
		if (extras.getBoolean("from_notification", false)) {
			// A missing or empty entity id routes nothing, but the intent is still replaced below.
			String entityId = extras.getString("notification_entity_id");
			if (entityId != null && !entityId.isEmpty()) {
				String title = extras.getString("notification_title");
				String body  = extras.getString("notification_body");
				String imgUrl = extras.getString("notification_image_url");
				String linkUrl = extras.getString("notification_link_url");
				String linkType = extras.getString("notification_link_type");

				skipAdOnResume = true; // لا تعرض إعلاناً عند فتح إشعار
				routeToDetailOrUrl(entityId, title, body, imgUrl, linkUrl, linkType);
			}
			setIntent(new Intent()); // امسح الـ Intent لمنع إعادة المعالجة
			return;
		}

		// ── إشعار data-only جديد (FCM) ────────────────────────────────────────
		String messageId = NotificationRepository.normalizeMessageId(
				extras.getString("google.message_id"));

		// Data-message keys are read first; the gcm.notification.* keys are used only when the
		// payload carried a notification block, and the image tries three of those spellings in
		// order, keeping the first non-null.
		String title    = extras.getString("title");
		String body     = extras.getString("body");
		String imageUrl = extras.getString("image_url");
		String linkUrl  = extras.getString("link_url");
		String linkType = extras.getString("link_type");

		if (title    == null) title    = extras.getString("gcm.notification.title");
		if (body     == null) body     = extras.getString("gcm.notification.body");
		if (imageUrl == null) imageUrl = extras.getString("gcm.notification.image");
		if (imageUrl == null) imageUrl = extras.getString("gcm.notification.image_url");
		if (imageUrl == null) imageUrl = extras.getString("gcm.notification.imageUrl");

		// The title falls back to the app name when null or empty, while the body falls back to ""
		// only when null, so an empty body is kept as is.
		String finalTitleForIntent = (title != null && !title.isEmpty()) ? title : getString(R.string.app_name);
		String finalBodyForIntent  = (body  != null) ? body : "";

		// Every extra, including the google.* and gcm.* keys, is copied as its toString form, and
		// keys whose value is null are dropped.
		HashMap<String, String> extrasMap = new HashMap<>();
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value != null) extrasMap.put(key, value.toString());
		}

		// Routing uses entity.getId(), so the detail screen receives the id of the row just passed
		// to insert rather than the raw message id.
		NotificationEntity entity = NotificationRepository.buildFromPayload(
				messageId, finalTitleForIntent, finalBodyForIntent, imageUrl, linkUrl, linkType, extrasMap);
		NotificationRepository.getInstance(this).insert(entity);

		skipAdOnResume = true; // لا تعرض إعلاناً عند فتح إشعار data-only
		routeToDetailOrUrl(entity.getId(), finalTitleForIntent, finalBodyForIntent,
				imageUrl, linkUrl, linkType);

		// ── امسح الـ Intent لمنع إعادة المعالجة ──
		setIntent(new Intent());
	}

	/**
	 * إذا كان link_type == "url" يفتح الرابط مباشرة في المتصفح،
	 * وإلا يفتح صفحة تفاصيل الإشعار داخل التطبيق.
	 */
	private void routeToDetailOrUrl(String entityId, String title, String body,
	                                 String imageUrl, String linkUrl, String linkType) {
		// The browser branch needs both linkType "url" and a non-empty linkUrl; a "url" type with
		// a blank link falls through to the detail screen.
		if ("url".equals(linkType) && linkUrl != null && !linkUrl.isEmpty()) {
			try {
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
				startActivity(browser);
			} catch (Exception ignored) {}
		} else {
			// linkType is not forwarded; image and link extras are added only when non-null, so
			// the detail screen sees them as absent rather than null.
			Intent detailIntent = new Intent(this, NotificationDetailActivity.class);
			detailIntent.putExtra("notification_entity_id", entityId);
			detailIntent.putExtra("notification_title", title);
			detailIntent.putExtra("notification_body", body);
			if (imageUrl != null) detailIntent.putExtra("notification_image_url", imageUrl);
			if (linkUrl  != null) detailIntent.putExtra("notification_link_url", linkUrl);
			startActivity(detailIntent);
		}
	}

	//--------------------------------------------------------------------------
	// Toolbar
	//--------------------------------------------------------------------------
	private void setupMainToolbar() {
		mainToolbar = (MaterialToolbar) findViewById(R.id.main_toolbar);
		// Without a toolbar in the layout the badge stays null, so applyUnreadCount later does
		// nothing.
		if (mainToolbar == null) return;

		if (toolbarArabicTypeface == null) {
			toolbarArabicTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
		}
		mainToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorTopBarTitle));
		// Icons are tinted here, right after lookup, because tintToolbarIcons reads whatever
		// navigation icon and menu the toolbar already has.
		tintToolbarIcons();
		mainToolbar.post(this::applyToolbarTitleTypeface);
		applyTopBarSystemColor();

		// إعداد الـ navigation icon click listener
		mainToolbar.setNavigationOnClickListener(v -> showHelpDialog(null));
		
		// إعداد الـ menu item click listener
		mainToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);


		// The badge starts hidden until the first unread count arrives; with a maximum of three
		// characters, counts above 99 are shown as 99+.
		toolbarNotificationBadge = BadgeDrawable.create(this);
		toolbarNotificationBadge.setVisible(false);
		toolbarNotificationBadge.setMaxCharacterCount(3);
		toolbarNotificationBadge.setBackgroundColor(MaterialColors.getColor(mainToolbar, R.attr.colorError));
		toolbarNotificationBadge.setBadgeTextColor(MaterialColors.getColor(mainToolbar, R.attr.colorOnError));
		// attachBadgeDrawable posts once more, so the badge is attached two message-loop turns after
		// setup, behind the title post above.
		mainToolbar.post(this::refreshBadgeDeferred);
	}
	private void setupNotificationBell() {
		// The observer is bound to this activity's lifecycle, so counts arrive only while it is
		// started and stop when it is destroyed; it is registered after setupMainToolbar so the
		// badge already exists.
		NotificationRepository.getInstance(this)
				.getUnreadCount()
				.observe(this, this::applyUnreadCount);
	}

	private void refreshBadgeDeferred() {
		// Anchors the badge to the menu item with id action_notifications inside mainToolbar.
		BadgeUtils.attachBadgeDrawable(toolbarNotificationBadge, mainToolbar, R.id.action_notifications);
	}

	/**
	 * Returning true marks the item as handled; any other item returns false and gets no action
	 * here.
	 */
	private boolean onToolbarMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_notifications) {
			mySys.makeVarbiration();
			startActivity(new Intent(this, NotificationInboxActivity.class));
			return true;
		}
		if (id == R.id.action_settings) {
			startActivity(new Intent(this, Setting_Noti.class));
			mySys.makeVarbiration();
			return true;
		}
		return false;
	}

	private void applyUnreadCount(Integer count) {
		if (toolbarNotificationBadge == null) return;

		// Positive counts are shown. Null, zero or negative counts clear the number and hide the
		// badge.
		if (count != null && count > 0) {
			toolbarNotificationBadge.setVisible(true);
			toolbarNotificationBadge.setNumber(count);
		} else {
			toolbarNotificationBadge.clearNumber();
			toolbarNotificationBadge.setVisible(false);
		}
	}

	private void tintToolbarIcons() {
		if (mainToolbar == null) return;
		int iconTint = ContextCompat.getColor(this, R.color.colorTopBarIconTint);

		Drawable nav = mainToolbar.getNavigationIcon();
		if (nav != null) {
			// mutate gives the drawable its own state, so the tint does not spread to other users
			// of the same icon resource.
			nav = nav.mutate();
			nav.setTint(iconTint);
			mainToolbar.setNavigationIcon(nav);
		}

		Menu menu = mainToolbar.getMenu();
		if (menu == null) return;
		// Menu items without an icon are skipped.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			Drawable icon = item.getIcon();
			if (icon != null) {
				icon = icon.mutate();
				icon.setTint(iconTint);
				item.setIcon(icon);
			}
		}
	}

	// -------------------------------------------------------------------------
	// Lifecycle
	// -------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, ahead of any view inflation.
		ThemeManager.applySavedModeIfNeeded(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		sharedpreferences = getPreferences(MODE_PRIVATE);
		// mySys is built before google_ads, which calls checkConnection, and before hgdra and the
		// level setup.
		mySys = new Sys(this);
		google_ads();
		hgdra();
		setupMainToolbar();

		btnsFontStyle();
        mySys.setLevelPicture(levelPic);
		// mContext and alarm are assigned only here, after the earlier setup calls, so nothing
		// above may call makeNotificationTimer.
		mContext = this.getApplicationContext();
		alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		sPrefs = getSharedPreferences("check", MODE_PRIVATE);
		editor = sPrefs.edit();

		requestNotificationPermissionIfNeeded();
		setupNotificationBell();

		// Runs after the toolbar and bell are ready, so the badge is in place when the inserted
		// notification changes the unread count.
		handleNotificationIntent(getIntent());

		// The help dialog opens on first launch and the flag is then cleared, so it shows once.
		if (mySys.getFirsteFlag()) {
			showHelpDialog(null);
			mySys.setFirstFlag(false);
		}
		if (mySys.getCorrectFlag()) {
			mySys.setCorrectFlag(false);
		}
		if (mySys.getCorrectFlag()) {
			mySys.setCorrectFlag(false);
		}
		// nextInt(12) gives 0 to 11: value 1 opens the random dialog, and only value 4 satisfies
		// the range test, opening the second alert when getTelegramFlag is set, so each has a 1 in
		// 12 chance per launch.
		int randomNumber = new Random().nextInt(12);
		if (randomNumber == 1) {
			if (!flag) {
				showDialogRandom();
				flag = true;
			}
		} else if (randomNumber > 3 && randomNumber < 5) {
			if (mySys.getTelegramFlag())
				showTelegramAlert();
		}

		int mLevel = mySys.getLevel();
		// The label is the resource text plus a space and the level, so level 3 shows as the label
		// followed by " 3".
		lev.setText(getResources().getString(R.string.main_levelTxt) + " " + mLevel);

		//-----------Start of the CallBacks for the btns--------------------
		notiBtn.setOnClickListener(new MainMenuClickListener(this, 10));
		lev.setOnClickListener(new MainMenuClickListener(this, 12));
		est2.setOnClickListener(new MainMenuClickListener(this, 13));
		positive.setOnClickListener(new MainMenuClickListener(this, 14));
		azkar.setOnClickListener(new MainMenuClickListener(this, 15));
		fwaedBtn.setOnClickListener(new MainMenuClickListener(this, 16));
		shareBtn.setOnClickListener(new MainMenuClickListener(this, 17));
		multiple.setOnClickListener(new MainMenuClickListener(this, 18));
		startBtn.setOnClickListener(new MainMenuClickListener(this, 19));
		defBtn.setOnClickListener(new MainMenuClickListener(this, 0));
		useBtn.setOnClickListener(new MainMenuClickListener(this, 1));
		m_power.setOnClickListener(new MainMenuClickListener(this, 2));
		younis.setOnClickListener(new MainMenuClickListener(this, 3));
		slla.setOnClickListener(new MainMenuClickListener(this, 4));
		names.setOnClickListener(new MainMenuClickListener(this, 5));
		qadr.setOnClickListener(new MainMenuClickListener(this, 6));
		fwa2ed.setOnClickListener(new MainMenuClickListener(this, 7));
		facebook.setOnClickListener(new MainMenuClickListener(this, 8));
		sendUsOp.setOnClickListener(new MainMenuClickListener(this, 9));
		activityLogBtn.setOnClickListener(new MainMenuClickListener(this, 11));
	}

	// -------------------------------------------------------------------------
	// Views
	// -------------------------------------------------------------------------

	// to intialize full component in main
	public void hgdra() {
		// Each id must exist in activity_main2; a missing one leaves its field null and makes
		// btnsFontStyle or the click wiring throw later.
		notiBtn = findViewById(R.id.noti_Button);
		fwaedBtn = findViewById(R.id.main_fwaedBtn);
		shareBtn = findViewById(R.id.main_sharebtn);
		startBtn = findViewById(R.id.main_startBtn);
		defBtn = findViewById(R.id.main_defBtn);

		useBtn = findViewById(R.id.main_useBtn);

		est2 = findViewById(R.id.main_btn_estghfar2);

		slla = findViewById(R.id.main_btn_sllaNabbe);
		sendUsOp = findViewById(R.id.like_facebook);
		m_power = findViewById(R.id.main_power);
		azkar = findViewById(R.id.main_azkar);
		fwa2ed = findViewById(R.id.main_prayer);
		younis = findViewById(R.id.main_younis);
		names = findViewById(R.id.main_names);
		qadr = findViewById(R.id.main_qadr);
		facebook = findViewById(R.id.main_facebook_group);
		positive = findViewById(R.id.main_pos);
		lev = findViewById(R.id.main_Level);
		levelPic = findViewById(R.id.main_levelPic);
		profile_user = findViewById(R.id.main_personal);
		helpBtn = findViewById(R.id.main_help_Btn);
		exit_press = 0;
		qudsiBtn = findViewById(R.id.main_qudsiBtn);
		hadethBtn = findViewById(R.id.main_hadeth);
		quranBtn = findViewById(R.id.main_elkahfBtn);
		ebadatBtn = findViewById(R.id.main_3ebadat);
		activityLogBtn = findViewById(R.id.main_activityLogBtn);
		GreatsBtn = findViewById(R.id.main_greats);
		telegramBtn = findViewById(R.id.main_telegramBtn);
		multiple = findViewById(R.id.main_btn_multiple);

		// Forces a fresh installation token; the messaging token below is only logged, with the
		// exception text when the task fails.
		FirebaseInstallations.getInstance().getToken(true);
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(task -> Log.d("FCM", task.isSuccessful()
						? "token: " + task.getResult() : "no token: " + task.getException()));
	}

	// --------- Alarm ------------
	@SuppressLint("SuspiciousIndentation")
	public void inFirst(Context cont) {
        int[] hours = new int[]{10, 13, 15, 20};
        int requestCode = hours[0] + 200; // hours[0] == 10 always
		Intent intent = new Intent(cont, MyAlarmReceiver.class);
		intent.setAction("MyPackage.MyAlarmReceiver");

		intent.putExtra("id", 200);

		PendingIntent.getBroadcast(cont, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
		// this method always ends with a NullPointerException
		throw null;
	}


	@Override
	public void onResume() {
		super.onResume();
		// The level label is rebuilt on every resume, so a level changed in another screen shows
		// on return.
		int mLevel = mySys.getLevel();
		lev.setText(getResources().getString(R.string.main_levelTxt) + " " + mLevel);
		// A resume that follows notification routing consumes the flag instead of showing an ad;
		// later resumes show the interstitial again if one is loaded.
		if (skipAdOnResume) {
			skipAdOnResume = false;
		} else if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		int mLevel = mySys.getLevel();
		lev.setText(getResources().getString(R.string.main_levelTxt) + " " + mLevel);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so getIntent returns the new intent; handleNotificationIntent may
		// then replace it with an empty one.
		setIntent(intent);
		handleNotificationIntent(intent);
	}


	public void main_personalBtn(View v) {
		Intent go2Personal = new Intent(MainActivity.this, Personal_SettingActivity.class);
		startActivity(go2Personal);
		mySys.makeVarbiration();
	}

	// Form activities
	public void qudsi_click(View v) {
		// FormActivity picks its content from the "Form_Name" extra, and AzkarActivity below reads
		// an int "type" extra instead.
		Intent qudsiIntent = new Intent(MainActivity.this, FormActivity.class);
		qudsiIntent.putExtra("Form_Name", "Qudsi");
		startActivity(qudsiIntent);
		mySys.makeVarbiration();
	}

	public void main_hadethClick(View v) {
		Intent hadethIntent = new Intent(MainActivity.this, FormActivity.class);
		hadethIntent.putExtra("Form_Name", "Hadeth");
		startActivity(hadethIntent);
		mySys.makeVarbiration();
	}

	public void quran_btn(View v) {
		Intent quranIntent = new Intent(MainActivity.this, AzkarActivity.class);
		// Type 1 here and 3 in ebadat_Click; showAzkarDialog uses the Sys type constants.
		quranIntent.putExtra("type", 1);
		startActivity(quranIntent);
		mySys.makeVarbiration();
	}

	public void ebadat_Click(View v) {
		Intent ethkarIntent = new Intent(MainActivity.this, AzkarActivity.class);
		ethkarIntent.putExtra("type", 3);
		startActivity(ethkarIntent);
		mySys.makeVarbiration();
	}
	public void main_Greats(View v) {
		Intent greatIntent = new Intent(MainActivity.this, FormActivity.class);
		greatIntent.putExtra("Form_Name", "Greats");
		startActivity(greatIntent);
		mySys.makeVarbiration();
	}

	public void goLevels(View v) {
		Intent go2Level = new Intent(MainActivity.this, LevelsActivity.class);
		startActivity(go2Level);
		mySys.makeVarbiration();
	}

	public void share_Level(View v) {
		// The permission request is asynchronous and, when a rationale should be shown, not made
		// at all; in either case the capture below runs straight away without waiting for the
		// answer.
		if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) !=
				PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				ActivityCompat.requestPermissions
						(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		View v1 = getWindow().getDecorView().getRootView();

		// Drawing the root decor view into a bitmap captures the whole window.
		myBitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
		v1.draw(new Canvas(myBitmap));

		saveBitmap(myBitmap);

		mySys.makeVarbiration();
	}

	public void saveBitmap(Bitmap bitmap) {
		// The same file name is used every time, so each capture overwrites the previous one; the
		// app-specific external directory needs no storage permission from API 19.
		File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
		String mPath = imageFile.getPath();

		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(imageFile);
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
			outputStream.flush();
			outputStream.close();
			// Sharing starts only after the stream is flushed and closed; any exception is logged
			// and no share sheet opens.
			share_Level_ScreenShot(mPath);
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}

	public void share_Level_ScreenShot(String path) {
		int currentLv = mySys.getLevel();
		// The text is the first resource, the level, then the second resource, with no added
		// spaces, so level 5 reads extra1 + "5" + extra2.
		String text = (this.getResources().getString(R.string.level_share_Extra1) + currentLv
				+ this.getResources().getString(R.string.level_share_Extra2));
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, text);
		share.setType("image/png");
		// The authority is the package name plus ".fileprovider", so it must match a FileProvider
		// declared for a path covering the pictures directory; the read grant flag lets the chosen
		// app open the URI.
		share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, this.getResources().getString(R.string.share_level_above_title)));

	}

	public void showDialogRandom() {

		AlertDialog.Builder quit = new AlertDialog.Builder(this);
		AlertDialog.Builder rate = new AlertDialog.Builder(this);
		String[] eshtghfarStringsArray;
		eshtghfarStringsArray = getResources().getStringArray(R.array.alertString);
		// Starts at 30, above the threshold of 15, so when the try block throws before reassigning
		// it no dialog appears.
		int randomNumber = 30;
		String eshtghfar;
		try {
			Random rand = new Random();
			// An empty array makes nextInt(0) throw IllegalArgumentException, so the fallback
			// string is chosen and randomNumber keeps 30.
			int eshtghfarNumber = rand.nextInt(eshtghfarStringsArray.length);
			eshtghfar = eshtghfarStringsArray[eshtghfarNumber];
			randomNumber = rand.nextInt(50);
		} catch (Exception e) {
			// set Default slla
			eshtghfar = getResources().getString(R.string.slle_error);
		}
		// randomNumber is 0 to 49 and 15 values pass, so the dialog appears about 30 percent of
		// the times this method runs.
		if (randomNumber < 15) {
			quit.setTitle("Alert");
			rate.setCancelable(true);
			rate.setTitle(getResources().getString(R.string.app_name));
			rate.setMessage(eshtghfar);
			rate.setIcon(R.drawable.ic_alert);
			rate.setPositiveButton(getResources().getString(R.string.gotoeshtghfar),
					new MainDialogClickListener(this, 9));
			rate.setNegativeButton(getResources().getString(R.string.gototasbeh), new MainDialogClickListener(this, 10));
			rate.setNeutralButton(getResources().getString(R.string.noLater), new CancelDialogClickListener(2));
			rate.show();

		}
	}

	public void showHelpDialog(View v) {

		mySys.makeVarbiration();
		// This builds the platform android.app.AlertDialog, while the other dialogs use the
		// androidx builder; the View argument is unused, which is why onCreate and the toolbar
		// pass null.
		View helpview = getLayoutInflater().inflate(R.layout.helpdialogmain, null);
		android.app.AlertDialog.Builder inst = new android.app.AlertDialog.Builder(this);
		inst.setTitle("مساعدة");
		inst.setView(helpview);
		inst.setCancelable(true);
		inst.setIcon(R.drawable.ic_alert);

		inst.setPositiveButton(getResources().getString(R.string.gotoeshtghfar),
				new MainDialogClickListener(this, 7));

		inst.setNegativeButton(getResources().getString(R.string.gototasbeh),
				new MainDialogClickListener(this, 8));
		inst.setNeutralButton(getResources().getString(R.string.noLater), new CancelDialogClickListener(1));
		android.app.AlertDialog dialog = inst.create();
		dialog.show();
	}

	public void telegramClick(View v) {
		Uri page = Uri.parse(getResources().getString(R.string.telegram_link));
		Intent i = new Intent(Intent.ACTION_VIEW, page);
		startActivity(i);
		mySys.makeVarbiration();
	}

	public void showTelegramAlert() {
		mySys.makeVarbiration();
		AlertDialog.Builder quit = new AlertDialog.Builder(this);
		AlertDialog.Builder rate = new AlertDialog.Builder(this);
		quit.setTitle("Alert");
		rate.setCancelable(true);
		rate.setIcon(R.drawable.ic_alert);

		rate.setTitle(getResources().getString(R.string.telegramAlertTitle));
		rate.setMessage(getResources().getString(R.string.telegramAlertText));
		// Both answers go through MainDialogClickListener, with codes 5 and 6.
		rate.setPositiveButton(getResources().getString(R.string.telegramAlertYes), new MainDialogClickListener(this, 5));
		rate.setNegativeButton(getResources().getString(R.string.telegramAlertNo), new MainDialogClickListener(this, 6));
		rate.show();
	}


	private void requestNotificationPermissionIfNeeded() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
		// is asked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
					!= PackageManager.PERMISSION_GRANTED) {

				// The rationale is shown only after an earlier denial; its positive button hands
				// code 0 to MainDialogClickListener and its negative button, with a null listener,
				// just dismisses the dialog.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
					new MaterialAlertDialogBuilder(this)
							.setTitle(getString(R.string.app_name))
							.setMessage("لتلقي تذكيرات الأذكار والاستغفار، يرجى السماح بالإشعارات.")
							.setPositiveButton(getString(R.string.tamam), new MainDialogClickListener(this, 0))
							.setNegativeButton(getString(R.string.noLater), null)
							.show();
				} else {
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.POST_NOTIFICATIONS},
							REQUEST_NOTIFICATION_PERMISSION);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the notification request is matched; the storage request from share_Level uses code
		// 1 and is ignored here. An empty result array, which a cancelled request yields, is
		// logged as denied.
		if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d("Notifications", "POST_NOTIFICATIONS permission granted");
			} else {
				Log.d("Notifications", "POST_NOTIFICATIONS permission denied");
			}
		}
	}

	final void showAzkarDialog() {
		// The dialog is created before the listeners are set, and each lambda captures it so a tap
		// can dismiss it after starting AzkarActivity.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_azkar_chooser, null);

		androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(this)
				.setView(dialogView)
				.create();

		// Each of the three buttons starts AzkarActivity with its Sys type constant, calls
		// makeVarbiration and then closes the chooser.
		dialogView.findViewById(R.id.btn_azkar_morning).setOnClickListener(v -> {
			Intent intent = new Intent(this, AzkarActivity.class);
			intent.putExtra("type", Sys.AZKAR_MORNING_TYPE);
			startActivity(intent);
			mySys.makeVarbiration();
			dialog.dismiss();
		});

		dialogView.findViewById(R.id.btn_azkar_evening).setOnClickListener(v -> {
			Intent intent = new Intent(this, AzkarActivity.class);
			intent.putExtra("type", Sys.AZKAR_EVENING_TYPE);
			startActivity(intent);
			mySys.makeVarbiration();
			dialog.dismiss();
		});

		dialogView.findViewById(R.id.btn_azkar_sleep).setOnClickListener(v -> {
			Intent intent = new Intent(this, AzkarActivity.class);
			intent.putExtra("type", Sys.AZKAR_SLEEPING_TYPE);
			startActivity(intent);
			mySys.makeVarbiration();
			dialog.dismiss();
		});

		dialog.show();
	}

}
