package app.chat2;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

/**
 * Shared date and time formatting. Server timestamps arrive as ISO-8601 strings; everything shown
 * is taken in the device's default time zone and locale at the moment of the call, so a language
 * or zone change applies to the next bind without a restart. Times follow {@link #is24Hour}, which
 * BaseThemedActivity sets from the device's 12/24-hour setting before the UI is built.
 *
 * <p>The e-mail helpers live here too: an address shown on screen keeps its first character and
 * its domain, e.g. "jane.doe@example.com" reads "j•••@example.com".
 */
public final class DateFormats {
    /** True for "14:05", false for "2:05 PM". */
    public static volatile boolean is24Hour = true;

    /** Localized medium date, e.g. "16 Dec 2026" or "Dec 16, 2026". */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    public static final DateTimeFormatter formatter = FORMATTER;
    public static final DateTimeFormatter dateFormatter = FORMATTER;
    public static final DateTimeFormatter DEFAULT_FORMATTER = FORMATTER;

    /** 24-hour clock time, e.g. "14:05". {@link #formatTime} picks the 12-hour form when needed. */
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT);
    public static final DateTimeFormatter TIME_FORMAT = TIME_FORMATTER;

    /** The server's timestamp form, e.g. "2026-12-16T10:40:00.123+00:00". */
    public static final DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private static final String MASK = "\u2022\u2022\u2022";

    private DateFormats() {
    }

    // ---------------------------------------------------------------------------------------------
    // Parsing

    /**
     * Parses a server timestamp. Accepts an instant ("...Z"), a time with an offset, a local date
     * and time (taken as UTC, with 'T' or a space between date and time) and a bare date (UTC
     * midnight). Null, blank or unparseable text gives null.
     */
    public static Instant parseInstant(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.length() > 10 && s.charAt(10) == ' ') {
            s = s.substring(0, 10) + 'T' + s.substring(11);
        }
        try {
            return Instant.parse(s);
        } catch (DateTimeException ignored) {
        }
        try {
            return OffsetDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant();
        } catch (DateTimeException ignored) {
        }
        try {
            return ZonedDateTime.parse(s, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant();
        } catch (DateTimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC);
        } catch (DateTimeException ignored) {
        }
        try {
            return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay(ZoneOffset.UTC).toInstant();
        } catch (DateTimeException ignored) {
        }
        return null;
    }

    /** Same as {@link #parseInstant}. */
    public static Instant parse(String text) {
        return parseInstant(text);
    }

    /** Same as {@link #parseInstant}. */
    public static Instant toInstant(String text) {
        return parseInstant(text);
    }

    /** Same as {@link #parseInstant}; used as the grouping key of date-grouped lists. */
    public static Instant formatTimestamp(String text) {
        return parseInstant(text);
    }

    // ---------------------------------------------------------------------------------------------
    // Times and dates

    /** Clock time in the device zone: "14:05", or "2:05 PM" when the device uses 12 hours. */
    public static String formatTime(Instant instant) {
        return formatTime(instant.atZone(ZoneId.systemDefault()));
    }

    /** Same as {@link #formatTime(Instant)}. */
    public static String timeLabel(Instant instant) {
        return formatTime(instant);
    }

    /** Localized medium date, e.g. "Dec 16, 2026". */
    public static String formatDate(LocalDate date) {
        return FORMATTER.withLocale(Locale.getDefault()).format(date);
    }

    /** Medium date and clock time in the device zone, e.g. "Dec 16, 2026, 14:05". */
    public static String formatDate(Instant instant) {
        ZonedDateTime at = instant.atZone(ZoneId.systemDefault());
        return formatDate(at.toLocalDate()) + ", " + formatTime(at);
    }

    /**
     * Medium date of a server timestamp. A bare date ("2026-12-16") is shown as that calendar
     * day; a full timestamp as its day in the device zone. Null gives "", and text that does not
     * parse is returned as it is.
     */
    public static String formatDate(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        if (s.length() == 10) {
            try {
                return formatDate(LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE));
            } catch (DateTimeException ignored) {
            }
        }
        Instant instant = parseInstant(s);
        if (instant == null) {
            return text;
        }
        return formatDate(instant.atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** Same as {@link #formatDate(String)}. */
    public static String format(String text) {
        return formatDate(text);
    }

    /**
     * A moment near now: only the clock time when it falls on today in the device zone, otherwise
     * the medium date and the time.
     */
    public static String format(Instant instant) {
        ZonedDateTime at = instant.atZone(ZoneId.systemDefault());
        if (at.toLocalDate().equals(LocalDate.now(ZoneId.systemDefault()))) {
            return formatTime(at);
        }
        return formatDate(at.toLocalDate()) + ", " + formatTime(at);
    }

    /** Same as {@link #format(Instant)}. */
    public static String formatInstant(Instant instant) {
        return format(instant);
    }

    /**
     * Section header for a calendar day: the today or yesterday label, otherwise the day and month
     * ("16 December"), with the year added for other years.
     */
    public static String formatDay(LocalDate date, String today, String yesterday) {
        LocalDate now = LocalDate.now(ZoneId.systemDefault());
        if (date.equals(now)) {
            return today;
        }
        if (date.equals(now.minusDays(1L))) {
            return yesterday;
        }
        String pattern = date.getYear() == now.getYear() ? "d MMMM" : "d MMMM yyyy";
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(date);
    }

    /** Same as {@link #formatDay}. */
    public static String formatDayLabel(LocalDate date, String today, String yesterday) {
        return formatDay(date, today, yesterday);
    }

    /** Same as {@link #formatDay}. */
    public static String dayLabel(LocalDate date, String today, String yesterday) {
        return formatDay(date, today, yesterday);
    }

    // ---------------------------------------------------------------------------------------------
    // List timestamps

    /**
     * Short timestamp for list rows: the time for today, the yesterday label, the short weekday
     * within the last week, day and month within this year, else the short numeric date.
     */
    public static String formatRelative(long epochMs, String yesterday) {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime at = Instant.ofEpochMilli(epochMs).atZone(zone);
        LocalDate date = at.toLocalDate();
        LocalDate today = LocalDate.now(zone);
        Locale locale = Locale.getDefault();
        if (date.equals(today)) {
            return formatTime(at);
        }
        if (date.equals(today.minusDays(1L))) {
            return yesterday;
        }
        if (date.isBefore(today) && date.isAfter(today.minusDays(7L))) {
            return DateTimeFormatter.ofPattern("EEE", locale).format(date);
        }
        if (date.getYear() == today.getYear()) {
            return DateTimeFormatter.ofPattern("d MMM", locale).format(date);
        }
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale).format(date);
    }

    /** {@link #formatRelative(long, String)} of a server timestamp; null or unparseable gives "". */
    public static String formatRelative(String timestamp, String yesterday) {
        Instant instant = parseInstant(timestamp);
        return instant == null ? "" : formatRelative(instant.toEpochMilli(), yesterday);
    }

    /** Same as {@link #formatRelative(String, String)}. */
    public static String formatLastMessage(String timestamp, String yesterday) {
        return formatRelative(timestamp, yesterday);
    }

    /** Same as {@link #formatRelative(String, String)}. */
    public static String formatClockTime(String timestamp, String yesterday) {
        return formatRelative(timestamp, yesterday);
    }

    /**
     * Day and time of one moment: the time alone for today, "Yesterday, 14:05", "16 Dec, 14:05"
     * within this year, else the medium date and the time.
     */
    public static String formatRelativeDate(long epochMs, String yesterday) {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime at = Instant.ofEpochMilli(epochMs).atZone(zone);
        LocalDate date = at.toLocalDate();
        LocalDate today = LocalDate.now(zone);
        String time = formatTime(at);
        if (date.equals(today)) {
            return time;
        }
        if (date.equals(today.minusDays(1L))) {
            return yesterday + ", " + time;
        }
        if (date.getYear() == today.getYear()) {
            return DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()).format(date) + ", " + time;
        }
        return formatDate(date) + ", " + time;
    }

    /** Same as {@link #formatRelativeDate}. */
    public static String formatTimestamp(long epochMs, String yesterday) {
        return formatRelativeDate(epochMs, yesterday);
    }

    // ---------------------------------------------------------------------------------------------
    // E-mail addresses

    /**
     * Hides the local part of an address but its first character: "jane.doe@example.com" gives
     * "j•••@example.com". Text without a local part and a domain is returned trimmed but otherwise
     * as it is.
     */
    public static String maskEmail(String email) {
        String s = email.trim();
        int at = s.lastIndexOf('@');
        if (at <= 0 || at == s.length() - 1) {
            return s;
        }
        return s.substring(0, s.offsetByCodePoints(0, 1)) + MASK + s.substring(at);
    }

    /** Same as {@link #maskEmail}. */
    public static String formatEmail(String email) {
        return maskEmail(email);
    }

    /** Same as {@link #maskEmail}. */
    public static String asMail(String email) {
        return maskEmail(email);
    }

    private static String formatTime(ZonedDateTime at) {
        String pattern = is24Hour ? "HH:mm" : "h:mm a";
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(at);
    }
}
