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

import app.camera.CameraAccessError;
import app.camera.CameraWrapper;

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

import app.client.BundleUtils;
import app.client.DeviceClient;

import app.common.ViewFinder;

import androidx.core.content.ContextCompat;

import app.config.ClientConfig;

import app.dispatch3.TaggedWrapper;

import app.graphics.ColorMath;
import androidx.core.graphics.ColorUtils;
import app.graphics.PathNode;

import app.http.DatePatterns;

import app.http.internal.TimeZones;

import app.notify.NotificationChecker;

import app.provider.ClientProvider;

import app.scroll.MainThreadExecutor;

import app.dispatch.AccountAccessDialog;

import app.state.EntryState;

import app.text.StringUtils;

import app.ui.binding.GatewayRowBinding;
import app.ui.binding.SelectSheetBinding;

import app.util.holder.CachedColorStateList;
import app.util.holder.ColorStateListCache;
import androidx.core.content.res.ColorStateListInflaterCompat;
import app.util.holder.ResourcesKey;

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
 * Abstract only because of onFailure and onResult; every other member is static and is called
 * through the class name without an instance.
 */
public abstract class DeviceUtils {
	/**
	 * All eight constants have the value 0, so a comparison against any one of them also matches
	 * the other seven.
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
	 * Bits are tested in the order 4, 1, 2, which fixes the output order; mask 5 gives
	 * "IMAGE_CAPTURE|PREVIEW", mask 7 gives all three names, and mask 0 or a mask with only other
	 * bits gives an empty string.
	 */
	public static String describeCameraUseCases(int mask) {
		List items = new ArrayList();
		if ((mask & 4) != 0) items.add("IMAGE_CAPTURE");
		if ((mask & 1) != 0) items.add("PREVIEW");
		if ((mask & 2) != 0) items.add("VIDEO_CAPTURE");
		return String.join("|", items);
	}

	/**
	 * From API 28 the platform main executor is used; older releases get a MainThreadExecutor that
	 * posts through a Handler bound to the context's main looper.
	 */
	public static Executor getMainThreadExecutor(Context context) {
		if (Build.VERSION.SDK_INT >= 28) return ContextCompat.getMainExecutor(context);
		return new MainThreadExecutor(new Handler(context.getMainLooper()), 2);
	}

