/*
 * Builds the texts the account screens show for device sessions (title, location, sign-in method,
 * last activity, app label, icon), parses app links into DeepLink values, shows a single-choice
 * picker sheet and provides precondition checks. getDeviceTitle and getDeviceDescription both
 * classify through InviteHelper.chooseDestination; getSessionActivityText combines
 * getLocationLabel with a time-based status; parseDeepLink reads its query and fragment through
 * parseQueryParams. In the picker, row listeners and the save handler share one Ref selection,
 * which updateOptionSelection turns into check marks and the save button's state. The short-named
 * methods near the end forward unchanged to these.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;

import app.avatar.ChatUtilsKt;

import app.callback.Callback;


import app.chat2.ActiveNow;
import app.chat2.Ago;
import app.chat2.BrowserOnOs;
import app.chat2.ChatLink;
import app.chat2.ClientConstants;
import app.chat2.DateFormats;
import app.chat2.DeepLink;
import app.chat2.DeviceDescription;
import app.chat2.InviteHelper;
import app.chat2.JoinInvite;
import app.chat2.Label;
import app.chat2.LoginLink;
import app.chat2.OnDate;
import app.chat2.OpenChat;
import app.chat2.QrLogin;
import app.chat2.SessionData;
import app.chat2.SigninMethod;
import app.chat2.UnknownDeviceDescription;
import app.chat2.Yesterday;

import app.chat3.PickerOption;

import app.click.ClickBinder;



import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;








import app.scroll.MainThreadExecutor;

import app.dispatch.AccountAccessDialog;


import app.text.StringUtils;

import app.ui.binding.GatewayRowBinding;
import app.ui.binding.SelectSheetBinding;


import app.workspace.ClickHandler;
import app.workspace.DismissClickListener;
import app.workspace.MemberRoleClickListener;

import java.io.Closeable;
import java.net.URI;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The app's part of app/device/DeviceUtils.java, whose other methods are copies of library
 * internals that no library exposes (CameraX's camera lookup, the core library's path parser,
 * colour maths and colour-state-list cache, okhttp's cookie-date parser, a Play services client
 * holder, material's attribute resolution); the original stays in the tree out of the build.
 * Two of the methods kept here inlined a library call with its private state: loadColorStateList
 * (ResourcesCompat.getColorStateList) and the notification branch of checkSelfPermission
 * (NotificationManagerCompat); they call the library.
 *
 * The device and sign-in texts of the account screens, app-link parsing, the account picker
 * sheet and the precondition checks the Hilt bases make.
 */
public abstract class DeviceUtils {
	/**
	 * Every one of these constants equals 0, so any of them compares equal to any other.
	 */
	public static final int NONE = 0;
	public static final int DEFAULT = 0;
	public static final int UNSET = 0;
	public static final int EMPTY = 0;
	public static final int INITIAL = 0;
	public static final int ZERO = 0;
	public static final int OFF = 0;
	public static final int IDLE = 0;

	/**
	 * From API 28 the platform main executor is used; before that, a MainThreadExecutor posts to a
	 * Handler on the context's main looper.
	 */
	public static Executor getMainThreadExecutor(Context context) {
		if (Build.VERSION.SDK_INT >= 28) return ContextCompat.getMainExecutor(context);
		return new MainThreadExecutor(new Handler(context.getMainLooper()), 2);
	}

	/**
	 * Example: "  Lisbon " gives "Lisbon"; null, "" or "   " give the unknown-location string, so
	 * the result is never null.
	 */
	public static final String getLocationLabel(Context context, String source) {
		String trimmed;
		if (source != null && (trimmed = StringsKt.trim(source).toString()) != null) {
			if (trimmed.length() <= 0) trimmed = null;
			if (trimmed != null) return trimmed;
		}

		String s = context.getString(R.string.device_location_unknown);
		Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
		return s;
	}

