/*
 * Static helpers for the app's UI, networking, locale and settings code, built around a weak
 * reference to the application object that setApp stores once and that many helpers read.
 * Connectivity checks read ConnectivityManager and the current WifiInfo; language helpers turn
 * language tags into display names, special-casing the Chinese variants. Environment-name setters
 * persist to the "DEVEL" shared preferences and then send UpdateApplicationData to the
 * ApplicationUIService, and initializeServiceEnvironmentNames replays the stored values in one
 * command. processStringId resolves string or plural resources by name and fills placeholders
 * through a small regex formatter. Asset helpers query RegistryService and PMIApplicationService
 * and throw AssertionError when a required asset or service is missing.
 */
package com.ixvetix.home.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.AccountService;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.AssetSSID;
import com.ixvetix.core.BooleanSetting;
import com.ixvetix.core.BuildType;
import com.ixvetix.core.ContentStackURLVersion;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.PMIAssetService;
import com.ixvetix.core.PushPlatformType;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotLanguage;
import com.ixvetix.core.RobotLanguagesAvailableEvent;
import com.ixvetix.core.RobotMissionHistoryCompletionStatus;
import com.ixvetix.core.RobotPadCategory;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.core.WebClientUtils;
import com.ixvetix.core.platform.authentication.AwsCredentialsService;
import com.ixvetix.core.platform.locale.LocaleConstants;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.core.platform.threading.NamedThreadFactory;
import com.ixvetix.core.platform.utils.DateTimeUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.AppNavigationActivity;
import com.ixvetix.home.FloorPlanActivity;
import com.ixvetix.home.GoToMapPrivacyActivity_;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.R;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.rest.CachedCustomerCareRestClientWrapper;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.rest.LegacySitecoreCustomerCareRestClient;
import com.ixvetix.home.rest.LegacySitecoreCustomerCareRestClient_;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;
import com.ixvetix.home.view.IPAddressText;
import com.ixvetix.home.view.VerticalCenteredImageSpan;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.net.HttpCookie;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from a few lazily filled statics (iconFont, appPrefs) and the application
 * reference; every member is static, so callers never create an instance.
 */
public class IRUtils {

	private static final String LOG_TAG = IRUtils.class.getSimpleName();

	/**
	 * Fixed native-script names shown for robot voice languages instead of what
	 * Locale.getDisplayName would return; getLocaleDisplayName and getRobotLanguageDisplayName
	 * choose among these three.
	 */
	private static final String ROBOT_LANGUAGE_DISPLAY_NAME_SIMPLIFIED_CHINESE = "普通话";
	private static final String ROBOT_LANGUAGE_DISPLAY_NAME_CHINESE_HONGKONG = "粵語";
	private static final String ROBOT_LANGUAGE_DISPLAY_NAME_TRADITIONAL_CHINESE = "國語";

	/**
	 * Native-script names used by getLanguageDisplayName for the app language picker; these two
	 * differ from the robot language constants above.
	 */
	public static final String DISPLAY_NAME_SIMPLIFIED_CHINESE = "中文（简体）";
	public static final String DISPLAY_NAME_TRADITIONAL_CHINESE = "中文（繁體）";

	// Suffix appended to the default user agent string to mark requests made by the app
	private static final String IROBOT_USER_AGENT_SUFFIX_TEMPLATE = " [iRbt/%s]";

	// Google play app url start
	private static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=com.ixvetix.home&hl=";

	/**
	 * Size of the fixed pool below, so at most five of its tasks run at the same time.
	 */
	private static final int ACCOUNT_ASSET_REGISTRATION_THREAD_COUNT = 5;
	/**
	 * Weak so the utility class does not keep the application alive. Many helpers call
	 * appReference.get() without a null check on the field itself, so setApp must run before any
	 * of them.
	 */
	private static WeakReference<IRobotApplication> appReference;

	/**
	 * Created when the class loads, with threads named through NamedThreadFactory; extra tasks
	 * queue until one of the five threads is free.
	 */
	public static final ExecutorService mAssetPoolAssociationService = Executors.newFixedThreadPool(
			ACCOUNT_ASSET_REGISTRATION_THREAD_COUNT,
			new NamedThreadFactory("IRUtils.associateRegisteredAssetWithAccount", false));

	/**
	 * Service discovery environment name to use by default if none specified in Shared Preferences
	 */
	private static final String DEFAULT_SERVICE_DISCOVERY_ENVIRONMENT_NAME = "prod";

	/**
	 * SiteCore environment name to use by default if none specified in Shared Preferences
	 */
	private static final String DEFAULT_SITECORE_ENVIRONMENT_NAME = "prod";

	/**
	 * getDisplayCountry rewrites the "KV" code to "XK" before building a Locale.
	 */
	private static final String KOSOVO_COUNTRY_CODE_XK = "XK";
	private static final String KOSOVO_COUNTRY_CODE_KV = "KV";

	/**
	 * String resource names whose last extra is a minute count; processStringId swaps that value
	 * for a localized hours-and-minutes string before formatting.
	 */
	private static final Set<String> DETAILED_TIME_STRINGS = new HashSet<>(
			Arrays.asList(
					"status_cleaning_descr",
					"status_training_descr",
					"combo_status_cleaning_descr",
					"timeline_currently_vacuuming_room",
					"timeline_currently_wet_mopping_room",
					"timeline_currently_dry_sweeping_room",
					"link_clean_timeline_currently_vacuuming_room",
					"link_clean_timeline_currently_wet_mopping_room",
					"link_clean_timeline_currently_dry_sweeping_room",
					"cleaning_bin_full_descr",
					"status_mopping_wet",
					"status_sweeping_dry",
					"link_clean_elapsed_time"
			));

	/**
	 * Loaded on the first getIconFont call and then shared by every later caller, whatever context
	 * they pass.
	 */
	private static Typeface iconFont;

	private static final String CHINESE_HONGKONG_LOCALE_CODE = "zh-HK";

	/**
	 * Loads "Aspen.otf" from the assets of the first context passed in and caches it; later calls
	 * skip the asset read.
	 */
	public static Typeface getIconFont(Context context) {
		if (iconFont == null) {
			iconFont = Typeface.createFromAsset(context.getAssets(), "Aspen.otf");
		}
		return iconFont;
	}

	/**
	 * True when either the mobile or the Wi-Fi check succeeds; both return false when the
	 * application reference is gone, so this also returns false then.
	 */
	public static boolean isDeviceConnectedToAnyNetwork() {
		boolean result = true;
		if (!isCellularConnected() && !isWifiConnected()) {
			result = false;
		}
		return result;
	}

	/**
	 * Counts the mobile network as up while it is still connecting (isConnectedOrConnecting),
	 * whereas isWifiConnected requires a completed connection. getNetworkInfo is called twice:
	 * once for the null check and once for the state.
	 */
	public static boolean isCellularConnected() {
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isCellularConnected()");
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean result = false;
		if (connectivityManager != null
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns false when the application is gone, ConnectivityManager is missing, there is no
	 * Wi-Fi NetworkInfo, or it is not fully connected.
	 */
	public static boolean isWifiConnected() {
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isWifiConnected()");
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean result = false;
		NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
		if (networkInfo != null && networkInfo.isConnected()) {
			result = true;
		}

		return result;
	}

	/**
	 * Returns "" when the application reference is cleared or no WifiInfo is available; otherwise
	 * the SSID with its surrounding quotes removed, e.g. "\"HomeNet\"" becomes "HomeNet".
	 */
	public static String getCurrentSsid() {
		IRobotApplication app = appReference.get();
		String wifiSsid = "";
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isWifiConnected()");
			return "";
		}
		WifiInfo wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();
		if (wifiInfo != null) {
			wifiSsid = stripSsidQuotes(wifiInfo.getSSID());
		}
		return wifiSsid;
	}

	/**
	 * Same flow as getCurrentSsid but for the BSSID, which also goes through stripSsidQuotes; ""
	 * when no WifiInfo is available.
	 */
	public static String getCurrentBSSID() {
		IRobotApplication app = appReference.get();
		String bssidString = "";
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isWifiConnected()");
			return "";
		}
		WifiInfo wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();
		if (wifiInfo != null) {
			bssidString = stripSsidQuotes(wifiInfo.getBSSID());
		}
		return bssidString;
	}

	/**
	 * Converts the current Wi-Fi frequency to a channel and narrows it to a byte; 0 stands for
	 * unknown. The cast keeps only the low 8 bits, so channels above 127 come out negative, e.g.
	 * 165 becomes -91.
	 */
	public static byte getCurrentWiFiChannel() {
		IRobotApplication app = appReference.get();
		byte chanNo = 0; // If no WiFi or other error then we assume unknown.
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isWifiConnected()");
			return 0;
		}
		WifiInfo wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();