	/**
	 * Returns true when the relative luminance Y of the color is above 50 out of 100; alpha is
	 * ignored, and the value 0 short-circuits to false before any math. White gives Y = (0.2126 +
	 * 0.7152 + 0.0722) * 100 = 100, so true; mid grey 0xFF808080 gives 128/255 ≈ 0.502, linearised
	 * to ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216, so Y ≈ 21.6 and false.
	 */
	public static boolean isColorLight(int color) {
		boolean result = false;
		if (color != 0) {
			// The three-slot buffer is fetched from ColorMath.xyzBuffer and created and stored
			// there only when it is still null, so repeated calls reuse one array instead of
			// allocating.
			double[] xyz = (double[]) ColorMath.xyzBuffer.get();
			if (xyz == null) {
				xyz = new double[3];
				ColorMath.xyzBuffer.set(xyz);
			}

			int r = Color.red(color);
			int g = Color.green(color);
			int b = Color.blue(color);
			double x, y, z;

			// Guards against a buffer of another length already stored in the holder, since the
			// writes below assume exactly three slots.
			if (xyz.length != 3) throw new IllegalArgumentException("outXyz must have a length of 3.");

			// Each 0..255 channel is scaled to 0..1 and then linearised with the sRGB transfer
			// curve: values under 0.04045 use the straight segment, others the 2.4 power segment.
			x = r / 255.0;
			x = x < 0.04045 ? x / 12.92 : (double)Math.pow((x + 0.055) / 1.055, 2.4);
			y = g / 255.0;
			y = y < 0.04045 ? y / 12.92 : (double)Math.pow((y + 0.055) / 1.055, 2.4);
			z = b / 255.0;
			z = z < 0.04045 ? z / 12.92 : (double)Math.pow((z + 0.055) / 1.055, 2.4);
			// The rows are the sRGB-to-XYZ matrix scaled to 0..100; only the middle row, Y,
			// decides the result below.
			xyz[0] = (0.4124 * x + 0.3576 * y + 0.1805 * z) * 100.0;
			xyz[1] = (0.2126 * x + 0.7152 * y + 0.0722 * z) * 100.0;
			xyz[2] = (0.0193 * x + 0.1192 * y + 0.9505 * z) * 100.0;
			if ((xyz[1] / 100.0) > 0.5) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Java bytes are signed, so -65 is 0xBF; the test is false only for 0x80..0xBF, the UTF-8
	 * continuation bytes. 'A' (65) and 0xC3 (-61) give true, 0x80 (-128) gives false.
	 */
	public static boolean isUtf8LeadOrAscii(byte value) {
		return value > (byte)-65;
	}

	/**
	 * The foreground's own alpha is multiplied by the factor and rounded before compositing over
	 * the background; an opaque foreground with factor 0.5 gets alpha round(127.5) = 128.
	 */
	public static int blendColorWithAlpha(int background, float alpha, int foreground) {
		return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
	}

	/**
	 * Returns the trimmed location, so "  Lisbon " gives "Lisbon"; a null, empty or all-whitespace
	 * source falls back to the device_location_unknown string, which means the result is never
	 * null.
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
	 * Trims and lowercases the source, then does a linear search of SigninMethod.entries for the
	 * entry whose key equals it. No match or a null source returns null; a match is mapped to a
	 * string resource by its ordinal.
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
			// The cases follow enum declaration order, so reordering SigninMethod entries changes
			// which label each method shows; an ordinal outside 0..6 reaches the default and
			// throws NoWhenBranchMatchedException.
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
	 * Works in two passes: it first copies the entries whose EntryState is neither hidden nor
	 * pinned into a LinkedHashMap, keeping the source's iteration order, then returns, as a list,
	 * the keys the predicate accepts. Keys are cast to String before the predicate sees them.
	 */
	public static final ArrayList filterVisibleKeys(Map source, Function1 predicate) {
		Intrinsics.checkNotNullParameter(source, "<this>");
		LinkedHashMap kept = new LinkedHashMap();
		for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
			EntryState value = (EntryState) entry.getValue();
			Boolean hidden = null;
			if (value != null) hidden = value.hidden;
			// A null EntryState leaves hidden null, so this check throws instead of treating the
			// entry as visible.
			Intrinsics.checkNotNull(hidden);
			if (!hidden && !value.pinned) kept.put(entry.getKey(), entry.getValue());
		}

		ArrayList result = new ArrayList();
		for (Object key : kept.keySet()) {
			if ((Boolean) predicate.invoke((String) key)) {
				result.add(key);
			}
		}

		return result;
	}

	/**
	 * A null legacy flag counts as false. Only legacy sessions whose label, browser and OS resolve
	 * to UnknownDeviceDescription get the device_earlier text; every other session goes through
	 * getDeviceDescription, which resolves the same three values again.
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
	 * Splits on '&', keeps the text after the first '=' as the value, URL-decodes it as UTF-8, and
	 * keeps the first occurrence of each key. Keys are used as they appear, without decoding. For
	 * "a=1&a=2&b=&=x&c=x%20y+z" the result is {a=1, c=x y+z}: the second a is ignored, b has an
	 * empty value, "=x" has an empty key, and the '+' survives.
	 */
	public static LinkedHashMap parseQueryParams(String source) {
		LinkedHashMap result = new LinkedHashMap();
		Iterator iterator;
		if (source == null) source = "";
		iterator = StringsKt.split(source, new char[]{'&'}, false, 0).iterator();

		while (iterator.hasNext()) {
			String pair = (String) iterator.next();
			int separator = StringsKt.indexOf(pair, '=', 0, false);
			// A separator at index 0 means an empty key, and a missing separator gives -1; both
			// skip the pair.
			if (separator > 0) {
				String key = pair.substring(0, separator);
				Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
				Object decoded;
				try {
					String encoded = pair.substring(separator + 1);
					Intrinsics.checkNotNullExpressionValue(encoded, "substring(...)");
					// Keep a literal '+' instead of letting the decoder turn it into a space
					encoded = StringsKt.replace(encoded, "+", "%2B", false);
					decoded = URLDecoder.decode(encoded, "UTF-8");
				} catch (Throwable t) {
					// A malformed escape such as "%G1" makes the decoder throw; the failure is
					// stored as a Result failure and then turned into null just below, so that
					// pair is dropped instead of aborting the whole parse.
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
		// Any parse failure, blank input included, leads to a null URI, and the method returns
		// null without throwing.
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
			// The host comparison ignores case; with a null expectedHost no https link can pass,
			// because a non-null host never equals null.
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
		ChatLink chatLink = new ChatLink(account, chat, (String) query.get("message"));
		// A message parameter alone is not enough; without account and chat there is no chat link
		// to attach or open.
		if (chat == null && account == null) chatLink = null;

		String rawPath = uri.getRawPath();
		// getRawPath is null for opaque URIs, so those continue with an empty path.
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

			// link is still null at this point, so a non-join link without account or chat returns
			// null.
			return chatLink != null ? new OpenChat(chatLink) : link;
		}

		// The token is taken from the fragment first and from the query second; a blank token does
		// not stop the search and falls through to the link and qr checks.
		LinkedHashMap fragmentParams = parseQueryParams(uri.getRawFragment());
		String token = (String) fragmentParams.get("token");
		if (token == null) token = (String) query.get("token");
		if (token != null) {
			if (StringsKt.isBlank(token)) token = null;
			if (token != null) return new SessionData(token, chatLink);
		}

		// Unlike the token, link and qr are read only from the fragment, and they are checked in
		// this order, so a fragment holding both link and qr yields LoginLink.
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
	 * Splits the first length characters into tokens at delimiters and tests each token against
	 * the time, day, month and year patterns in that order. Only the first token of each kind is
	 * kept; later matches are ignored because of the == -1 checks. Any field still missing or out
	 * of range throws IllegalArgumentException.
	 */
	public static long parseHttpDate(String input, int length) {
		// Called with false, the helper returns the index of the first non-delimiter, which is
		// where the first token starts.
		int pos = skipPathDelimiters(0, length, input, false);
		Matcher matcher = DatePatterns.timeOfDay.matcher(input);
		int hour = -1;
		int minute = -1;
		int second = -1;
		int day = -1;
		int month = -1;
		int year = -1;

		while (pos < length) {
			// Called with true from pos + 1, it returns where the current token ends, so every
			// token is at least one character long.
			int endPos = skipPathDelimiters(pos + 1, length, input, true);
			matcher.region(pos, endPos);
			if (hour == -1 && matcher.usePattern(DatePatterns.timeOfDay).matches()) {
				String group = matcher.group(1);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(1)");
				hour = Integer.parseInt(group);
				group = matcher.group(2);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(2)");
				minute = Integer.parseInt(group);
				group = matcher.group(3);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(3)");
				second = Integer.parseInt(group);
			} else if (day == -1 && matcher.usePattern(DatePatterns.dayOfMonth).matches()) {
				String group = matcher.group(1);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(1)");
				day = Integer.parseInt(group);
			} else if (month == -1 && matcher.usePattern(DatePatterns.month).matches()) {
				String group = matcher.group(1);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(1)");
				Locale locale = Locale.US;
				Intrinsics.checkNotNullExpressionValue(locale, "US");
				group = group.toLowerCase(locale);
				Intrinsics.checkNotNullExpressionValue(group, "this as java.lang.String).toLowerCase(locale)");
				String pattern = DatePatterns.month.pattern();
				Intrinsics.checkNotNullExpressionValue(pattern, "MONTH_PATTERN.pattern()");
				// The month number is the offset of the matched name inside the month pattern's
				// own source text divided by 4, so this depends on the layout of that pattern; the
				// result is used 1-based below, where 1 is subtracted for Calendar.
				month = StringsKt.indexOf(pattern, group, 0, false) / 4;
			} else if (year == -1 && matcher.usePattern(DatePatterns.year).matches()) {
				String group = matcher.group(1);
				Intrinsics.checkNotNullExpressionValue(group, "matcher.group(1)");
				year = Integer.parseInt(group);
			}

			// endPos + 1 steps past the delimiter that ended the token before the next token start
			// is looked up.
			pos = skipPathDelimiters(endPos + 1, length, input, false);
		}

		// Two-digit years are expanded: 95 becomes 1995 and 07 becomes 2007; four-digit years pass
		// through unchanged.
		if (70 <= year && year < 100) {
			year += 1900;
		}

		if (year >= 0 && year < 70) {
			year += 2000;
		}

		if (!(year >= 1601)) throw new IllegalArgumentException("Failed requirement.");
		if (month == -1) throw new IllegalArgumentException("Failed requirement.");
		if (!(1 <= day && day < 32)) throw new IllegalArgumentException("Failed requirement.");
		if (!(hour >= 0 && hour < 24)) throw new IllegalArgumentException("Failed requirement.");
		if (!(minute >= 0 && minute < 60)) throw new IllegalArgumentException("Failed requirement.");
		if (!(second >= 0 && second < 60)) throw new IllegalArgumentException("Failed requirement.");

		// With leniency off, a date that passes the range checks but does not exist, such as day
		// 31 in a 30-day month, makes getTimeInMillis throw instead of rolling over.
		Calendar calendar = new GregorianCalendar(TimeZones.zone);
		calendar.setLenient(false);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Builds a sheet with a title, an optional subtitle (visibility 0 shows it, 8 hides it) and
	 * one checkable row per option. All rows share one Ref.ObjectRef holding the current
	 * selection, which the row click listeners, the save ClickHandler and updateOptionSelection
	 * read.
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

		// The list pairs each option with its inflated row; it must be complete before listeners
		// are attached, because each MemberRoleClickListener receives the whole list.
		ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
		Iterator optionIterator = options.iterator();

		while (optionIterator.hasNext()) {
			PickerOption option = (PickerOption) optionIterator.next();
			// Inflating with attachToRoot true adds each row to optionsLayout in option order.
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
				// The tint comes from ChatUtilsKt.hashColorIndex of the option id, or of the label
				// when the id is null, so the same key always gets the same color.
				avatarView.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(colorKey)));
			}

			itemView.setEnabled(enabled);
			// Disabled rows are dimmed to 45% opacity and setEnabled(false); they still receive a
			// click listener in the next loop.
			itemView.setAlpha(enabled ? 1.0f : 0.45f);
			list.add(new Pair(option, row));
		}

		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			Pair pair = (Pair) iterator.next();
			PickerOption option = (PickerOption) pair.getFirst();
			GatewayRowBinding row = (GatewayRowBinding) pair.getSecond();
			row.root.setOnClickListener(new MemberRoleClickListener(option, selection, list, binding, selectedId));
		}

		// Marks the row matching selectedId before the sheet is shown; because the selection still
		// equals selectedId, save starts out disabled.
		updateOptionSelection(list, binding, selection, selectedId);
		binding.cancelButton.setOnClickListener(new DismissClickListener(dialog, 8));
		ClickBinder.bind(binding.saveButton, new ClickHandler(dialog, onSelected, selection, 9));
		dialog.setContentView(binding.root);
		// The save ClickHandler receives the dialog, the onSelected callback and the shared
		// selection reference, so it sees the latest row choice.
		dialog.getBehavior().setState(3);
		dialog.getBehavior().skipCollapsed = true;
		dialog.show();
	}