	/**
	 * The trimmed, lower-cased text is matched against each SigninMethod key, first match winning;
	 * null input or no match returns null.
	 */
	public static final String getSigninMethodLabel(Context context, String source) {
		SigninMethod method = null;
		String trimmed;
		if (source != null && (trimmed = StringsKt.trim(source).toString()) != null) {
			String lower = trimmed.toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
			Iterator iterator = SigninMethod.entries.iterator();
			Object next;

			while (true) {
				if (!iterator.hasNext()) {
					next = null;
					break;
				}

				next = iterator.next();
				if (((SigninMethod) next).key.equals(lower)) break;
			}

			method = (SigninMethod) next;
		}

		String s = null;
		if (method != null) {
			int resId;
			// Resources are picked by the enum's ordinal, so reordering SigninMethod entries
			// changes which label each method shows.
			switch (method.ordinal()) {
				case 0:
					resId = R.string.password_hint;
					break;
				case 1:
					resId = R.string.google_badge;
					break;
				case 2:
					resId = R.string.signin_method_code;
					break;
				case 3:
					resId = R.string.signin_method_link;
					break;
				case 4:
					resId = R.string.scan_title;
					break;
				case 5:
					resId = R.string.signin_method_sso;
					break;
				case 6:
					resId = R.string.signin_method_register;
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}

			s = context.getString(resId);
		}

		return s;
	}

	/**
	 * A missing legacy flag counts as false.
	 */
	public static final String getDeviceTitle(DeviceSession session, Context context) {
		DeviceDescription resolved;
		Intrinsics.checkNotNullParameter(session, "<this>");
		boolean isLegacy;
		String browser;

		isLegacy = false;
		Boolean legacy = session.getLegacy();
		if (legacy != null) {
			isLegacy = legacy.booleanValue();
		}

		if (isLegacy) {
			// Only legacy sessions the classifier cannot place get the earlier-device text; every
			// other session takes getDeviceDescription, which classifies the same three values
			// again.
			resolved = InviteHelper.chooseDestination(session.getDeviceLabel(), session.getBrowser(), session.getOs());
			if (resolved.equals(UnknownDeviceDescription.INSTANCE)) {
				browser = context.getString(R.string.device_earlier);
				Intrinsics.checkNotNull(browser);
				return browser;
			}
		}

		return getDeviceDescription(context, session.getDeviceLabel(), session.getBrowser(), session.getOs());
	}

	/**
	 * Splits on '&' and keeps pairs whose '=' is past index 0, decoding only the value; keys stay
	 * raw. Example: "a=1&a=2&=x&b=&c=x+y" gives {a=1, c=x+y}: the second a loses to putIfAbsent,
	 * "=x" has no key, b's value is empty. A null source is treated as "" and gives an empty map.
	 */
	public static LinkedHashMap parseQueryParams(String source) {
		LinkedHashMap result = new LinkedHashMap();
		Iterator iterator;
		if (source == null) source = "";
		iterator = StringsKt.split(source, new char[]{'&'}, false, 0).iterator();

		while (iterator.hasNext()) {
			String pair = (String) iterator.next();
			int separator = StringsKt.indexOf(pair, '=', 0, false);
			if (separator > 0) {
				String key = pair.substring(0, separator);
				Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
				Object decoded;
				try {
					String encoded = pair.substring(separator + 1);
					Intrinsics.checkNotNullExpressionValue(encoded, "substring(...)");
					// Keep a literal '+' instead of letting the decoder turn it into a space
					encoded = StringsKt.replace(encoded, "+", "%2B", false);
					// A malformed escape such as "%zz" makes decode throw; the failure becomes
					// null below and that pair is dropped.
					decoded = URLDecoder.decode(encoded, "UTF-8");
				} catch (Throwable t) {
					decoded = ResultKt.createFailure(t);
				}

				if (decoded instanceof Result.Failure) decoded = null;
				String value = (String) decoded;
				if (value != null && value.length() > 0) {
					result.putIfAbsent(key, value);
				}
			}
		}

		return result;
	}