		if (wifiInfo != null) {
			int freq = wifiInfo.getFrequency();
			chanNo = (byte) ieee80211_frequency_to_channel(freq);
		}
		return chanNo;
	}

	/**
	 * Maps MHz to a channel number. 2412 gives (2412-2407)/5 = 1, 2484 is the special case 14, and
	 * 5180 gives 5180/5-1000 = 36. Zero or negative input, as for an unknown frequency, gives 0.
	 */
	public static int ieee80211_frequency_to_channel(int freq) {
		/* there are overlapping channel numbers in 5GHz and 2GHz bands */
		if (freq <= 0) {
			return 0;
		} else if (freq == 2484) {
			return 14;
		} else if (freq < 2484) {
			return (freq - 2407) / 5;
		} else {
			return freq / 5 - 1000;
		}
	}

	/**
	 * Only the first call stores a reference; later calls are ignored even with a different
	 * application, because the field is never reset.
	 */
	public static void setApp(IRobotApplication app) {
		if (IRUtils.appReference == null) {
			IRUtils.appReference = new WeakReference<IRobotApplication>(app);
		}
	}

	/**
	 * Unlike the direct appReference.get() calls elsewhere, this tolerates setApp never having run
	 * and returns null then.
	 */
	public static IRobotApplication getIRobotApp() {
		return appReference == null ? null : appReference.get();
	}

	/**
	 * Builds the older AssetInfo by serialising the PMI info to JSON and parsing it back; null in
	 * gives null out.
	 */
	@Deprecated
	public static AssetInfo getLegacyAssetInfo(PMIAssetInfo assetInfo) {
		return assetInfo == null ? null : AssetInfo.createFromJson(assetInfo.asJson());
	}

	/**
	 * Reads the stored app language tag and always asks for the name in that language itself, so
	 * French shows as French.
	 */
	public static String getAppPreferredLanguageName(Context context) {
		final Locale languageLocale = LocaleUtils.getLocaleFromStoredLanguageTag(context);
		return getLanguageDisplayName(languageLocale, true, context);
	}

	/**
	 * Masking with 0xff keeps negative bytes from sign-extending: {0x0A, -1} gives "0aff". Output
	 * is always lower case and two characters per byte; the array must be non-null.
	 */
	public static String byteArrayToHex(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
		for (byte aByte : bytes) {
			stringBuilder.append(String.format("%02x", aByte & 0xff));
		}
		return stringBuilder.toString();
	}

	/**
	 * Returns defval when the key is missing or its value cannot be read as an int; org.json's
	 * getInt also accepts numeric strings such as "5".
	 */
	public static int readJsonInt(JSONObject jsonObject, String jsonKey, int defval) {
		try {
			defval = jsonObject.getInt(jsonKey);
		} catch (JSONException ignored) { }
		return defval;
	}

	/**
	 * Convert hex string to string
	 *
	 * @param hex string containing 7 bit ASCII encoded as hex
	 * @return decoded string or hex string if it cannot be decoded
	 */
	public static String hexToString(String hex) {
		// Decodes pairs of hex digits to bytes and reads them as US-ASCII, e.g. "4869" becomes
		// "Hi". An odd length or a non-hex character makes decodeHex throw, and then the input is
		// returned unchanged. Bytes above 0x7F decode to the replacement character instead of
		// failing.
		try {
			byte[] byteArrray = decodeHex(hex.toCharArray());
			return new String(byteArrray, "US-ASCII");
		} catch (UnsupportedEncodingException | DecoderException e) {
			return hex;
		}
	}

	/**
	 * Returns the device to a previously saved network: it returns early if the target SSID is
	 * already current, removes the saved configuration of a robot soft-AP network if that is the
	 * current one, then disconnects, enables the target with disableOthers=true, saves and
	 * reconnects. currentNetwork must be non-null.
	 */
	public static void reconnectWifi(WifiManager wifiManager, WifiInfo currentNetwork) {

		// SDK_INT above P means Android 10 or later. There the method throws an AssertionError
		// instead of returning.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			String errorMessage = "This method should not be used to connect to wifi network on Android 10+";
			Log.e(LOG_TAG, errorMessage);
			throw new AssertionError(errorMessage);
		}


		if (wifiManager == null) {
			Log.e(LOG_TAG, "wifiManager is null when reconnectWifi");
			return;
		}

		WifiInfo wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();
		// Compares the raw SSIDs, quotes included, as WifiInfo returns them, so both sides must
		// come from WifiInfo for the match to work.
		if (wifiInfo != null && wifiInfo.getSSID().compareTo(currentNetwork.getSSID()) == 0) {
			Log.d(LOG_TAG, "Already connected to " + currentNetwork.getSSID());
			return;
		}

		// Dropping the robot access-point configuration keeps the system from rejoining it after
		// the disconnect below.
		if (wifiInfo != null && isRoombaSsid(wifiInfo.getSSID())) {
			Log.d(LOG_TAG, "Removing network for " + wifiInfo.getSSID());
			wifiManager.removeNetwork(wifiInfo.getNetworkId());
		}
		Log.d(LOG_TAG, "Disconnecting from " + (wifiInfo != null ? wifiInfo.getSSID() : null));
		wifiManager.disconnect();
		wifiManager.enableNetwork(currentNetwork.getNetworkId(), true);
		wifiManager.saveConfiguration();
		Log.d(LOG_TAG, "Reconnecting to " + currentNetwork.getSSID());
		wifiManager.reconnect();
	}

	/**
	 * Removes one pair of quotes only when the string both starts and ends with one; null and
	 * unquoted values come back unchanged.
	 */
	public static String stripSsidQuotes(String ssid) {
		String result = ssid;
		if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			final int startPos = 1;
			final int endPos = ssid.length() - 1;
			result = ssid.substring(startPos, endPos);
		}
		return result;
	}

	/**
	 * Runs clearCredentials on a new single-use executor so the caller returns immediately; with a
	 * core size of 0 the executor still starts a thread for the submitted task.
	 */
	public static void clearAwsSessionCredentials() {
		ExecutorService executor = Executors.newScheduledThreadPool(0, new NamedThreadFactory("IRUtils.clearCredentials", false));
		executor.execute(new Runnable() {
			@Override
			public void run() {
				AwsCredentialsService.getInstance().clearCredentials();
			}
		});
	}

	/**
	 * The WebViewActivity reads the extras "url" and "headerTitle"; the title is passed as
	 * resolved text, not as a resource id.
	 */
	public static void launchWebViewActivity(Context context, String url, int headerTitleResId) {
		Intent webViewIntent = new Intent(context, WebViewActivity.class);
		webViewIntent.putExtra("url", url);
		webViewIntent.putExtra("headerTitle", context.getString(headerTitleResId));
		context.startActivity(webViewIntent);
	}

	/**
	 * Each output byte comes from two characters, high nibble first: "4a6B" gives {0x4a, 0x6b},
	 * case-insensitive. An odd length is rejected before any work, so the loop can always read
	 * data[j] in pairs.
	 */
	public static byte[] decodeHex(final char[] data) throws DecoderException {
		final int len = data.length;

		if ((len & 0x01) != 0) {
			throw new DecoderException();
		}

		final byte[] out = new byte[len >> 1];

		// two characters form the hex value.
		for (int i = 0, j = 0; j < len; i++) {
			int f = toDigit(data[j]) << 4;
			j++;
			f = f | toDigit(data[j]);
			j++;
			out[i] = (byte) (f & 0xFF);
		}

		return out;
	}

	/**
	 * Character.digit returns -1 for anything outside 0-9, a-f and A-F, which becomes a
	 * DecoderException.
	 */
	private static int toDigit(final char ch) throws DecoderException {
		final int digit = Character.digit(ch, 16);
		if (digit == -1) {
			throw new DecoderException();
		}
		return digit;
	}


	/**
	 * Re-usable method for adding labels to table-type rows
	 *
	 * @param view  The view containing the table row
	 * @param resId The String resource ID for the label
	 */
	public static TextView updateTableRowLabel(ViewGroup view, int resId) {
		// The view must contain a TextView with id table_row_label; the label is returned so
		// callers can style it further.
		TextView tableRowLabel = (TextView) view.findViewById(R.id.table_row_label);
		tableRowLabel.setText(resId);
		return tableRowLabel;
	}

	/**
	 * Re-usable method for adding values to table-type rows
	 *
	 * @param view   The view containing the table row
	 * @param ipAddr The address to be displayed
	 * @return the updated IP address text view
	 */
	public static IPAddressText updateTableRowIpAddress(RelativeLayout view, String contentDescription, long ipAddr) {
		// The address is converted to dotted-decimal text and set as the hint, not the text, so
		// the field shows it as a placeholder that the user's own input replaces.
		String ipAddrTxt = NetworkAddress.IPv4NumericToDottedDecimal(ipAddr);
		IPAddressText tableRowText = (IPAddressText) view.findViewById(R.id.table_row_ip_address_text);
		tableRowText.setContentDescription(contentDescription);
		tableRowText.setHint(ipAddrTxt);
		return tableRowText;
	}

	private static final String ipv4Pattern = "(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])";
	private static Pattern VALID_IPV4_PATTERN = null;

	static {
		// Compiled once at class load; isValidIpV4Address relies on this pattern being set.
		try {
			VALID_IPV4_PATTERN = Pattern.compile(ipv4Pattern, Pattern.CASE_INSENSITIVE);
		} catch (PatternSyntaxException ex) {
			Log.e("IRUtils", "Unable to compile IP address pattern");
		}
	}

	public static boolean isValidIpV4Address(String ip) {
		Matcher matcher = VALID_IPV4_PATTERN.matcher(ip);

		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inflates toast_with_icon, shows the message, and renders iconResourceId as a text resource
	 * in the icon font, so that resource must hold a glyph of the font. The toast is centred and
	 * shown at once.
	 */
	public static void showToastWithIconAndGreenBackground(Context context, int iconResourceId, String message) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastContainer = inflater.inflate(R.layout.toast_with_icon, null);

		// set the text in the toast
		CustomTextView textView = (CustomTextView) toastContainer.findViewById(R.id.message);
		textView.setText(message);

		// set the icon
		TextView iconTextView = (TextView) toastContainer.findViewById(R.id.icon);
		iconTextView.setText(iconResourceId);
		iconTextView.setTypeface(IRUtils.getIconFont(context));

		// create the toast and show
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastContainer);
		toast.show();
	}

	/**
	 * Recommended use of this method is to call show() to display the toast.
	 *
	 * @param context         app context
	 * @param message         message to be shown in toast
	 * @param drawableBgResId resource id of drawable to be used as toast background; can either
	 *                        be a single drawable id or a drawable id to xml file
	 */
	public static Toast createToastWithBackground(Context context, String message, int drawableBgResId) {
		// Returns null for a null context or a message that PlatformUtils rejects; otherwise the
		// toast is built with the given drawable as background but is not shown, so the caller
		// must call show().
		if (context == null || !PlatformUtils.isValidString(message)) {
			return null;
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastContainer = inflater.inflate(R.layout.toast_default, null);

		// set background
		toastContainer.findViewById(R.id.toastLayout).setBackground(context.getResources().getDrawable(drawableBgResId));

		// set the text in the toast
		CustomTextView textView = (CustomTextView) toastContainer.findViewById(R.id.message);
		textView.setText(message);

		// create the toast
		Toast toast = new Toast(context);
		toast.setView(toastContainer);
		return toast;
	}

	/**
	 * Exact match on Locale.CANADA (en_CA), so a device set to fr_CA returns false.
	 */
	public static boolean isCanadaLocale() {
		return Locale.CANADA.equals(Locale.getDefault());
	}

	/**
	 * Returns false for strings PlatformUtils rejects as invalid; otherwise quotes are stripped
	 * and AssetSSID decides whether the name belongs to a robot's soft access point.
	 */
	public static boolean isRoombaSsid(String ssid) {
		boolean isRobotSsid = false;
		if (PlatformUtils.isValidString(ssid)) {
			isRobotSsid = AssetSSID.create(IRUtils.stripSsidQuotes(ssid)).isAssetSoftAPNetwork();
		}
		return isRobotSsid;
	}

	/**
	 * False when no WifiInfo is available; otherwise the current SSID goes through isRoombaSsid.
	 */
	public static boolean isConnectedToRobotSsid(Context context) {
		WifiInfo wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();
		if (wifiInfo == null) {
			return false;
		} else {
			return isRoombaSsid(wifiInfo.getSSID());
		}
	}

	/**
	 * With matches(), the whole string must be R or r, 9, a digit, a digit or dash, then at least
	 * one dash: "R98----" and "r980---" pass, "R980020" does not.
	 */
	public static boolean isRoomba900SeriesPlaceholderSku(String sku) {
		Pattern p = Pattern.compile("^[Rr]9\\d[\\d-][-]+");
		Matcher m = p.matcher(sku);
		return m.matches();
	}

	/**
	 * Same pattern, but find() with the ^ anchor only checks the start of str, so "R98---extra"
	 * also matches.
	 */
	public static boolean containsRoomba900SeriesPlaceholderSku(String str) {
		Pattern p = Pattern.compile("^[Rr]9\\d[\\d-][-]+");
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * A null id falls back to the device default locale after logging; anything else goes through
	 * Locale.forLanguageTag, so "en-US" gives en_US.
	 */
	public static Locale getLocale(String languageID) {
		Locale toReturn;
		if (languageID == null) {
			Log.e(LOG_TAG, "Null language ID encountered.");
			toReturn = Locale.getDefault();
		} else {
			toReturn = Locale.forLanguageTag(languageID);
		}
		return (toReturn);
	}

	/**
	 * Returns only the language part, e.g. "pt-BR" gives "Portuguese" when shown in an English
	 * default locale, and the name in that language itself when the flag is true.
	 */
	public static String getLanguageName(String localeID, boolean useSelectedLanguageForDisplay) {
		Locale selectedLocale = getLocale(localeID);
		return WordUtils.capitalize(selectedLocale.getDisplayLanguage(useSelectedLanguageForDisplay ? selectedLocale : Locale.getDefault()));
	}

	/*
	 * Returns the "Native" display language aka each language is displayed in its native language
	 * if useLocaleForDisplay is true.
	 */
	public static String getLocaleDisplayName(String localeID, boolean useLocaleForDisplay) {
		// Returns "" for invalid ids. zh-CN and zh-TW match the Locale constants and get the fixed
		// robot names; zh-HK is matched on the raw id ignoring case. Other locales, e.g. "fr-FR"
		// with the flag true, give "français (France)", and WordUtils then capitalises each word
		// to "Français (France)".
		if (!PlatformUtils.isValidString(localeID)) {
			Log.d(LOG_TAG, "Invalid localeId in getLocaleDisplayName");
			return ("");
		}
		Locale selectedLocale = getLocale(localeID);
		String displayName;
		if (selectedLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_SIMPLIFIED_CHINESE;
		} else if (selectedLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_TRADITIONAL_CHINESE;
		} else if (localeID.equalsIgnoreCase(CHINESE_HONGKONG_LOCALE_CODE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_CHINESE_HONGKONG;
		} else {
			displayName = selectedLocale.getDisplayName(useLocaleForDisplay ? selectedLocale : Locale.getDefault());
		}
		return WordUtils.capitalize(displayName);
	}

	/*
	 * Returns the "Native" display language aka each language is displayed in its native language
	 * if useLocaleForDisplay is true, also returns the voice name.
	 */
	public static String getRobotLanguageDisplayName(RobotLanguage language, boolean useLocaleForDisplay, Context context) {
		// Works like getLocaleDisplayName but starts from the RobotLanguage's locale name and,
		// when a voice name is present, formats both into locale_voice_title. Capitalisation runs
		// after formatting, so the voice name's words are capitalised too.
		String localeID = language.getLocaleName();
		if (!PlatformUtils.isValidString(localeID)) {
			Log.d(LOG_TAG, "Invalid localeId in getRobotLanguageDisplayName");
			return ("");
		}
		Locale selectedLocale = getLocale(localeID);
		String displayName;
		if (selectedLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_SIMPLIFIED_CHINESE;
		} else if (selectedLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_TRADITIONAL_CHINESE;
		} else if (localeID.equalsIgnoreCase(CHINESE_HONGKONG_LOCALE_CODE)) {
			displayName = ROBOT_LANGUAGE_DISPLAY_NAME_CHINESE_HONGKONG;
		} else {
			displayName = selectedLocale.getDisplayName(useLocaleForDisplay ? selectedLocale : Locale.getDefault());
		}
		String voiceName = language.getVoiceName();
		if (voiceName != null && !voiceName.isEmpty()) {
			displayName = context.getString(R.string.locale_voice_title, displayName, voiceName);
		}

		return WordUtils.capitalize(displayName);
	}

	/**
	 * The automatic-language entry is recognised only when context is non-null; with a null
	 * context it falls through to Locale.getDisplayName. The simplified and traditional Chinese
	 * locales get the fixed DISPLAY_NAME constants; every other locale, including zh-HK, uses
	 * getDisplayName. locale must be non-null.
	 */
	public static String getLanguageDisplayName(Locale locale, boolean useLocaleForDisplay, Context context) {
		String displayName = null;

		if (context != null && locale.equals(LocaleConstants.AUTOMATIC_LANGUAGE_LOCALE)) {
			return context.getString(R.string.automatic_language_with_explanation);
		} else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			displayName = DISPLAY_NAME_SIMPLIFIED_CHINESE;
		} else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
			displayName = DISPLAY_NAME_TRADITIONAL_CHINESE;
		}
		if (!PlatformUtils.isValidString(displayName)) {
			displayName = locale
					.getDisplayName(useLocaleForDisplay ? locale : Locale.getDefault());
		}
		return WordUtils.capitalize(displayName);
	}

	public static Gson getGsonInstance(final int targetApiVersion) {
		return new GsonBuilder().setVersion(targetApiVersion)
				.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
				.create();
	}

	/**
	 * Names the country in the default locale's language; "KV" is rewritten to "XK" first.
	 * countryCode must be non-null.
	 */
	public static String getDisplayCountry(String countryCode) {
		String conditionedCountryCode = countryCode;
		if (countryCode.equals(KOSOVO_COUNTRY_CODE_KV)) {
			conditionedCountryCode = KOSOVO_COUNTRY_CODE_XK;
		}
		Locale countryLocale = new Locale(Locale.getDefault().getLanguage(), conditionedCountryCode);
		return countryLocale.getDisplayCountry();
	}

	public static void displayAlertDialogSafely(Context context, String message) {
		displayAlertDialogSafely(context, message, null);
	}

	/**
	 * A BadTokenException means the context has no valid window, for example a finished activity;
	 * it is logged instead of crashing. A null listener leaves OK as a plain dismiss.
	 */
	public static void displayAlertDialogSafely(Context context, String message, DialogInterface.OnClickListener onClickListener) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(null);
			builder.setMessage(message)
					.setPositiveButton(R.string.ok, onClickListener)
					.show();
		} catch (WindowManager.BadTokenException ex) {
			String exceptionMessage = "Encountered BadTokenException: " + ex.toString();
			Log.e(LOG_TAG, exceptionMessage);
			LogUtils.logToCrashlytics(Log.ERROR, exceptionMessage);
		}
	}

	/**
	 * Joins each entry's hex form with ":" and no trailing separator, so three entries give
	 * "a:b:c" in shape and an empty list gives "".
	 */
	public static String convertIntArrayToHexString(List<Short> bytes) {
		String octetString = "";

		for (int i = 0; i < bytes.size(); i++) {
			octetString += DataConverterHelper.intToHex(bytes.get(i));
			if (i < bytes.size() - 1) {
				octetString += ":";
			}
		}

		return octetString;
	}

	/**
	 * Colours only the first occurrence; if substring is absent the text comes back uncoloured.
	 * SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the span take the colour too.
	 */
	public static SpannableStringBuilder changeSubstringColor(String allString, String substring, int textColor) {
		SpannableStringBuilder str = new SpannableStringBuilder(allString);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
		int start = allString.indexOf(substring);
		if (start != -1) {
			int end = start + substring.length();
			str.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return str;
	}

	/**
	 * A null event gives an empty list. Only id and locale name are copied into the model type, so
	 * the voice name is not carried over.
	 */
	public static List<com.ixvetix.home.model.RobotLanguage> getRobotLanguagesAvailableFromEvent(RobotLanguagesAvailableEvent event) {
		List<com.ixvetix.home.model.RobotLanguage> robotLanguageList = new ArrayList<>();
		if (event != null) {
			List<RobotLanguage> robotLanguagesAvailable = event.getLanguages();
			for (RobotLanguage robotLanguage : robotLanguagesAvailable) {
				com.ixvetix.home.model.RobotLanguage language = new com.ixvetix.home.model.RobotLanguage(robotLanguage.getId(), robotLanguage.getLocaleName());
				robotLanguageList.add(language);
			}
		}
		return robotLanguageList;
	}

	/**
	 * setFillAfter(true) keeps the final alpha after the animation ends; offset delays the start
	 * in milliseconds.
	 */
	public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long offset,
													  long duration, boolean fillAfter) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setStartOffset(offset);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setFillAfter(fillAfter);
		return alphaAnimation;
	}

	public static String getRobotSeriesName(String sku) {
		SkuType skuType = SkuUtils.getSkuType(sku);
		return getRobotSeriesName(skuType);
	}

	/**
	 * Looks up the localised series-name key for the SKU type and resolves it through
	 * processStringId with no extras, so an unknown key gives null. Needs setApp to have run.
	 */
	public static String getRobotSeriesName(SkuType skuType) {
		String robotSeriesKey = SkuUtils.getAssetTypeLocalizedNameKeyFromSkuType(skuType);
		// Get globally translated series name.
		return IRUtils.processStringId(appReference.get().getApplicationContext(), robotSeriesKey, null);
	}

	/**
	 * Does nothing but warn when logged out. Otherwise the first active asset goes to
	 * AppNavigationActivity only if it exists in PMIApplicationService and is cloud capable or a
	 * non-cloud mopping robot; any other case, including no active asset, goes to
	 * ProvisioningFlowActivity. Either way the task is cleared and the calling activity finished.
	 */
	public static void showHomeScreenForCurrentAsset(Activity activity) {
		AccountService accountService = RegistryService.getInstance().getAccountService();
		if (!accountService.isLoggedIn()) {
			Log.w(LOG_TAG, "Can't show home screen for current asset: not logged in!");
		} else {
			String assetId = IRUtils.getCurrentActiveAssetId();
			Intent intent;
			// Order matters: the getAsset null check comes before getPMIAssetInfo, which throws
			// AssertionError for a missing asset service, so short-circuiting keeps that throw
			// from being reached.
			if (!TextUtils.isEmpty(assetId)
					&& PMIApplicationService.getInstance().getAsset(assetId) != null
					&& (AssetCapabilityUtils.isPMIAssetCloudCapable(IRUtils.getPMIAssetInfo(assetId))
					|| AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(IRUtils.getPMIAssetInfo(assetId)))) {
				intent = new Intent(activity, AppNavigationActivity.class);
			} else {
				Log.getGlobalLogger().e(LOG_TAG, "startCleanActivityForCurrentAsset: Unknown AssetType for AssetId: " + assetId);
				intent = new Intent(activity, ProvisioningFlowActivity.class);
			}
			startActivityAndClearStack(activity, intent);
		}
	}

	/**
	 * Opens the floor plan only when map upload is supported, initialised and enabled; any false
	 * goes to the map privacy screen instead. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
	 * start it.
	 */
	public static void startFloorPlanActivity(Context context, String assetId) {

		BooleanSetting mapUploadAllowed = RegistryService.getInstance()
				.getSettingsUIService(assetId)
				.getServiceData()
				.getMapSetting()
				.getMapUploadAllowed();

		if (mapUploadAllowed.getIsSupported() && mapUploadAllowed.getIsInitialized() && mapUploadAllowed.getValue()) {
			Intent floorPlanIntent = FloorPlanActivity.createIntent(context, assetId);
			floorPlanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(floorPlanIntent);
		} else {
			GoToMapPrivacyActivity_.intent(context).assetId(assetId).start();
		}
	}

	/**
	 * NEW_TASK together with CLEAR_TASK replaces the whole back stack with the new activity;
	 * finish() also removes the caller.
	 */
	public static void startActivityAndClearStack(Activity activity, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Stores the service discovery environment name and passes it on to the application service.
	 *
	 * @param environmentName environment name to use when connecting to platform.
	 */
	public static void setServiceDiscoveryEnvironmentName(String environmentName) {
		// Writes the value to the "DEVEL" preferences with apply(), which returns before the disk
		// write, then sends UpdateApplicationData with a newly created ApplicationUIServiceData
		// carrying the environment name. Does nothing but log when the application reference is
		// cleared.
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in setServiceDiscoveryEnvironmentName()");
			return;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("service_discovery_environment_name", environmentName);
		edit.apply();

		// update ApplicationUIServiceData to let the rest of the SDK know to use the specified environment.
		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
		applicationUIServiceData.setEnvironmentName(environmentName);
		serviceData.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, applicationUIServiceData);
	}

	/**
	 * Stores the content stack name and passes it on to the application service.
	 *
	 * @param contentStackName stack name to use when connecting to content stack
	 */
	public static void setContentStackName(String contentStackName) {
		// Same persist-then-notify flow as setServiceDiscoveryEnvironmentName, for the
		// "content_stack_name" key and setContentStackName on the service data.
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in setContentStackName()");
			return;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("content_stack_name", contentStackName);
		edit.apply();

		// update ApplicationUIServiceData to let the rest of the SDK know to use the specified content stack.
		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
		applicationUIServiceData.setContentStackName(contentStackName);
		serviceData.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, applicationUIServiceData);
	}

	/**
	 * Stores the SiteCore environment name and passes it on to the application service.
	 *
	 * @param environmentName SiteCore environment name to use.
	 */
	public static void setSiteCoreEnvironmentName(String environmentName) {
		// Same persist-then-notify flow, storing "sitecore_environment_name" and passing it as the
		// help-content environment name.
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in setSiteCoreEnvironmentName()");
			return;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("sitecore_environment_name", environmentName);
		edit.apply();

		// update ApplicationUIServiceData to let the rest of the SDK know the environment that has been selected.
		ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
		applicationUIServiceData.setHelpContentEnvironmentName(environmentName);
		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		serviceData.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, applicationUIServiceData);
	}


	/**
	 * Initializes the service discovery, SiteCore and content stack environment names as specified
	 * in Shared Preferences, falling back to default names.
	 */
	public static void initializeServiceEnvironmentNames() {
		// Sends all three names in one UpdateApplicationData command, each read from preferences
		// with its fallback: service discovery from resolveServiceDiscoveryEnvironmentName, help
		// content "prod", content stack the service discovery name.
		String hukouEnvironmentName = getEnvironmentName();
		Log.d(LOG_TAG, "Setting environment name: " + hukouEnvironmentName);
		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
		applicationUIServiceData.setEnvironmentName(hukouEnvironmentName);
		applicationUIServiceData.setHelpContentEnvironmentName(getSiteCoreEnvironmentName());
		applicationUIServiceData.setContentStackName(getContentStackName());
		serviceData.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, applicationUIServiceData);
	}

	/**
	 * @return service discovery environment name as specified in Shared Preferences, or a default environment name.
	 */
	public static String getEnvironmentName() {
		// With no stored value the default depends on the device country ("prod-cn" or "prod");
		// when the application reference is cleared it returns "prod" without checking the
		// country.
		String environmentName = DEFAULT_SERVICE_DISCOVERY_ENVIRONMENT_NAME;
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in initializeServiceDiscoveryEnvironmentName()");
			return DEFAULT_SERVICE_DISCOVERY_ENVIRONMENT_NAME;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		environmentName = sharedPreferences.getString("service_discovery_environment_name", resolveServiceDiscoveryEnvironmentName());
		return environmentName;
	}

	/**
	 * With no stored value this falls back to getEnvironmentName(), so the content stack follows
	 * the service discovery environment unless set on its own.
	 */
	public static String getContentStackName() {
		String contentStackName = DEFAULT_SERVICE_DISCOVERY_ENVIRONMENT_NAME;
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in getContentStackName()");
			return DEFAULT_SERVICE_DISCOVERY_ENVIRONMENT_NAME;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		contentStackName = sharedPreferences.getString("content_stack_name", getEnvironmentName());
		return contentStackName;
	}

	/**
	 * @return SiteCore environment name as specified in Shared Preferences, or a default environment name.
	 */
	public static String getSiteCoreEnvironmentName() {
		// Returns the stored help-content environment name, or "prod" when none is stored or the
		// application reference is cleared.
		String environmentName = DEFAULT_SITECORE_ENVIRONMENT_NAME;
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in initializeSiteCoreEnvironmentName()");
			return DEFAULT_SITECORE_ENVIRONMENT_NAME;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		environmentName = sharedPreferences.getString("sitecore_environment_name", DEFAULT_SITECORE_ENVIRONMENT_NAME);
		return environmentName;
	}


	/**
	 * Returns a cached customer care rest client configured with the content stack URL used for
	 * fetching the help content. An error handler that logs failures is set on the client.
	 *
	 * @param container The context required by the rest client
	 * @return returns the configured rest client
	 */
	public static CustomerCareRestClient getUpdatedCustomerCareRestClient(Context container) {
		// The cached wrapper is created before the application check, so with a cleared reference
		// the caller still gets a client, but without root URL or error handler. Otherwise the
		// root URL is the V1 content stack URL, and the handler logs the error with the URL the
		// client holds at that moment.
		CustomerCareRestClient result = new CachedCustomerCareRestClientWrapper(container);
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in getUrlConfiguredHelpContentRestClient()");
			return result;
		}
		String contentStackURL = RegistryService.getInstance().getApplicationUIService().getServiceData().getContentStackURL(ContentStackURLVersion.V1);
		// load the content stack url dynamic setting
		result.setRootUrl(contentStackURL);
		result.setRestErrorHandler(e -> Log.e(LOG_TAG, "%s URI %s", e.getMessage(), result.getRootUrl()));
		return result;
	}

	/**
	 * Returns a customer care rest client configured with the SiteCore URL used for fetching the
	 * help content. An error handler that logs failures is set on the client.
	 *
	 * @param container The context required by the rest client
	 * @return returns the configured rest client
	 */
	@Deprecated
	public static LegacySitecoreCustomerCareRestClient getLegacyCustomerCareRestClient(Context container) {
		// No application check here: the root URL comes straight from the current service data,
		// and the same logging error handler is installed.
		LegacySitecoreCustomerCareRestClient result = new LegacySitecoreCustomerCareRestClient_(container);

		String siteCoreURL = RegistryService.getInstance().getApplicationUIService().getServiceData().getSiteCoreURL();
		// load the sitecore url dynamic setting
		result.setRootUrl(siteCoreURL);
		result.setRestErrorHandler(e -> Log.e(LOG_TAG, "%s URI %s", e.getMessage(), result.getRootUrl()));
		return result;
	}


	/**
	 * Checks whether the push token is registered with the platform
	 *
	 * @return TRUE is push token is registered else returns FALSE
	 */
	public static boolean isPushTokenRegistered() {
		// Reads "fcm_push_token_registered" from the "DEVEL" preferences; false when never stored
		// or when the application reference is cleared.
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in isPushTokenRegistered()");
			return false;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("fcm_push_token_registered", false);
	}

	/**
	 * Update the registration status of push token (i.e FCM token)
	 *
	 * @param isRegistered updated registration status of push token
	 */
	public static void updatePushTokenRegistrationStatus(boolean isRegistered) {
		// Stores the flag asynchronously with apply(); a read right after in this process still
		// sees the new value because SharedPreferences updates its in-memory copy at once.
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in updatePushTokenRegistrationStatus()");
			return;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean("fcm_push_token_registered", isRegistered);
		edit.apply();
	}

	/**
	 * Check whether the location service is enabled on device
	 *
	 * @param context context of app
	 * @return true if location service is enabled else false
	 */
	public static boolean isLocationEnabled(Context context) {
		// Reads Settings.Secure.LOCATION_MODE; any mode other than off counts as enabled, and a
		// missing setting counts as disabled.
		try {
			int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

			return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Launch the default web browser with the sitecore url.
	 * If account information is available, the request is made with
	 * a cookie carrying the user id.
	 *
	 * @param callingActivity activity from which to launch web browser
	 * @param url sitecore url to launch
	 */
	public static void launchWebBrowserForSitecoreUrl(Activity callingActivity, String url) {
		// Construct cookie with a valid user ID if available
		String cookie = createRequestCookieWithAccountData(url);
		// Headers go through Browser.EXTRA_HEADERS and are attached only when a cookie could be
		// built, so logged-out users get a plain VIEW intent.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		// Add headers if applicable
		if (cookie != null) {
			Bundle headers = new Bundle();
			headers.putString("Cookie", cookie);
			browserIntent.putExtra(Browser.EXTRA_HEADERS, headers);
		}

		// Start web browser
		callingActivity.startActivity(browserIntent);
	}

	/**
	 * Build the app specific suffix for the default useragent string.
	 *
	 * @return the user agent suffix including the last known journey
	 */
	public static String createIRobotUserAgentSuffix() {
		// The version name is split on "-" and its first token is used only when at least one dash
		// is present; otherwise the placeholder "0.0.0" goes into the template. The last known
		// journey from WebClientUtils is appended after the bracketed part.
		String versionName = "7.15.5";
		String[] versionNameTokens = versionName.split("-");
		String appVersionString = "0.0.0";
		if (versionNameTokens != null && versionNameTokens.length > 1) {
			appVersionString = versionNameTokens[0];
		}

		String userAgentString =
				String.format(IROBOT_USER_AGENT_SUFFIX_TEMPLATE, appVersionString)
						+ WebClientUtils.getLastKnownJourney();
		return userAgentString;
	}

	/**
	 * Construct cookie with a valid user id if account information is available
	 * so that content management system can present private content to the user.
	 *
	 * @return the cookie string, or null if it cannot be created
	 */
	public static String createRequestCookieWithAccountData(String url) {
		// Returns null, after logging, when the user is logged out, the uid is empty, or
		// HttpCookie rejects the uid as a cookie name. The domain comes from getDomainFromUrl and
		// the path is "/".
		AccountService accountService = com.ixvetix.core.RegistryService.getInstance().getAccountService();
		String cookieString = null;
		if (accountService.isLoggedIn()) {
			AccountInfo accountInfo = accountService.getAccountInfo();
			String domain = getDomainFromUrl(url);
			String uid = accountInfo.accountLoginData().uid();
			if (TextUtils.isEmpty(uid)) {
				String errMessage = "Unable to generate SiteCore Cookie due to missing account uid";
				LogUtils.logToCrashlytics(Log.ERROR, errMessage);
			} else {
				try {
					// The UID is used as the cookie name and the email as its value.
					HttpCookie cookie = new HttpCookie(uid, accountInfo.email());
					cookie.setDomain(domain);
					cookie.setPath("/");
					cookie.setHttpOnly(true);
					cookie.setSecure(true);

					cookieString = cookie.toString();
				} catch (IllegalArgumentException ex) {
					String errMessage = "Unable to generate SiteCore Cookie due to invalid account uid: " + uid;
					LogUtils.logToCrashlytics(Log.ERROR, errMessage);
				}
			}
		} else {
			String errMessage = "Unable to generate SiteCore Cookie due to missing account information";
			LogUtils.logToCrashlytics(Log.ERROR, errMessage);
		}

		return cookieString;
	}

	/**
	 * Get the domain string from service url
	 *
	 * @param url url to parse the domain
	 */
	public static String getDomainFromUrl(String url) {
		// Get domain name from url
		Uri uri = Uri.parse(url);
		String domain = uri.getHost();
		if (domain == null) {
			Log.w(LOG_TAG, "androio.net.Uri unable to get host from url: " + url);
			// If android.net.Uri cannot extract the host, try java.net.URI.
			URI muri = URI.create(url);
			domain = muri.getHost();
			if (domain == null) {
				// If we still can't get the host name, the entire url is returned
				Log.e(LOG_TAG, "Unable to parse host from url: " + url);
				return url;
			}
		}

		// If sub-domain is 'www', strip it
		if (domain.startsWith("www.")) {
			domain = domain.substring(4);
		}

		return domain;
	}

	/**
	 * Set any country specific configuration of the Android Home app.
	 */
	public static void setCountrySpecificSettings() {
		// The only country-specific step so far is re-sending the stored environment names, whose
		// defaults depend on the device country.
		initializeServiceEnvironmentNames();
	}

	/**
	 * "prod-cn" when LocaleUtils reports a China device country, "prod" otherwise;
	 * getEnvironmentName uses this as its default.
	 */
	public static String resolveServiceDiscoveryEnvironmentName() {
		return LocaleUtils.isDeviceCountryChina() ? "prod-cn" : "prod";
	}

	/**
	 * Returns null for null arguments, a missing meta-data bundle or key, or an unknown package;
	 * Bundle.getString also gives null when the entry is not a string.
	 */
	public static String getMetaDataValue(Context context, String name) {
		String value = null;
		if (context == null || name == null) {
			return value;
		}

		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = (info != null) ? info.metaData : null;
			if (bundle != null) {
				value = bundle.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "Unable to get metadata " + e.getMessage());
		}

		return value;
	}

	public static PushPlatformType getPushPlatformType() {
		// Devices in China use Pushy, all others use Google push notifications.
		return LocaleUtils.isDeviceCountryChina() ? PushPlatformType.Pushy : PushPlatformType.Gcm;
	}

	/**
	 * Appends the app's language tag from LocaleUtils to the fixed store URL as the value of its
	 * trailing "hl=" parameter.
	 */
	public static String getGooglePlayAppUrl(Context context) {
		String appLanguageTag = LocaleUtils.getLanguageTag(context);
		return GOOGLE_PLAY_APP_URL + appLanguageTag;
	}


	/**
	 * Stores the completed flag together with the current onboarding version, so later code can
	 * compare against that version; both go in one apply().
	 */
	public static void setOnboardingCompleted(IRobotPrefs_ prefs) {
		IRobotPrefs_.IRobotPrefsEditor_ editor = prefs.edit();
		editor.onboardingCompleted().put(true);
		editor.onboardingCompletedVersion().put(IRConstants.CURRENT_ONBOARDING_VERSION);
		editor.apply();
	}

	/**
	 * Returns true once the Wi-Fi settings screen starts. If no activity handles the intent it
	 * shows a dialog instead, so context must be able to host a dialog, and returns false.
	 */
	public static boolean openWifiSettings(Context context) {
		boolean openedSettings = false;
		try {
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			context.startActivity(intent);
			openedSettings = true;
		} catch (ActivityNotFoundException ex) {
			String exceptionMessage = "Unable to redirect user to wifi settings view: "
					+ ex.toString();
			Log.e(LOG_TAG, exceptionMessage);

			new AlertDialog.Builder(context)
					.setMessage(R.string.robot_ap_unavailable)
					.setPositiveButton(R.string.ok, null)
					.show();
		}
		return openedSettings;
	}

	/**
	 * Returns null unless the Wi-Fi network is fully connected; assumes ConnectivityManager and
	 * its Wi-Fi NetworkInfo are both present.
	 */
	public static WifiInfo getWiFiInfo(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		WifiInfo wifiInfo = null;
		if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
			wifiInfo = com.ixvetix.core.platform.network.utils.NetworkUtils.getCurrentWifiInfo();
		}
		return wifiInfo;
	}

	/**
	 * Returns null, not an empty list, when the resource id is unknown; otherwise each item's
	 * styled text is converted to a plain String.
	 */
	public static ArrayList<String> getTextArray(int resourceId, Resources resources) {
		ArrayList<String> stringArray = null;
		try {
			CharSequence[] charSequenceArray = resources.getTextArray(resourceId);
			stringArray = new ArrayList<>(charSequenceArray.length);
			for (CharSequence sequence : charSequenceArray) {
				stringArray.add(sequence.toString());
			}
		} catch (Resources.NotFoundException exception) {
			Log.d(LOG_TAG, "Invalid resource id: + " + resourceId);
		}
		return stringArray;
	}

	/**
	 * Removes every match of patternString from text and records, for each match, the position
	 * where it was removed mapped to the resource id at the same index. For "a[x]b[y]c" with
	 * pattern "\[.\]" and ids {R0, R1}, the result is "abc" with {1: R0, 2: R1}. Matches beyond
	 * the id list are still removed but not mapped.
	 */
	public static Pair<String, Map<Integer, Integer>> mapPatternToResource(String text, String patternString,
																		   ArrayList<Integer> resourceIdArray) {
		Map<Integer, Integer> mappings = new HashMap<>();
		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(text);

		StringBuilder oldText = new StringBuilder(text);
		int mappingIndex = 0;

		/*
		* Subtract the total length deleted so far from start and end positions after the first
		* match to account for the deletion of the prior matches.
		*/
		int deletedLength = 0;

		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			// The matcher runs over the original text while oldText shrinks, so positions after
			// the first match are shifted back by what was removed: the second match above at 5..8
			// becomes 2..5.
			if (mappingIndex > 0) {
				start -= deletedLength;
				end -= deletedLength;
			}

			if (mappingIndex >= 0 && mappingIndex < resourceIdArray.size()) {
				mappings.put(start, resourceIdArray.get(mappingIndex));
			}
			// The output of this method feeds getSpannableText, which puts an image at each
			// recorded position.
			oldText.delete(start, end);
			deletedLength += end - start;
			mappingIndex++;
		}

		return Pair.create(oldText.toString(), mappings);
	}

	/**
	 * Builds one line per entry, joined with "\n", optionally bulleted, and puts images where
	 * imageMap gives them, keyed by line index and then by character position. Null textData gives
	 * null. Any exception is logged and the text built so far is returned.
	 */
	public static CharSequence getSpannableText(TextView view, List<String> textData,
												Map<Integer, Map<Integer, Integer>> imageMap,
												boolean addBullets) {

		if (textData == null) {
			Log.w(LOG_TAG, "Invalid arguments in getSpannableText");
			return null;
		}

		SpannableStringBuilder fullTextBuilder = new SpannableStringBuilder();
		try {
			int bulletPadding = 0;

			int infoLength = textData.size();
			if (addBullets) {
				// Compute margin
				Resources resources = view.getContext().getResources();
				DisplayMetrics metrics = resources.getDisplayMetrics();
				// Converts the small_margin pixel size to dp and back to pixels, so the padding
				// ends up about the pixel size of the dimension: 16px at density 2 gives 8, then
				// 16 again, truncated to int.
				float scaledMarginPx = resources.getDimension(R.dimen.small_margin) / metrics.density;
				bulletPadding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, scaledMarginPx, metrics);
			}

			// Create each line as a span. Assume we already have the strings.
			for (int i = 0; i < infoLength; i++) {
				String descr = textData.get(i);

				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(descr);
				if (addBullets) {
					spanBuilder.setSpan(new BulletSpan(bulletPadding), 0, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// Check if the overall image mapping has data
				if (imageMap != null && !imageMap.isEmpty() && imageMap.containsKey(i)) {
					Map<Integer, Integer> subMap = imageMap.get(i);
					VerticalCenteredImageSpan imageSpan;
					// Check if this set of image mappings has data
					if (subMap != null) {
						// Sort the drawable indices first
						SortedSet<Integer> keys = new TreeSet<>(Collections.reverseOrder());
						// Reverse order makes the set give the highest position first.
						keys.addAll(subMap.keySet());

						// Order is important. We must start at the highest index and work our way down.
						// If we don't do this, after inserting at the left most index, the remaining image spots
						// move down too. That in turn changes placement in the replacement text and can cause
						// missing maps & overlapping images.
						for (Integer key : keys) {
							// The resource ID associated with the index
							Integer val = subMap.get(key);
							if (val != null) {
								// Insert a substitute character so the image is inserted into it's place
								spanBuilder.insert(key, "i");
								// Each inserted "i" takes the image span; spans already set move
								// right with the text. For "abc" with images at 1 and 2, inserting
								// at 2 then at 1 gives "aibic" with both images in place, while
								// ascending order would put the second image before "b".
								imageSpan = new VerticalCenteredImageSpan(
										view.getContext(), val, view.getLineSpacingExtra());
								spanBuilder.setSpan(imageSpan, key, key + 1,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}

				fullTextBuilder.append(spanBuilder);

				// Get ready for the next line
				if (i < infoLength - 1) {
					fullTextBuilder.append("\n");
				}
			}
		} catch (Exception e) {
			Log.d(LOG_TAG, "Unable to set info text: " + e.getMessage());
		}
		return fullTextBuilder;
	}

	/**
	 * Resolves a resource by name: a plural resource first, then a plain string. Returns null for
	 * an invalid id, an unknown resource, missing or non-numeric quantity, or any exception in the
	 * string path. The caller's extras list may be changed in place.
	 */
	public static String processStringId(Context context, String stringId, ArrayList<String> extras) {
		// Ensure id detected
		if (!PlatformUtils.isValidString(stringId)) {
			Log.w(LOG_TAG, "String resource requested for invalid id.");
			return (null);
		}
		Log.v(LOG_TAG, "Attempting to find string resource with id: " + stringId);

		// The stored app language decides how formatResourceStringWithData prints floats, e.g.
		// decimal comma or point.
		Locale appLocale = LocaleUtils.getLocaleFromStoredLanguageTag(context);

		// Get resource info
		String resultString;
		Resources resources = context.getResources();
		String packageName = context.getPackageName();

		try {
			// For plurals the last extra is the quantity and must parse as an int; the whole list,
			// quantity included, is still passed to the formatter, so the plural text can show the
			// number.
			int resourceId = resources.getIdentifier(stringId, "plurals", packageName);

			// If we got a resource ID we did a quantity string request. Otherwise, do normal string.
			if (resourceId != 0) {
				if (extras != null && extras.size() != 0) {
					try {
						int quantity = Integer.parseInt(extras.get(extras.size() - 1));
						String quantityStr = resources.getQuantityString(resourceId, quantity);
						resultString = formatResourceStringWithData(quantityStr, appLocale, extras);
					} catch (NumberFormatException ex) {
						Log.e(LOG_TAG, "Failed to parse quantity as int.");
						return null;
					}
				} else {
					Log.e(LOG_TAG, "Attempted to use quantity string without passing quantity. Cannot determine text.");
					return null;
				}
				// Exceptions from the plural path, such as a failed lookup or formatting error,
				// are swallowed below so the plain-string lookup still runs.
				return resultString;
			}
		} catch (Exception ex) {
			// Ignore
		}

		// Catch failed quantity strings and try for regular strings.
		Log.v(LOG_TAG, "Failed to get quantity string. Attempting normal string.");
		try {
			// getIdentifier returns 0 when no string of that name exists in the app's package.
			int resourceId = resources.getIdentifier(stringId, "string", packageName);
			Log.v(LOG_TAG, "Found resource id of: " + resourceId);
			if (resourceId == 0) {
				Log.e(LOG_TAG, "Failed to find valid string resource");
				return null;
			}

			if (extras == null || extras.size() == 0) {
				return context.getString(resourceId);
			}

			// Android's own formatting is used here rather than formatResourceStringWithData.
			// Example: "status_cleaning_descr" with extras ["Kitchen", "75"] replaces "75" with
			// the string DateTimeUtils returns for 75 minutes, changing the caller's list, then
			// formats both values. A non-numeric last extra throws and gives null.
			if (DETAILED_TIME_STRINGS.contains(stringId)) {
				// These values contains hours and minutes. Hours and minutes needs to be localized
				// before using them in the string. Extract last value from extras.
				int minutes = Integer.valueOf(extras.get(extras.size() - 1));
				String translatedMinString = DateTimeUtils.getHoursMinutesString(minutes, "time_hours_and_minutes", context);
				extras.set(extras.size() - 1, translatedMinString);
				return resources.getString(resourceId, extras.toArray());
			}

			return formatResourceStringWithData(context.getString(resourceId), appLocale, extras);
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Failed to find string resource due to " + ex.getLocalizedMessage());
			return null;
		}
	}

	// Pattern to find details for formatted strings
	private static final String stringResourceParsingPattern = "\\%(?:(\\d)\\$)?(s|d|(?:\\.\\d)?f)";
	/**
	 * Group 1 is an optional single-digit position before "$"; group 2 is s, d, f or a
	 * one-digit-precision f such as ".2f". Any other specifier is left in the text as is.
	 */
	private static Pattern STRING_RESOURCE_PARSING_PATTERN = null;
	private static final int STRING_RESOURCE_INDEX_GROUP = 1;
	private static final int STRING_RESOURCE_TYPE_GROUP = 2;

	static {
		// Compiled once at class load; formatResourceStringWithData relies on it being set.
		try {
			STRING_RESOURCE_PARSING_PATTERN = Pattern.compile(stringResourceParsingPattern);
		} catch (PatternSyntaxException ex) {
			Log.e(LOG_TAG, "Unable to compile string resource parsing pattern.");
		}
	}

	/**
	 * Replaces each matched specifier with an extra: "%1$s has %2$d rooms" with ["Rex", "3"] gives
	 * "Rex has 3 rooms". A specifier without a position always uses the first extra, so "%s and
	 * %s" repeats it. Positions past the list throw IndexOutOfBoundsException.
	 */
	private static String formatResourceStringWithData(String stringResource, Locale currentLocale, List<String> extras) {
		// Scan resource string for data elements
		Matcher matcher = STRING_RESOURCE_PARSING_PATTERN.matcher(stringResource);
		StringBuffer buffer = new StringBuffer();

		// Process each found match
		while (matcher.find()) {

			// Determine index. Strings are 1 indexed. Take one off for the array.
			int index;
			// Positions are 1-based in the resource and 0-based in the list; only one digit is
			// read, so at most nine positions can be addressed.
			String indexStr = matcher.group(STRING_RESOURCE_INDEX_GROUP);
			if (!PlatformUtils.isValidString(indexStr)) {
				// No index found, use the first extra.
				index = 0;
			} else {
				// Parse optional string index. This MUST be the index of the extra String is about to
				// interpolate in.
				index = Integer.parseInt(indexStr) - 1;
			}

			// Determine which parser to use
			String type = matcher.group(STRING_RESOURCE_TYPE_GROUP);
			// %d is copied as text without parsing, so any string fits. Float specifiers parse the
			// extra as a float and format it in the given locale: "%.1f" with "2.345" gives "2.3",
			// or "2,3" in French; a non-numeric extra throws NumberFormatException.
			if (type.charAt(0) == 's' || type.charAt(0) == 'd') {
				// Use string parsing logic. Integers do the same thing here.
				matcher.appendReplacement(buffer, Matcher.quoteReplacement(extras.get(index)));
			} else {
				// Use float parsing with format control, applying the specifier in the given locale.
				matcher.appendReplacement(buffer, Matcher.quoteReplacement(
						String.format(currentLocale, "%" + type, Float.parseFloat(extras.get(index)))));
			}
		}

		// Add the tail and return
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * Posts to the UI thread, so any thread may call it. Dismissing the dialog, by OK or
	 * otherwise, triggers showHomeScreenForCurrentAsset, which finishes the activity when the user
	 * is logged in.
	 */
	public static void showDefaultConnectionErrorDialog(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.no_internet_detected_try_again)
						.setPositiveButton(R.string.ok, null) // Default "OK" dismissable
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								showHomeScreenForCurrentAsset(activity);
							}
						})
						.show();
			}
		});
	}

	/**
	 * Returns null when message is null or empty, ignoring the title. The dialog is created but
	 * not shown; with finishActivityOnDismiss the activity finishes however the dialog is
	 * dismissed.
	 */
	public static AlertDialog createAlertDialog(final Activity activity, String message, String title, boolean finishActivityOnDismiss) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (message != null && !TextUtils.isEmpty(message)) {
			builder.setMessage(message)
					.setPositiveButton(activity.getString(R.string.ok), null); // Default "OK" dismissable

			if (title != null && !TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}

			if (finishActivityOnDismiss) {
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						activity.finish();
					}
				});
			}
			return builder.create();
		}
		return null;
	}

	/**
	 * Same as showDefaultConnectionErrorDialog but with no dismiss action, so the user stays on
	 * the current screen.
	 */
	public static void showMapsCustomizationConnectionErrorDialog(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.no_internet_detected_try_again)
						.setPositiveButton(R.string.ok, null) // Default "OK" dismissable
						.show();
			}
		});
	}

	/**
	 * Determine whether a view inside of the passed-in activity should spawn views or not,
	 * i.e. whether the activity is neither finishing nor destroyed.
	 *
	 * @param activity activity to check
	 * @return true if the activity may spawn views
	 */
	public static boolean shouldActivitySpawnViews(AppCompatActivity activity) {
		// Views should only be created while this is true; checking both flags covers activities
		// that are closing and ones already destroyed.
		return !activity.isFinishing() && !activity.isDestroyed();
	}

	/**
	 * Requires a non-null fragment that is added and still attached to an activity.
	 */
	public static boolean isFragmentAdded(Fragment fragment) {
		return fragment != null && fragment.isAdded() && fragment.getActivity() != null;
	}

	/**
	 * Returns false for null arguments or when the input method is not accepting text; otherwise
	 * returns what hideSoftInputFromWindow reports for the view's window token.
	 */
	public static boolean dismissKeyboard(Context context, View focusedView) {
		boolean result = false;
		if (context == null || focusedView == null) {
			return result;
		}

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm.isAcceptingText()) {
			Log.d(LOG_TAG, "Keyboard is showing and needs dismissal.");
			result = imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
		return result;
	}

	/**
	 * Sends nothing when accessibility is off. The event uses the context's simple class name as
	 * its class name and carries the text as its only entry.
	 */
	public static void sendAccessibilityAnnouncement(CharSequence text, Context context, int eventType) {
		if (context != null) {
			AccessibilityManager accessibilityManager = (AccessibilityManager)
					context.getSystemService(Context.ACCESSIBILITY_SERVICE);
			if (accessibilityManager != null && accessibilityManager.isEnabled()) {
				AccessibilityEvent event = AccessibilityEvent.obtain();
				event.setEventType(eventType);
				event.setClassName(context.getClass().getSimpleName());
				event.setPackageName(context.getPackageName());

				event.getText().add(text);
				accessibilityManager.sendAccessibilityEvent(event);
			}
		}
	}

	/**
	 * Created lazily by getAppPreferences from the application's base context and then reused.
	 */
	private static IRobotPrefs_ appPrefs;

	/**
	 * The first call needs setApp to have run, because getIRobotApp() is dereferenced directly.
	 */
	public static IRobotPrefs_ getAppPreferences() {
		if (appPrefs == null) {
			appPrefs = new IRobotPrefs_(getIRobotApp().getBaseContext());
		}
		return appPrefs;
	}

	/**
	 * The build name is fixed at "release", so this returns Production; an unlisted name would
	 * throw.
	 */
	public static BuildType getBuildType() {
		String buildName = "release".toLowerCase();
		switch (buildName) {
			case "releaseinternal":
				return BuildType.BlueApp;
			case "dev":
			case "nightlyproguard":
				return BuildType.Debug;
			case "releaselegacy":
			case "release":
				return BuildType.Production;
			case "debug":
				return BuildType.Enterprise;
			default:
				throw new RuntimeException("Unknown build type, do not know which project type to use for Mixpanel.");
		}
	}

	/**
	 * Always false here.
	 */
	public static boolean isDebugBuild() {
		return false;
	}


	/**
	 * Ignores its argument and always returns the same SKU.
	 */
	public static String replacePlaceholderSku(String sku) {
		return "R980020";
	}

	/**
	 * Tries the dynamic resource cache by image name first, then the bundled drawable that
	 * getNotificationIconResourceId picks for that name.
	 */
	public static Bitmap getNotificationIconBitmap(Context context, String imageName) {
		Bitmap bitmap = DynamicResourcesUtils.getImage(context, imageName);
		if (bitmap == null) {
			// use default image if dynamic images are not present in cache
			bitmap =  DynamicResourcesUtils.getImage(context, IRUtils.getNotificationIconResourceId(imageName));
		}
        return bitmap;
    }
    
    /**
     * Known category names map to their drawables; the tips name and any unknown name share the
     * tips drawable.
     */
    private static int getNotificationIconResourceId(String imageName) {
        int resourceId;
        switch (imageName) {
            case "notification_center_icon_feedback":
                resourceId = R.drawable.ic_notification_feedback_cat;
                break;
            case "notification_center_icon_maintenance":
                resourceId = R.drawable.ic_notification_todo_cat;
                break;
            case "notification_center_icon_new_product":
                resourceId = R.drawable.ic_notification_new_product_cat;
                break;
            case "notification_center_icon_special_offer":
                resourceId = R.drawable.ic_notification_special_offer_cat;
                break;
            case "notification_center_icon_tips":
            default:
                resourceId = R.drawable.ic_notification_tips_cat;
        }
        return resourceId;
    }

    /**
     * Compares the viewport height with the first child's height plus vertical padding: height
     * 800, child 760, padding 24+24 gives 808 > 800, so scrollable. Both sizes are 0 before
     * layout, so call it only after layout.
     */
    public static boolean isViewScrollable(NestedScrollView nestedScrollView) {
        boolean scrollable = false;
        int scrollingHeight = nestedScrollView.getHeight();
        View child = nestedScrollView.getChildAt(0);
        if (child != null) {
            int height = child.getHeight();
            scrollable = scrollingHeight < height + nestedScrollView.getPaddingTop() + nestedScrollView.getPaddingBottom();
		}
        return scrollable;
    }

    /**
     * Returning false from shouldOverrideUrlLoading keeps every link inside the WebView. Initial
     * scale 1 with overview mode and a wide viewport fits the page to the view width, and
     * LOAD_CACHE_ELSE_NETWORK uses any cached copy before going to the network. A null view is
     * only logged.
     */
    public static void loadVideoThumbnailIntoWebView(WebView webView, String videoThumbnailHardCodedUrl) {
		if (webView == null) {
			Log.e(LOG_TAG, "Web view is undefined! Need attention");
			return;
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setBackgroundColor(Color.BLACK);
		webView.setInitialScale(1);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setSupportZoom(false);
		webView.loadUrl(videoThumbnailHardCodedUrl);
	}

    /**
     * Looks up the text for the id from getCompletionStatusResId.
     */
    public static String getCompletionStatusString(Context context, RobotMissionHistoryCompletionStatus completionStatus) {
        return context.getString(getCompletionStatusResId(completionStatus));
    }

    /**
     * Each listed status maps to one string resource, and DndEnd and ReturnHomeEnd share one.
     * None, Busy and Empty are also logged as errors. A status with no case leaves -1, which is
     * not a valid resource id; a null status throws at the switch.
     */
    public static int getCompletionStatusResId(RobotMissionHistoryCompletionStatus completionStatus) {
        int resId = -1;

        switch (completionStatus) {
            case None:
                Log.e("MissionHistoryItem", "None state returned for completion status.");
                resId = R.string.complete_status_0;
                break;
            case Busy:
                Log.e("MissionHistoryItem", "Busy state returned for completion status.");
                resId = R.string.complete_status_1;
                break;
            case Completed:
                resId = R.string.complete_status_2;
                break;
            case Full:
                resId = R.string.complete_status_3;
                break;
            case Stuck:
                resId = R.string.complete_status_4;
                break;
            case LowBattery:
                resId = R.string.complete_status_5;
                break;
            case Canceled:
                resId = R.string.complete_status_6;
                break;
            case ClockError:
                resId = R.string.complete_status_7;
                break;
            case Incomplete:
                resId = R.string.complete_status_8;
                break;
            case IncompleteCanReturn:
                resId = R.string.complete_status_10;
                break;
            case DndEnd:
            case ReturnHomeEnd:
                resId = R.string.complete_status_11;
                break;
            case Empty:
                Log.e("MissionHistoryItem", "Empty state returned for completion status.");
                resId = R.string.complete_status_9;
                break;
        }

        return resId;
    }

	/**
	 * Passes "" as the SKU, leaving SkuUtils to decide whether that counts as the special SKU
	 * type.
	 */
	public static int getMoppingStatusTitle(RobotPadCategory robotPadCategory, RobotMissionHistoryCompletionStatus status) {
        return getMoppingStatusTitle(robotPadCategory, status, "");
    }

    /**
     * The Stingray SKU check runs first, so its Completed and Canceled titles win over the
     * pad-based ones. Dry and reusable-dry pads, then wet and reusable-wet pads, map Completed and
     * Canceled to their own titles; IncompleteCanReturn counts as canceled. Every other
     * combination gives cleaning_complete. robotPadCategory must be non-null.
     */
    public static int getMoppingStatusTitle(RobotPadCategory robotPadCategory, RobotMissionHistoryCompletionStatus status, String sku) {

		// Stingray cleaning completed/canceled SKU Specific case
		if (SkuUtils.isSkuOfType(SkuType.Stingray, sku)) {
			if (status == RobotMissionHistoryCompletionStatus.Completed) {
				return R.string.autoevac_history_complete_not_evacuated;
			} else if (status == RobotMissionHistoryCompletionStatus.Canceled ||
					status == RobotMissionHistoryCompletionStatus.IncompleteCanReturn) {
				return R.string.cleaning_canceled;
			}
		}

        // Dry and wet pads have their own mopping titles.
        if (robotPadCategory.equals(RobotPadCategory.ReusableDry) || robotPadCategory.equals(RobotPadCategory.Dry)) {
            if (status == RobotMissionHistoryCompletionStatus.Completed) {
                return R.string.dry_mopping_completed;
            } else if (status == RobotMissionHistoryCompletionStatus.Canceled ||
						status == RobotMissionHistoryCompletionStatus.IncompleteCanReturn) {
                return R.string.dry_mopping_canceled;
            }
        } else if (robotPadCategory.equals(RobotPadCategory.Wet) || robotPadCategory.equals(RobotPadCategory.ReusableWet)) {
            if (status == RobotMissionHistoryCompletionStatus.Completed) {
                return R.string.wet_mopping_completed;
            } else if (status == RobotMissionHistoryCompletionStatus.Canceled ||
						status == RobotMissionHistoryCompletionStatus.IncompleteCanReturn) {
                return R.string.wet_mopping_canceled;
            }
        }

		// Basic cleaning complete case
		return R.string.cleaning_complete;
	}

	public static String getAssetName(String assetId) {
		return getAssetName(assetId, null);
	}

	/**
	 * Tries, in order, the name from the asset's settings service, fallbackName, and the localized
	 * series name for the asset's SKU. Throws AssertionError on an empty assetId or when the SKU
	 * path cannot find asset info, a localized key or a string resource.
	 */
	public static String getAssetName(String assetId, String fallbackName) {
		String assetName = null;
		PMIAssetInfo pmiAssetInfo = null;

		if (TextUtils.isEmpty(assetId)) {
			String message = "Invalid assetId.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		SettingsUIService settingsService = RegistryService.getInstance().getSettingsUIService(assetId);
		if (settingsService != null) {
			assetName = settingsService.getServiceData().getName();
		} else {
			Log.e(LOG_TAG, "Invalid SettingsUIService. Is this a new asset being provisioned?");
		}

		if (!TextUtils.isEmpty(assetName)) {
			return assetName;
		}

		// Try the fall back name
		if (!TextUtils.isEmpty(fallbackName)) {
			return fallbackName;
		}

		// Else fall back to using the sku
		pmiAssetInfo = getPMIAssetInfo(assetId);

		if (pmiAssetInfo == null) {
			String message = "Invalid assetInfo.";
			Log.w(LOG_TAG, message);
			throw new AssertionError(message);
		}

		// model series such as "I7 Series"
		String assetLocalizedKey = SkuUtils.getAssetTypeLocalizedNameFromSku(pmiAssetInfo.getSku());

		if (TextUtils.isEmpty(assetLocalizedKey)) {
			String message = "Invalid localized key for sku.";
			Log.w(LOG_TAG, message);
			throw new AssertionError(message);
		}

		// getIdentifier returns 0 when the key has no string resource; that case is turned into an
		// AssertionError below.
		IRobotApplication irobotApp = IRUtils.getIRobotApp();

		// Look up the string resource id for the localized key.
		int assetLocalizedKeyId = irobotApp.getResources().getIdentifier(assetLocalizedKey,
				"string",
				irobotApp.getPackageName());

		if (assetLocalizedKeyId == 0) {
			String message = "Invalid resource Id.";
			Log.w(LOG_TAG, message);
			throw new AssertionError(message);
		}

		return irobotApp.getString(assetLocalizedKeyId);
	}

	/**
	 * Throws AssertionError when the service or its data is missing; the returned list itself may
	 * be null, which getCurrentActiveAssetId checks.
	 */
	public static ArrayList<String> getActiveAssets() {
		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		if (serviceData == null) {
			final String message = "ApplicationUIService is null.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		ApplicationUIServiceData dataCopy = serviceData.getServiceData();
		if (dataCopy == null) {
			String message = "ApplicationUIServiceData is null.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		return dataCopy.getActiveAssets();
	}

	/**
	 * The first active asset counts as the current one; null when there are none.
	 */
	public static String getCurrentActiveAssetId() {
		ArrayList<String> serviceAssets = getActiveAssets();

		if (serviceAssets == null || serviceAssets.isEmpty()) {
			Log.w(LOG_TAG, "No active assets.");
			return null;
		}
		return serviceAssets.get(0);
	}

	/**
	 * Throws AssertionError for an empty id or an asset unknown to PMIApplicationService, so
	 * callers who cannot rule that out check getAsset first.
	 */
	public static PMIAssetInfo getPMIAssetInfo(String assetId) {
		if (assetId == null || assetId.isEmpty()) {
			Log.e(LOG_TAG, "Invalid assetId.");
			throw new AssertionError("Invalid assetId");
		}

		PMIAssetService pmiAssetService = PMIApplicationService.getInstance().getAsset(assetId);
		if (pmiAssetService == null) {
			String message = "PMIAssetService is null for assetId: " + assetId;
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}
		return pmiAssetService.getAssetInfo();
	}

	/**
	 * Reads the EU flag from the cached app preferences, so setApp must have run.
	 */
	public static boolean isCountryEU() {
		IRobotPrefs_ prefs = getAppPreferences();

		return prefs.isCountryEU().get();
	}

	/**
	 * Sends CurrentAssetChanged with the id set as the upcoming current asset. Throws
	 * AssertionError for an empty id or a missing registry service or data object.
	 */
	public static void setCurrentActiveAssetInAppService(String assetId) {
		if (assetId == null || assetId.isEmpty()) {
			String message = "Invalid assetId.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		// Lets set this assetId as the current asset in ApplicationUIServiceData
		ApplicationUIServiceData serviceDataCopy = RegistryService.getInstance().createApplicationUIServiceData();
		if (serviceDataCopy == null) {
			String message = "RegistryService.getInstance().createApplicationUIServiceData() failed.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		serviceDataCopy.setUpcomingCurrentAssetId(assetId);

		ApplicationUIService serviceData = RegistryService.getInstance().getApplicationUIService();
		if (serviceData == null) {
			String message = "ApplicationUIService is null.";
			Log.e(LOG_TAG, message);
			throw new AssertionError(message);
		}

		serviceData.sendCommand(ApplicationUIServiceCommand.CurrentAssetChanged, serviceDataCopy);
	}

	/**
	 * Returns "" when no file name is stored or the application reference is cleared.
	 */
	public static String getUmfCustomMapFileName() {
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in getUmfCustomMapFileName()");
			return "";
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		return sharedPreferences.getString("umf_custom_map_file_name", "");
	}

	/**
	 * Stored in the "DEVEL" preferences with apply(); getUmfCustomMapFileName reads the same key.
	 */
	public static void setUmfCustomMapFileName(String fileName) {
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in setUmfCustomMapFileName()");
			return;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("umf_custom_map_file_name", fileName);
		edit.apply();
	}

	/**
	 * Creates a plain Gson for each call and returns null when the text is not valid JSON for the
	 * type; a null input string also yields null.
	 */
	public static <T> T parseJsonStr(String jsonStr, Class<T> type) {
		T result;
		try {
			Gson gson = new Gson();
			result = gson.fromJson(jsonStr, type);
		} catch (JsonSyntaxException ex) {
			// Ignore parse exception for external resource
			result = null;
		}
		return result;
	}

	/**
	 * Returns a boxed Boolean that is false by default or when the application reference is
	 * cleared.
	 */
	public static Boolean useManualSelectSoftAP() {
		IRobotApplication app = appReference.get();
		if (app == null) {
			LogUtils.logToCrashlytics(Log.ERROR, "App reference is null in useManualSelectSoftAP()");
			return false;
		}
		String settingName = "DEVEL";
		SharedPreferences sharedPreferences = app.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("manual_select_soft_ap", false);
	}

	/**
	 * Checked exception with no message, thrown by decodeHex and toDigit for odd-length or non-hex
	 * input; hexToString catches it.
	 */
	public static class DecoderException extends Exception {}
}