	/**
	 * Rows are compared by option id with a null-safe equality, so at most the rows whose id
	 * equals the current selection are checked; a null selection checks any options whose id is
	 * null.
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
	 * Joins the location label and an activity phrase with " · "; when lastSeenAt cannot be
	 * parsed, only the location is returned. For example, last seen 09:58 with now 10:00 gives
	 * "active now"; 07:00 on the same day gives a relative phrase; 23:30 the previous evening seen
	 * at 00:20 is only 50 minutes ago and also gives a relative phrase rather than "yesterday".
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
			// Whole minutes between last seen and now; a last-seen time in the future gives a
			// negative value, which falls under 5 and reads as active now.
			long ago = Duration.between(parsed, instant).toMinutes();
			ZonedDateTime zonedStart = parsed.atZone(zone);
			LocalDate todayDate = instant.atZone(zone).toLocalDate();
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
				// getRelativeTimeSpanString with MINUTE_IN_MILLIS resolution measures from the
				// same now used for the minute count, so the phrase and the branch choice agree.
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

		// filterNotNull drops a missing activity phrase, and a limit of -1 means no truncation, so
		// the "..." marker is never added.
		return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{location, (String) result}), " \u00b7 ", "", "", -1, "...", null);
	}

	/**
	 * Builds credential request options in a Bundle using the identity library's string keys:
	 * nonce and hosted-domain filter set to null, auto-select turned on, and the ID-token subtype
	 * set.
	 */
	public static final Bundle googleSignInBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", "");
		bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", (String) null);
		bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", (String) null);
		bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true);
		bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL");
		return bundle;
	}

	/**
	 * Checks only the first index slots of the array and throws a NullPointerException naming the
	 * first null slot, such as "at index 2"; an index larger than the array length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void checkNotNullElements(int index, Object[] array) {
		String s;
		int i, length = index;
		Object[] objectArray = array;
		for (i = 0; i < length; i++) {
			if (objectArray[i] == null) {
				// The capacity is the 9 characters of "at index " plus the digits of i, so the
				// builder never grows.
				StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 9);
				sb.append("at index ");
				sb.append(i);
				s = sb.toString();
				throw new NullPointerException(s);
			}
		}
	}

	/**
	 * String.valueOf turns a null message into the text "null" instead of failing.
	 */
	public static void checkArgumentWithMessage(String errorMessage, boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static void checkArgument(boolean expression) {
		if (!expression) throw new IllegalArgumentException();
	}

	/**
	 * Both bounds are inclusive; value 300 with bounds 0 and 255 and name "alpha" throws "alpha is
	 * out of range of [0, 255] (too high)".
	 */
	public static void checkInRange(int value, int lower, int upper, String name) {
		if (!(value >= lower)) {
			StringBuilder sb = new StringBuilder();
			Locale locale = Locale.US;
			sb.append(name);
			sb.append(" is out of range of [");
			sb.append(lower);
			sb.append(", ");
			sb.append(upper);
			sb.append("] (too low)");
			String s = sb.toString();
			throw new IllegalArgumentException(s);
		}

		if (!(value <= upper)) {
			StringBuilder sb = new StringBuilder();
			Locale locale = Locale.US;
			sb.append(name);
			sb.append(" is out of range of [");
			sb.append(lower);
			sb.append(", ");
			sb.append(upper);
			sb.append("] (too high)");
			String s = sb.toString();
			throw new IllegalArgumentException(s);
		}
	}

	public static void checkNonNegative(int value) {
		if (!(value >= 0)) throw new IllegalArgumentException();
	}

	public static void checkNotNull(Object object, String message) {
		if (object == null) throw new NullPointerException(String.valueOf(message));
	}

	/**
	 * Returns the PackageManager results 0 for granted and -1 for denied; a null permission throws
	 * at once, and every other case is checked against this process's pid and uid.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		if (permission == null) throw new NullPointerException("permission must be non-null");
		// Before API 33 the notification permission is implied by the notification settings
		if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
			return new NotificationChecker(context).manager.areNotificationsEnabled() ? 0 : -1;
		}

		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}

	public static void checkState(String message, boolean expression) {
		if (!expression) {
			throw new IllegalStateException(message);
		}
	}

	/**
	 * The message is formatted only when the check fails, so passing calls pay no formatting cost.
	 */
	public static void checkStateFormatted(boolean expression, String format, Object... args) {
		if (!expression) {
			throw new IllegalStateException(String.format(format, args));
		}
	}

	/**
	 * Values equal to a bound pass through unchanged, and NaN also passes through, because both
	 * comparisons are false; 5 with range 0..3 gives 3.
	 */
	public static float clampFloat(float value, float min, float max) {
		float result = value;
		if (value < min) {
			result = min;
		} else if (value > max) {
			result = max;
		}

		return result;
	}

	/**
	 * min is tested first, so when min is greater than max, a value below min returns min and a
	 * value above max returns max.
	 */
	public static int clampInt(int value, int min, int max) {
		int result = value;
		if (value < min) {
			result = min;
		} else if (value > max) {
			result = max;
		}

		return result;
	}

	/**
	 * Only android, ios and web have labels. Any other client type returns null. The version is
	 * appended only when it is non-empty and CollectionsKt.contains accepts the platform against
	 * ClientConstants.platforms.
	 */
	public static final String getAppLabel(Context context, String clientType, String version) {
		String lowerType = null;
		String trimmed;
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

		if (label == null) return null;

		String shownVersion = null;
		if (version != null) {
			String trimmedVersion = StringsKt.trim(version).toString();
			if (trimmedVersion != null && trimmedVersion.length() > 0) {
				Set platforms = ClientConstants.platforms;
				String platform = null;
				// The platform key is derived again from clientType in the same way as lowerType
				// above, then looked up in ClientConstants.platforms.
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
		// device_app_version receives the label and the trimmed version as its two format
		// arguments.
		return context.getString(R.string.device_app_version, label, shownVersion);
	}

	/**
	 * Closes the resource the way a try-with-resources would. With no pending throwable, an
	 * exception from close propagates, rethrown unchecked even if it is checked; with a pending
	 * throwable, a close failure is added to it as suppressed and swallowed, leaving the caller to
	 * rethrow the original. A null closeable does nothing.
	 */
	public static final void closeFinally(Closeable closeable, Throwable throwable) {
		try {
			if (closeable != null) {
				if (throwable == null) {
					closeable.close();
					return;
				}

				try {
					closeable.close();
					return;
				} catch (Throwable t) {
					ThrowableUtils.addSuppressed(throwable, t);
					return;
				}
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The color's own alpha is scaled by alpha/255 with integer division, which truncates; alpha
	 * 200 with 128 gives 25600 / 255 = 100.
	 */
	public static int scaleColorAlpha(int color, int alpha) {
		int colorAlpha = Color.alpha(color);
		return ColorUtils.setAlphaComponent(color, (colorAlpha * alpha) / 255);
	}

	/**
	 * Truncates or zero-pads to newLength; [1, 2, 3] with newLength 5 gives [1, 2, 3, 0, 0], and a
	 * negative newLength throws IllegalArgumentException.
	 */
	public static float[] copyFloatArray(float[] source, int newLength) {
		if (newLength < 0) throw new IllegalArgumentException();
		int length = source.length;
		if (length < 0) throw new ArrayIndexOutOfBoundsException();
		float[] result = new float[newLength];
		System.arraycopy(source, 0, result, 0, Math.min(newLength, length));
		return result;
	}

	/**
	 * The first call creates the TaggedWrapper under the BundleUtils.class lock, using the
	 * application context or, when that is null, the given one; later calls reuse it whatever
	 * context they pass. getClient runs outside the lock, and its result is cast to DeviceClient.
	 */
	public static DeviceClient getSharedDeviceClient(Context context) {
		TaggedWrapper wrapper;
		Context ctx;
		synchronized (BundleUtils.class) {
			if (BundleUtils.wrapper == null) {
				ctx = context.getApplicationContext();
				if (ctx == null) ctx = context;
				ClientConfig config = new ClientConfig(ctx, (byte)0);
				BundleUtils.wrapper = new TaggedWrapper(config);
			}

			wrapper = BundleUtils.wrapper;
		}

		Object target = wrapper.target;
		DeviceClient client = (DeviceClient)((ClientProvider) target).getClient();
		return client;
	}

	/**
	 * Splits vector path data into one PathNode per command letter with its numbers. For
	 * "M10-5.5.5L3,4z" the loop produces "M10-5.5.5" with [10, -5.5, 0.5] and "L3,4" with [3, 4],
	 * and the final "z" is added after the loop. An empty string yields an empty array.
	 */
	public static PathNode[] parsePathData(String pathData) {
		int start = 0, end;
		ArrayList list = new ArrayList();

		for (end = 1; end < pathData.length(); end++) {
			// Advance to the next command letter; 'e' and 'E' belong to number exponents
			for (; end < pathData.length(); end++) {
				char ch = pathData.charAt(end);
				// The product of two differences is at most zero only between the bounds, so this
				// tests 'A'..'Z' (65..90) or 'a'..'z' (97..122).
				if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
					break;
				}
			}

			// The inner loop stops at the next command letter without consuming it, and the outer
			// end++ then moves past it, so each segment starts with its own letter.
			String segment = pathData.substring(start, end).trim();
			if (!segment.isEmpty()) {
				float[] values;
				if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
					try {
						// A segment cannot hold more numbers than characters, so its length is a
						// safe upper bound for the buffer.
						float[] segmentValues = new float[segment.length()];
						// Scanning starts at 1 to skip the command letter.
						int valueCount = 0, segmentStart = 1;
						int segmentLength = segment.length();
						while (segmentStart < segmentLength) {
							boolean afterExponent = false;
							boolean seenDot = false;
							boolean endOfNumber = false;
							boolean nextStartsHere = false;
							int index;
							for (index = segmentStart; index < segment.length(); index++) {
								char ch = segment.charAt(index);
								// A space or comma ends the current number and is skipped; '-' and
								// a second '.' end it but also begin the next one.
								if (ch != ' ') {
									if (ch != 'E' && ch != 'e') {
										switch (ch) {
											case ',':
												afterExponent = false;
												endOfNumber = true;
												break;
											case '-':
												// A minus sign starts a new number unless it follows an exponent
												if (index != segmentStart && !afterExponent) {
													afterExponent = false;
													endOfNumber = true;
													nextStartsHere = true;
													break;
												}
												afterExponent = false;
												break;
											case '.':
												// A second dot starts a new number
												if (!seenDot) {
													afterExponent = false;
													seenDot = true;
													break;
												}
												afterExponent = false;
												endOfNumber = true;
												nextStartsHere = true;
												break;
											default:
												afterExponent = false;
												break;
										}
									} else {
										afterExponent = true;
									}
								} else {
									afterExponent = false;
									endOfNumber = true;
								}

								if (endOfNumber) break;
							}

							// Consecutive separators give an empty range, which is skipped instead
							// of being parsed.
							if (segmentStart < index) {
								segmentValues[valueCount] = Float.parseFloat(segment.substring(segmentStart, index));
								valueCount++;
							}

							// When the terminator begins the next number, scanning resumes on it;
							// otherwise it is a separator and is stepped over.
							if (nextStartsHere) {
								segmentStart = index;
							} else {
								segmentStart = index + 1;
							}
						}

						values = copyFloatArray(segmentValues, valueCount);
					} catch (NumberFormatException e) {
						// Text such as "1e" inside "L1e,2" fails Float.parseFloat, and the error
						// is rethrown with the whole segment in the message.
						throw new RuntimeException(StringUtils.concat("error in parsing \"", segment, "\""), e);
					}
				} else {
					values = new float[0];
				}

				list.add(new PathNode(segment.charAt(0), values));
			}

			start = end;
		}

		// A single command character at the very end, such as a trailing "z", is never reached by
		// the loop because the loop exits as end reaches the length; this adds it with no values.
		// A one-character input such as "z" is handled here as well.
		if (end - start == 1 && start < pathData.length()) {
			list.add(new PathNode(pathData.charAt(start), new float[0]));
		}

		return (PathNode[])list.toArray(new PathNode[0]);
	}

	/**
	 * A character counts as a delimiter unless it is a digit, an ASCII letter, ':', DEL or above,
	 * or a control character other than tab. Returns the first index in [index, count) whose
	 * delimiter status equals condition, or count; with condition true, "06 Nov" scanned from 0
	 * returns 2.
	 */
	public static int skipPathDelimiters(int index, int count, String s, boolean condition) {
		int i = index;
		boolean condition2;

		while (i < count) {
			char c = s.charAt(i);
			if (c < ' ' && c != '\t' || c >= '\u007f') {
				condition2 = true;
			} else if ('0' <= c && c < ':') {
				condition2 = true;
			} else if ('a' <= c && c < '{') {
				condition2 = true;
			} else if ('A' <= c && c < '[') {
				condition2 = true;
			} else {
				condition2 = c == ':';
			}

			// XOR with true inverts the flag, so condition2 now means "is a delimiter".
			condition2 = condition2 ^ true;
			if (condition2 == condition) {
				return i;
			}
			i++;
		}

		return count;
	}

	/**
	 * Returns null for an unparseable timestamp; otherwise the local-date label from
	 * DateFormats.formatDay, which receives the today and yesterday strings, and the time from
	 * DateFormats.formatTime are combined by the day_time_format string.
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
	 * Answers only when the IDs "0" and "1" are both present and facing is 0 or 1; otherwise it
	 * returns null. For facing 1 it returns "1" only when camera "0" reports LENS_FACING 1, and
	 * for facing 0 it returns "0" only when camera "1" reports LENS_FACING 0.
	 */
	public static String findCameraIdForFacing(CameraWrapper cameras, Integer facing, List<String> cameraIds) throws CameraAccessError {
		if (facing == null) return null;
		if (!(cameraIds.contains("0") && cameraIds.contains("1"))) return null;
		if (facing.intValue() == 1) {
			return ((Integer) cameras.characteristicsOf("0").get(CameraCharacteristics.LENS_FACING)).intValue() == 1 ? "1" : null;
		}

		if (facing.intValue() != 0) return null;
		return ((Integer) cameras.characteristicsOf("1").get(CameraCharacteristics.LENS_FACING)).intValue() == 0 ? "0" : null;
	}

	/**
	 * Every element goes through PathNode's copy constructor, so the returned array holds new
	 * PathNode objects rather than the source references.
	 */
	public static PathNode[] deepCopyPathNodes(PathNode[] source) {
		PathNode[] result = new PathNode[source.length];
		for (int i = 0; i < source.length; i++) result[i] = new PathNode(source[i]);

		return result;
	}

	/**
	 * Only "ios" and "android", after trimming and lowercasing, get the smartphone icon; anything
	 * else, null included, gets the laptop icon.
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
	 * A Label is returned as its own text without a string resource; BrowserOnOs fills
	 * device_browser_on_os with browser then OS; UnknownDeviceDescription gives device_unknown;
	 * any other DeviceDescription type throws NoWhenBranchMatchedException.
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
	 * Finds the Application by unwrapping ContextWrapper base contexts from the application
	 * context down, then asks ViewFinder.findInstance for the cls instance tied to it. When no
	 * Application is found, including when getApplicationContext returns null, it throws
	 * IllegalStateException.
	 */
	public static final Object getApplicationScopedInstance(Context context, Class cls) {
		Intrinsics.checkNotNullParameter(context, "context");
		Application app = null;
		Context applicationContext = context.getApplicationContext();
		if (applicationContext instanceof Application) {
			app = (Application) applicationContext;
		} else {
			Object current = applicationContext;
			boolean found = false;

			while (true) {
				if (!(current instanceof ContextWrapper)) break;
				current = ((ContextWrapper) current).getBaseContext();
				if (current instanceof Application) {
					app = (Application) current;
					found = true;
					break;
				}
			}

			if (!found) {
				throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
			}
		}

		return ViewFinder.findInstance(cls, app);
	}

	/**
	 * When the attribute points at a resource, the color is loaded through getColor; otherwise the
	 * inline data value is used. An attribute that does not resolve returns defaultValue.
	 */
	public static int resolveColorAttr(Context context, int resId, int defaultValue) {
		TypedValue value = ViewFinder.resolveAttribute(context, resId);
		Integer colorValue = null;
		if (value != null) {
			int typeId = value.resourceId;
			if (typeId != 0) {
				colorValue = context.getColor(typeId);
			} else {
				colorValue = value.data;
			}
		}

		if (colorValue != null) return colorValue;
		return defaultValue;
	}

	/**
	 * Same resolution as resolveColorAttr, but a missing attribute throws, and the view's class
	 * name is passed to the resolver for its error.
	 */
	public static int resolveViewColorAttr(View view, int attr) {
		Context context = view.getContext();
		TypedValue value = ViewFinder.resolveAttributeOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
		int typeId = value.resourceId;
		if (typeId != 0) {
			return context.getColor(typeId);
		}

		return value.data;
	}

	/**
	 * Looks up a cache keyed by Resources and Theme, then by resource id; a hit is used only while
	 * the stored configuration and theme hash still match, and a stale entry is removed. The lock
	 * is not held while inflating, so two threads can inflate the same id, and the later append
	 * simply stores its own result.
	 */
	public static ColorStateList loadColorStateList(Context context, int colorResId) {
		Resources resources = context.getResources();
		Resources.Theme theme = context.getTheme();
		ResourcesKey key = new ResourcesKey(resources, theme);
		Object lock = ColorStateListCache.lock;
		synchronized (lock) {
			SparseArray<CachedColorStateList> cachedState = (SparseArray) ColorStateListCache.cache.get(key);
			if (cachedState != null && cachedState.size() > 0) {
				CachedColorStateList cached = (CachedColorStateList) cachedState.get(colorResId);
				if (cached != null) {
					if (!cached.configuration.equals(resources.getConfiguration()) || (theme == null && cached.themeHash != 0) || (theme != null && cached.themeHash != theme.hashCode())) {
						cachedState.remove(colorResId);
					} else {
						return cached.colorStateList;
					}
				}
			}
		}

		// The TypedValue is per thread and reused across calls, so getValue overwrites it on every
		// call.
		ThreadLocal<TypedValue> typedValueHolder = ColorStateListCache.typedValueCache;
		TypedValue value = typedValueHolder.get();
		if (value == null) {
			value = new TypedValue();
			typedValueHolder.set(value);
		}

		resources.getValue(colorResId, value, true);
		ColorStateList colorStateList = null;
		// Plain color values (the color int types 28..31) are left to the framework
		if (value.type < 28 || value.type > 31) {
			XmlResourceParser parser = resources.getXml(colorResId);
			try {
				colorStateList = ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
			} catch (Exception e) {
				Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
			} finally {
				parser.close();
			}
		}

		if (colorStateList != null) {
			synchronized (lock) {
				SparseArray<CachedColorStateList> cachedState = (SparseArray) ColorStateListCache.cache.get(key);
				if (cachedState == null) {
					cachedState = new SparseArray<>();
					ColorStateListCache.cache.put(key, cachedState);
				}

				// The entry records the configuration and theme it was built under, which the
				// lookup above compares before reusing it.
				cachedState.append(colorResId, new CachedColorStateList(colorStateList, key.resources.getConfiguration(), theme));
			}
		} else {
			// Plain color values and failed inflations go to the framework's getColorStateList and
			// are not cached here.
			return resources.getColorStateList(colorResId, theme);
		}

		return (ColorStateList)colorStateList;
	}

	/**
	 * Subclasses must implement this and onResult; they are the class's only abstract and only
	 * instance members.
	 */
	public abstract void onFailure(Throwable error);

	public abstract void onResult(Callback result);

	// Throws any Throwable without declaring checked exceptions
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The type parameter is inferred as an unchecked exception at the call site, so a checked
		// throwable is thrown as is without a throws clause; the RuntimeException return type lets
		// callers write throw rethrowUnchecked(t).
		throw (T) thrown;
	}
}