	/**
	 * Returns null for text URI rejects, for a link with no scheme, or for an https link whose
	 * host differs from expectedHost ignoring case; a null expectedHost therefore rejects every
	 * https link.
	 */
	public static DeepLink parseDeepLink(String source, String expectedHost) {
		String path = "";
		Object parsed;
		try {
			String value = source == null ? "" : source;
			parsed = new URI(StringsKt.trim(value).toString());
		} catch (Throwable t) {
			parsed = ResultKt.createFailure(t);
		}

		DeepLink link = null;
		URI uri = (URI) (parsed instanceof Result.Failure ? null : parsed);
		if (uri == null) return null;

		String scheme = uri.getScheme();
		if (scheme == null) return null;

		String schemeLower = scheme.toLowerCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(schemeLower, "toLowerCase(...)");
		String host = uri.getHost();
		String hostLower;
		if (host != null) {
			hostLower = host.toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(hostLower, "toLowerCase(...)");
		} else {
			hostLower = null;
		}

		// Links outside the app scheme are only accepted from the expected https host
		if (!schemeLower.equals("exampleapp")) {
			if (!schemeLower.equals("https") || hostLower == null) return null;
			String expectedLower;
			if (expectedHost != null) {
				expectedLower = expectedHost.toLowerCase(Locale.ROOT);
				Intrinsics.checkNotNullExpressionValue(expectedLower, "toLowerCase(...)");
			} else {
				expectedLower = null;
			}

			if (!hostLower.equals(expectedLower)) return null;
		}

		LinkedHashMap query = parseQueryParams(uri.getRawQuery());
		String account = (String) query.get("account");
		String chat = (String) query.get("chat");
		// A ChatLink is kept only when chat or account is present; message alone is not enough.
		ChatLink chatLink = new ChatLink(account, chat, (String) query.get("message"));
		if (chat == null && account == null) chatLink = null;

		String rawPath = uri.getRawPath();
		if (rawPath != null) path = rawPath;

		if (!StringsKt.startsWith(path, "/sso", false)
				&& (!schemeLower.equals("exampleapp") || !Intrinsics.areEqual(hostLower, "sso") || StringsKt.trimStart(path, '/').length() != 0)) {
			// A join link returns here even when chat or account parameters are present, so it
			// never becomes an OpenChat. The fragment's "code" takes precedence over the query's,
			// and a code that is empty after StringsKt.trim gives null.
			if (Intrinsics.areEqual(StringsKt.trimEnd(path, '/'), "/join")) {
				String code = (String) parseQueryParams(uri.getRawFragment()).get("code");
				if (code == null) code = (String) query.get("code");
				if (code != null) {
					String trimmedCode = StringsKt.trim(code).toString();
					if (trimmedCode != null) {
						if (trimmedCode.length() <= 0) trimmedCode = null;
						if (trimmedCode != null) link = new JoinInvite(trimmedCode);
					}
				}

				return link;
			}

			return chatLink != null ? new OpenChat(chatLink) : link;
		}

		LinkedHashMap fragmentParams = parseQueryParams(uri.getRawFragment());
		String token = (String) fragmentParams.get("token");
		// A fragment token wins over the query's; a whitespace-only token is dropped and the link
		// and qr checks run next.
		if (token == null) token = (String) query.get("token");
		if (token != null) {
			if (StringsKt.isBlank(token)) token = null;
			if (token != null) return new SessionData(token, chatLink);
		}

		// link and qr are read only from the fragment, in that order; the first non-blank one
		// decides the result.
		String loginLink = (String) fragmentParams.get("link");
		if (loginLink != null) {
			if (StringsKt.isBlank(loginLink)) loginLink = null;
			if (loginLink != null) return new LoginLink(loginLink);
		}

		String qr = (String) fragmentParams.get("qr");
		if (qr != null) {
			if (StringsKt.isBlank(qr)) qr = null;
			if (qr != null) return new QrLogin(qr);
		}

		return null;
	}

	/**
	 * Each option is inflated straight into the sheet's options layout and paired with its row;
	 * disabled options are dimmed to 0.45 alpha.
	 */
	public static void showAccountPickerDialog(Context context, String title, String subtitle, AbstractList options, String selectedId, Function1 onSelected) {
		Intrinsics.checkNotNullParameter(options, "options");
		AccountAccessDialog dialog = new AccountAccessDialog(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		SelectSheetBinding binding = SelectSheetBinding.inflate(inflater);
		binding.title.setText(title);
		binding.subtitle.setVisibility(subtitle != null ? 0 : 8);
		binding.subtitle.setText(subtitle);

		Ref.ObjectRef selection = new Ref.ObjectRef();
		selection.element = selectedId;

		ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
		Iterator optionIterator = options.iterator();

		while (optionIterator.hasNext()) {
			PickerOption option = (PickerOption) optionIterator.next();
			GatewayRowBinding row = GatewayRowBinding.inflate(inflater, binding.optionsLayout, true);
			View itemView = row.root;
			TextView subtitleView = row.subtitle;
			TextView avatarView = row.avatar;
			row.trailing.setVisibility(8);
			row.checkBox.setVisibility(0);
			boolean enabled = option.enabled;
			String avatar = option.avatar;
			String sub = option.sub;
			String label = option.label;
			row.title.setText(label);
			subtitleView.setVisibility(sub != null ? 0 : 8);
			subtitleView.setText(sub);
			if (avatar != null) {
				avatarView.setVisibility(0);
				avatarView.setText(avatar);
				String colorKey = option.id;
				if (colorKey == null) colorKey = option.label;
				// The avatar colour is derived from the option id, or from its label when the id
				// is null, so the same option keeps its colour across openings.
				avatarView.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(colorKey)));
			}

			itemView.setEnabled(enabled);
			itemView.setAlpha(enabled ? 1.0f : 0.45f);
			list.add(new Pair(option, row));
		}

		// Listeners are attached in a second pass because each one receives the complete list of
		// pairs to refresh all rows.
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			Pair pair = (Pair) iterator.next();
			PickerOption option = (PickerOption) pair.getFirst();
			GatewayRowBinding row = (GatewayRowBinding) pair.getSecond();
			row.root.setOnClickListener(new MemberRoleClickListener(option, selection, list, binding, selectedId));
		}

		// Called once before showing so the initial choice is checked and save starts disabled.
		updateOptionSelection(list, binding, selection, selectedId);
		binding.cancelButton.setOnClickListener(new DismissClickListener(dialog, 8));
		ClickBinder.bind(binding.saveButton, new ClickHandler(dialog, onSelected, selection, 9));
		dialog.setContentView(binding.root);
		// State 3 is BottomSheetBehavior's expanded state; with skipCollapsed the sheet opens
		// fully and hides without a collapsed step.
		dialog.getBehavior().setState(3);
		dialog.getBehavior().setSkipCollapsed(true);
		dialog.show();
	}

	/**
	 * Checks only rows whose id equals the current selection; an option with a null id is checked
	 * while the selection is null.
	 */
	public static final void updateOptionSelection(ArrayList items, SelectSheetBinding binding, Ref.ObjectRef selection, String selectedId) {
		Pair pair;
		PickerOption option;
		Iterator iterator;
		iterator = items.iterator();

		while (iterator.hasNext()) {
			pair = (Pair) iterator.next();
			option = (PickerOption) pair.getFirst();
			((GatewayRowBinding) pair.getSecond()).checkBox.setChecked(Intrinsics.areEqual(option.id, selection.element));
		}

		// Saving only makes sense once the selection differs from the initial one
		binding.saveButton.setEnabled(!Intrinsics.areEqual(selection.element, selectedId));
	}

	/**
	 * The location part is always present; the activity part is added only when lastSeenAt parses,
	 * and the two are joined with " · ".
	 */
	public static final String getSessionActivityText(DeviceSession source, Context context) {
		Intrinsics.checkNotNullParameter(source, "<this>");
		String location = getLocationLabel(context, source.getLocation());
		String lastSeen = source.getLastSeenAt();

		Instant instant = Instant.now();
		Object status = null;
		Object result = null;
		Instant parsed = DateFormats.parseInstant(lastSeen);
		if (parsed != null) {
			Intrinsics.checkNotNull(instant);
			ZoneId zone = ZoneId.systemDefault();
			Intrinsics.checkNotNullExpressionValue(zone, "systemDefault(...)");
			long ago = Duration.between(parsed, instant).toMinutes();
			ZonedDateTime zonedStart = parsed.atZone(zone);
			LocalDate todayDate = instant.atZone(zone).toLocalDate();
			// Example: seen 90 minutes ago on the same calendar day is past the 5 and 60 minute
			// limits but still an Ago; seen 3 minutes ago is active now, as is any time in the
			// future, whose minute difference is negative.
			if (ago < 5L) {
				status = ActiveNow.INSTANCE;
			} else if (ago < 60L || Intrinsics.areEqual(zonedStart.toLocalDate(), todayDate)) {
				status = new Ago(parsed);
			} else if (Intrinsics.areEqual(zonedStart.toLocalDate(), todayDate.minusDays(1L))) {
				status = new Yesterday(zonedStart);
			} else {
				LocalDate date = zonedStart.toLocalDate();
				Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
				status = new OnDate(date);
			}
		}

		if (status != null) {
			if (Intrinsics.areEqual(status, ActiveNow.INSTANCE)) {
				result = context.getString(R.string.device_active_now);
			} else if (status instanceof Ago) {
				// The relative span is rounded to whole minutes at the least, measured from the
				// same now used above.
				result = context.getString(R.string.device_active, DateUtils.getRelativeTimeSpanString(
						((Ago) status).at.toEpochMilli(),
						instant.toEpochMilli(),
						DateUtils.MINUTE_IN_MILLIS).toString());
			} else if (status instanceof Yesterday) {
				Instant instant2 = ((Yesterday) status).at.toInstant();
				Intrinsics.checkNotNullExpressionValue(instant2, "toInstant(...)");
				result = context.getString(R.string.device_active_yesterday, DateFormats.formatTime(instant2));
			} else if (status instanceof OnDate) {
				result = context.getString(R.string.device_active, DateFormats.formatDate(((OnDate) status).date));
			} else {
				throw new NoWhenBranchMatchedException();
			}
		}

		return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{location, (String) result}), " \u00b7 ", "", "", -1, "...", null);
	}

	public static void checkNotNull(Object object, String message) {
		if (object == null) throw new NullPointerException(String.valueOf(message));
	}

	/**
	 * Returns 0 for granted and -1 for denied, like the platform check.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		if (permission == null) throw new NullPointerException("permission must be non-null");
		// Before API 33 the notification permission is implied by the notification settings
		if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
			// Below API 33 notification posting needs no runtime grant, so the answer is whether
			// the user left notifications enabled.
			return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : -1;
		}

		// Checks the permission for this process's own pid and uid.
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}

	public static void checkState(String message, boolean expression) {
		if (!expression) {
			throw new IllegalStateException(message);
		}
	}

	/**
	 * The message is formatted only when the check fails.
	 */
	public static void checkStateFormatted(boolean expression, String format, Object... args) {
		if (!expression) {
			throw new IllegalStateException(String.format(format, args));
		}
	}

	/**
	 * Only android, ios and web have labels. Any other client type returns null. The version is
	 * appended only when it is non-empty and CollectionsKt.contains accepts the platform against
	 * ClientConstants.platforms.
	 */
	public static final String getAppLabel(Context context, String clientType, String version) {
		String lowerType = null;
		String trimmed;
		// Example: clientType "  Android " and version " 2.1 " give the android label, then the
		// version "2.1" appended through device_app_version if ClientConstants.platforms contains
		// "android".
		if (clientType != null && (trimmed = StringsKt.trim(clientType).toString()) != null) {
			lowerType = trimmed.toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
		}

		String label = null;
		if (lowerType != null) {
			switch (lowerType) {
				case "android":
					label = context.getString(R.string.device_app_android);
					break;
				case "ios":
					label = context.getString(R.string.device_app_ios);
					break;
				case "web":
					label = context.getString(R.string.device_app_web);
					break;
			}
		}

		// Unknown or null client types return null before the version is read.
		if (label == null) return null;

		String shownVersion = null;
		if (version != null) {
			String trimmedVersion = StringsKt.trim(version).toString();
			// A null or whitespace-only version leaves the plain label.
			if (trimmedVersion != null && trimmedVersion.length() > 0) {
				Set platforms = ClientConstants.platforms;
				String platform = null;
				if (clientType != null && (trimmed = StringsKt.trim(clientType).toString()) != null) {
					platform = trimmed.toLowerCase(Locale.ROOT);
					Intrinsics.checkNotNullExpressionValue(platform, "toLowerCase(...)");
				}

				if (CollectionsKt.contains(platforms, platform)) {
					shownVersion = trimmedVersion;
				}
			}
		}

		if (shownVersion == null) return label;
		return context.getString(R.string.device_app_version, label, shownVersion);
	}

	/**
	 * Returns null when the timestamp does not parse; otherwise the day (today, yesterday or a
	 * date) and time in the system zone.
	 */
	public static final String formatLastSeenTime(Context context, String timestamp) {
		Instant instant = DateFormats.parseInstant(timestamp);
		if (instant == null) return null;

		LocalDate date = instant.atZone(ZoneId.systemDefault()).toLocalDate();
		Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
		String today = context.getString(R.string.today);
		Intrinsics.checkNotNullExpressionValue(today, "getString(...)");
		String yesterday = context.getString(R.string.yesterday);
		Intrinsics.checkNotNullExpressionValue(yesterday, "getString(...)");
		String format = context.getString(R.string.day_time_format, new Object[]{
				DateFormats.formatDay(date, today, yesterday),
				DateFormats.formatTime(instant)
		});

		return format;
	}

	/**
	 * Comparison is trimmed and case-insensitive; null and unknown values give the laptop icon.
	 */
	public static final int getDeviceIconRes(String source) {
		String trimmed;
		String lower;
		if (source != null && (trimmed = StringsKt.trim(source).toString()) != null) {
			lower = trimmed.toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
		} else {
			lower = null;
		}

		if (!Intrinsics.areEqual(lower, "ios") && !Intrinsics.areEqual(lower, "android")) {
			return R.drawable.ic_laptop;
		}

		return R.drawable.ic_smartphone;
	}

	/**
	 * Label text is returned as given, BrowserOnOs is formatted with browser then system, and
	 * Unknown gives the unknown-device string; any other subtype throws
	 * NoWhenBranchMatchedException.
	 */
	public static final String getDeviceDescription(Context context, String fallbackName, String clientType, String variant) {
		DeviceDescription description = InviteHelper.chooseDestination(fallbackName, clientType, variant);
		if (description instanceof Label) {
			Label label = (Label) description;
			return label.text;
		} else {
			String result;
			if (description instanceof BrowserOnOs) {
				BrowserOnOs destination = (BrowserOnOs) description;
				result = context.getString(R.string.device_browser_on_os, destination.browser, destination.os);
				Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
				return result;
			}

			if (!description.equals(UnknownDeviceDescription.INSTANCE)) {
				throw new NoWhenBranchMatchedException();
			}

			result = context.getString(R.string.device_unknown);
			Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
			return result;
		}
	}

	/**
	 * The colour state list of colorResId for the context's theme. The original inlined the core
	 * library's ResourcesCompat.getColorStateList with its private cache; this calls the library.
	 */
	public static ColorStateList loadColorStateList(Context context, int colorResId) {
		// The theme lets colour state lists that refer to theme attributes resolve for this
		// context.
		return ResourcesCompat.getColorStateList(context.getResources(), colorResId, context.getTheme());
	}

	// The same texts and helpers under the names other callers give them.

	/** A device's name from its label, browser and system: {@link #getDeviceDescription}. */
	public static final String deviceName(Context context, String fallbackName, String clientType, String variant) {
		// These forwarders return exactly what the methods they name return, so both names change
		// together.
		return getDeviceDescription(context, fallbackName, clientType, variant);
	}

	/** A sign-in's location, or the unknown-location text: {@link #getLocationLabel}. */
	public static final String locationText(Context context, String source) {
		return getLocationLabel(context, source);
	}

	/** When a sign-in happened, as day and time: {@link #formatLastSeenTime}. */
	public static final String timeAgo(Context context, String timestamp) {
		return formatLastSeenTime(context, timestamp);
	}

	/** How a sign-in was made, as its label: {@link #getSigninMethodLabel}. */
	public static final String signInMethod(Context context, String source) {
		return getSigninMethodLabel(context, source);
	}

	/** A device session's title: {@link #getDeviceTitle}. */
	public static final String sessionLabel(DeviceSession session, Context context) {
		return getDeviceTitle(session, context);
	}

	/** The single-choice picker sheet: {@link #showAccountPickerDialog}. */
	public static void showPickerSheet(Context context, String title, String subtitle, AbstractList options, String selectedId, Function1 onSelected) {
		showAccountPickerDialog(context, title, subtitle, options, selectedId, onSelected);
	}

	/**
	 * Runs one API request and wraps its outcome in the project's Result (app.account2.Utils's
	 * untyped executeRequest); interruptible as there.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Object executeRequest(Function1 call, boolean interruptible, kotlin.coroutines.Continuation continuation) {
		return app.account2.Utils.executeUntypedRequest(call, interruptible, continuation);
	}
}
