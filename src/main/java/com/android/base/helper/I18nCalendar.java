/*
 * Wraps a mutable java.util.Calendar in a chainable helper that reads date fields, shifts by fixed
 * millisecond spans, compares instants and formats text in the default locale. Setters and shifts
 * go through set(long), which returns this so calls chain, and every reader uses the same calendar
 * field. Period turns a signed millisecond difference into an absolute length plus a past or
 * future sign, and lRelative uses it to build phrases such as three hours ago. WeekDay wraps the
 * Calendar.DAY_OF_WEEK number for weekday tests and names. The static helpers format raw
 * millisecond values without needing an instance.
 */
package com.android.base.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.android.base.R;
import com.android.base.utils.Str;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 国际化日历，但主要应用还是中国人的日历应用。
 */
public class I18nCalendar {
	/**
	 * These fixed-length spans drive all shifting and Period arithmetic. The long literal keeps
	 * the products in long range.
	 */
	public static final long MILLISECONDS_OF_MINUTE = 60l * 1000;
	public static final long MILLISECONDS_OF_SECOND = 1000l;
	public static final long MILLISECONDS_OF_HOUR = 60 * MILLISECONDS_OF_MINUTE;
	public static final long MILLISECONDS_OF_DAY = 24 * MILLISECONDS_OF_HOUR;
	public static final long MILLISECONDS_OF_WEEK = 7 * MILLISECONDS_OF_DAY;
	/**
	 * A month counts as 30 days and a year as 365, so Period.months() and years() are rough
	 * counts. For example, 366 days gives years() of 1.
	 */
	public static final long MILLISECONDS_OF_MONTH = 30 * MILLISECONDS_OF_DAY;
	public static final long MILLISECONDS_OF_YEAR = 365 * MILLISECONDS_OF_DAY;

	// ////////////////////////////////////
	// 类创建
	// ////////////////////////////////////
	public static Calendar defaultCalendar() {
		// Returns a new Calendar for the default time zone and locale, set to the current moment.
		return Calendar.getInstance();
	}

	public static I18nCalendar now() {
		return new I18nCalendar();
	}

	public static Period period(long milliseconds) {
		return new Period(milliseconds);
	}

	/**
	 * Returns the live calendar, so any edit made through it changes this instance.
	 */
	public Calendar calendar() {
		return calendar;
	}

	public Date date() {
		return calendar.getTime();
	}

	/**
	 * The calendar is created on first use because the long and Date constructors call set before
	 * the field has been assigned.
	 */
	public I18nCalendar set(long milliseconds) {
		if (null == calendar) {
			calendar = defaultCalendar();
		}
		calendar.setTimeInMillis(milliseconds);

		return this;
	}

	public I18nCalendar set(int seconds) {
		// Widens to long before multiplying so that large second counts do not overflow int. For
		// example, 2,000,000,000 s becomes 2,000,000,000,000 ms.
		return set((long) seconds * 1000);
	}

	public I18nCalendar setNow() {
		return set(defaultCalendar().getTimeInMillis());
	}

	/**
	 * Parses in the default locale. On a ParseException the stack trace is printed, the stored
	 * time stays unchanged and this is still returned.
	 */
	public I18nCalendar parse(String date, String format) {
		try {
			return set(new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return this;
	}

	public long parseDate2ms(String date) {
		return parseDate2ms(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Any failure, including a null date or a bad pattern, returns 0, so a failure cannot be told
	 * apart from the epoch.
	 */
	public long parseDate2ms(String date, String format) {
		try {
			return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	private Calendar calendar;

	/**
	 * 构造入口
	 */
	public I18nCalendar() {
		calendar = defaultCalendar();
	}

	public I18nCalendar(long milliseconds) {
		set(milliseconds);
	}

	public I18nCalendar(Date date) {
		set(date.getTime());
	}

	// ////////////////////////////////////
	// 基础信息获取
	// ////////////////////////////////////

	public int year() {
		return calendar.get(Calendar.YEAR);
	}

	public int month() {
		// Calendar.MONTH is zero-based, so the + 1 makes January come back as 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int day() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int hour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int minute() {
		return calendar.get(Calendar.MINUTE);
	}

	public int second() {
		return calendar.get(Calendar.SECOND);
	}

	public int millisecond() {
		return calendar.get(Calendar.MILLISECOND);
	}

	public int dayOfYear() {
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public WeekDay dayOfWeek() {
		return new WeekDay(calendar.get(Calendar.DAY_OF_WEEK));
	}

	public int seconds() {
		// Integer division drops the sub-second part before the value is cast to int.
		return (int) (milliseconds() / 1000);
	}

	public long milliseconds() {
		return calendar.getTimeInMillis();
	}

	// ////////////////////////////////////
	// 计算
	// ////////////////////////////////////
	public I18nCalendar daysBefore(int distance) {
		// Subtracts whole 24-hour spans from the instant rather than stepping calendar days. The
		// product is computed in long, and a negative distance moves forward, which the ...After
		// methods rely on.
		return set(milliseconds() - distance * MILLISECONDS_OF_DAY);
	}

	public I18nCalendar daysAfter(int distance) {
		// Negating and delegating keeps one implementation per unit. For example, daysAfter(2)
		// becomes daysBefore(-2).
		distance *= -1;
		return daysBefore(distance);
	}

	public I18nCalendar hoursBefore(int distance) {
		return set(milliseconds() - distance * MILLISECONDS_OF_HOUR);
	}

	public I18nCalendar hoursAfter(int distance) {
		distance *= -1;
		return hoursBefore(distance);
	}

	public I18nCalendar minutesBefore(int distance) {
		return set(milliseconds() - distance * MILLISECONDS_OF_MINUTE);
	}

	public I18nCalendar minutesAfter(int distance) {
		distance *= -1;
		return minutesBefore(distance);
	}

	public I18nCalendar secondsBefore(int distance) {
		return set(milliseconds() - distance * MILLISECONDS_OF_SECOND);
	}

	public I18nCalendar secondsAfter(int distance) {
		distance *= -1;
		return secondsBefore(distance);
	}

	// ////////////////////////////////////
	// 判断
	// ////////////////////////////////////
	public boolean earlierThan(long other) {
		return milliseconds() < other;
	}

	public boolean earlierThan(I18nCalendar other) {
		return earlierThan(other.milliseconds());
	}

	public boolean laterThan(long other) {
		return milliseconds() > other;
	}

	public boolean laterThan(I18nCalendar other) {
		return laterThan(other.milliseconds());
	}

	public boolean notEarlierThan(long other) {
		// This is the same as >= on the millisecond value.
		return laterThan(other) || is(other);
	}

	public boolean notEarlierThan(I18nCalendar other) {
		return notEarlierThan(other.milliseconds());
	}

	public boolean notLaterThan(long other) {
		return earlierThan(other) || is(other);
	}

	public boolean notLaterThan(I18nCalendar other) {
		return notLaterThan(other.milliseconds());
	}

	public boolean between(long startMilliseconds, long endMilliseconds) {
		// The start is inclusive and the end exclusive. For start 1000 and end 2000, 1000 is
		// inside and 2000 is not.
		return notEarlierThan(startMilliseconds) && earlierThan(endMilliseconds);
	}

	public boolean between(I18nCalendar start, I18nCalendar end) {
		return notEarlierThan(start.milliseconds()) && earlierThan(end.milliseconds());
	}

	public boolean is(long other) {
		return milliseconds() == other;
	}

	public boolean isSameYear(I18nCalendar other) {
		return year() == other.year();
	}

	public boolean isSameMonth(I18nCalendar other) {
		return isSameYear(other) && month() == other.month();
	}

	public boolean isSameDay(I18nCalendar other) {
		// Matching year and day-of-year identifies a single calendar date in this calendar's zone.
		return isSameYear(other) && dayOfYear() == other.dayOfYear();
	}

	public boolean isCurrentYear() {
		return isSameYear(new I18nCalendar());
	}

	public boolean isCurrentMonth() {
		return isSameMonth(new I18nCalendar());
	}

	public boolean isToday() {
		return isSameDay(new I18nCalendar());
	}

	public boolean isYesterday() {
		// Builds a fresh calendar at the current moment and moves it back 24 hours, so the answer
		// depends on when the call is made.
		return isSameDay(new I18nCalendar().daysBefore(1));
	}

	public boolean isTheDayBeforeYesterday() {
		return isSameDay(new I18nCalendar().daysBefore(2));
	}

	public boolean isTomorrow() {
		return isSameDay(new I18nCalendar().daysAfter(1));
	}

	public boolean isTheDayAfterTomorrow() {
		return isSameDay(new I18nCalendar().daysAfter(2));
	}

	public boolean isAm() {
		// hour() runs from 0 to 23, so midnight counts as AM and noon as PM.
		int hour = hour();
		return hour >= 0 && hour < 12;
	}

	public boolean isPm() {
		int hour = hour();
		return 12 <= hour && hour < 24;
	}

	// ////////////////////////////////////
	// 间隔信息
	// ////////////////////////////////////
	public Period periodFrom(long other) {
		// The result is positive, and so a future Period, when this instant is after other.
		// periodTo gives the opposite sign.
		return new Period(milliseconds() - other);
	}

	public Period periodTo(long other) {
		return new Period(other - milliseconds());
	}

	// ////////////////////////////////////
	// 内容输出
	// ////////////////////////////////////
	
	// 毫秒转日期字符串，默认格式：yyyy-MM-dd HH:mm:ss
	public static String milliseconds2Date(long time) {
		return milliseconds2Date(time, null);
	}

	public static String milliseconds2Date(long time, String format) {
		// A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss. The one-argument
		// SimpleDateFormat constructor uses the default locale.
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(time));
	}
	
	/**
	 * Base formatter for the l* methods. It formats the stored instant with the given pattern in
	 * the default locale.
	 */
	public String l(String format) {
		return new SimpleDateFormat(format, Locale.getDefault()).format(date());
	}

	public String lTimeAmPm() {
		// Uses the 12-hour hh pattern and appends AM or PM based on hour(). For example, 13:05
		// renders as 01:05PM.
		return l("hh:mm") + (isAm() ? AM : PM);
	}

	public String lTimeShort() {
		return l("HH:mm");
	}

	public String lDateDotted() {
		return l("yyyy.MM.dd");
	}

	public String lDateDashed() {
		return l("yyyy-MM-dd");
	}

	public String lDateDashed1() {
		return l("yyyy/MM/dd");
	}

	public String lTimeDashed() {
		return l("yyyy-MM-dd HH:mm:ss");
	}

	public String lDateDay() {
		return l("dd");
	}

	public String lDateDayShort() {
		return l("d");
	}

	public String lDateHumanYueRi(Resources resources) {
		// Checks the five named days around today first. Otherwise it fills the yue_ri string with
		// the month and day padded to two digits, so 3 and 7 become 03 and 07.
		if (isToday()) {
			return resources.getString(R.string.today);
		} else if (isTomorrow()) {
			return resources.getString(R.string.tomorrow);
		} else if (isTheDayAfterTomorrow()) {
			return resources.getString(R.string.the_day_after_tomorrow);
		} else if (isYesterday()) {
			return resources.getString(R.string.yestoday);
		} else if (isTheDayBeforeYesterday()) {
			return resources.getString(R.string.the_day_before_yestoday);
		} else {
			return resources.getString(R.string.yue_ri,
					Str.padBefore(month(), 2, PAD),
					Str.padBefore(day(), 2, PAD));
		}
	}

	public String lDateHumanMonth(Resources resources) {
		return resources.getString(lDateHumanMonthResId());
	}

	public int lDateHumanMonthResId() {
		// month() is always 1 to 12, so the default branch serves December.
		switch (month()) {
		case 1:
			return R.string.month_1;
		case 2:
			return R.string.month_2;
		case 3:
			return R.string.month_3;
		case 4:
			return R.string.month_4;
		case 5:
			return R.string.month_5;
		case 6:
			return R.string.month_6;
		case 7:
			return R.string.month_7;
		case 8:
			return R.string.month_8;
		case 9:
			return R.string.month_9;
		case 10:
			return R.string.month_10;
		case 11:
			return R.string.month_11;
		default:
			return R.string.month_12;
		}
	}

	public int lDateHumanMonthShortResId() {
		switch (month()) {
		case 1:
			return R.string.month_1_short;
		case 2:
			return R.string.month_2_short;
		case 3:
			return R.string.month_3_short;
		case 4:
			return R.string.month_4_short;
		case 5:
			return R.string.month_5_short;
		case 6:
			return R.string.month_6_short;
		case 7:
			return R.string.month_7_short;
		case 8:
			return R.string.month_8_short;
		case 9:
			return R.string.month_9_short;
		case 10:
			return R.string.month_10_short;
		case 11:
			return R.string.month_11_short;
		default:
			return R.string.month_12_short;
		}
	}

	public int lDateHumanMonthTraditioanlResId() {
		switch (month()) {
		case 1:
			return R.string.month_1_traditional;
		case 2:
			return R.string.month_2_traditional;
		case 3:
			return R.string.month_3_traditional;
		case 4:
			return R.string.month_4_traditional;
		case 5:
			return R.string.month_5_traditional;
		case 6:
			return R.string.month_6_traditional;
		case 7:
			return R.string.month_7_traditional;
		case 8:
			return R.string.month_8_traditional;
		case 9:
			return R.string.month_9_traditional;
		case 10:
			return R.string.month_10_traditional;
		case 11:
			return R.string.month_11_traditional;
		default:
			return R.string.month_12_traditional;
		}
	}

	public String lDateTime() {
		return l("yyyy-MM-dd HH:mm");
	}

	public String lAndroid(Context context, int format) {
		// format is a set of DateUtils.FORMAT_* flags, passed straight to
		// DateUtils.formatDateTime.
		return DateUtils.formatDateTime(context,
				milliseconds(), format);
	}

	public String lRelative(Resources resources) {
		// The difference is this instant minus now, so a later time gives a future Period and an
		// earlier one a past Period.
		Period p = period(milliseconds() - Calendar.getInstance().getTimeInMillis());

		int value = 0, resId = R.string.nothing;

		// Each condition assigns value before testing it, so value ends as the first non-zero unit
		// from years down to seconds. Because days is tested before hours, the hour count reached
		// here is under 24. For example, three hours ago gives -10,800,000 ms, with years and days
		// 0 and hours 3, producing 3 + hour + ago.
		if ((value = p.years()) > 0) {
			resId = R.string.year;
		} else if ((value = p.days()) > 0) {
			resId = R.string.day;
		} else if ((value = p.hours()) > 0) {
			resId = R.string.hour;
		} else if ((value = p.minutes()) > 0) {
			resId = R.string.minute;
		} else if ((value = p.seconds()) > 0) {
			resId = R.string.second;
		}

		// When every unit is 0, meaning less than one second away, right_now is returned instead
		// of a count.
		return value == 0 ? resources.getString(R.string.right_now) : (value
				+ resources.getString(resId) + resources
				.getString(p.past() ? R.string.ago : R.string.later));
	}

	private static final int DIGITS_TIME = 2;
	private static final String SEPERATOR_TIME = ":";
	private static final String AM = "AM";
	private static final String PM = "PM";
	private static final String PAD = "0";

	public static String timeHMS(long time) {
		// Hours are not capped at 24. For example, 3,723,000 ms splits into 1, 2 and 3 and formats
		// as 01:02:03.
		int hour = (int) (time / MILLISECONDS_OF_HOUR);
		int min = (int) (time % MILLISECONDS_OF_HOUR / MILLISECONDS_OF_MINUTE);
		int sec = (int) (time % MILLISECONDS_OF_MINUTE / MILLISECONDS_OF_SECOND);
		return append0Incase(hour) + SEPERATOR_TIME + append0Incase(min) + SEPERATOR_TIME + append0Incase(sec);
	}

	public static String timeMS(long time) {
		// Whole hours are dropped, so 3,723,000 ms formats as 02:03.
		int min = (int) (time % MILLISECONDS_OF_HOUR / MILLISECONDS_OF_MINUTE);
		int sec = (int) (time % MILLISECONDS_OF_MINUTE / MILLISECONDS_OF_SECOND);
		return append0Incase(min) + SEPERATOR_TIME + append0Incase(sec);
	}

	public static String append0Incase(int t) {
		// Values below 10 get one leading zero, so 7 becomes 07 and 12 stays 12.
		return (t < 10 ? PAD : "") + t;
	}

	/**
	 * An immutable length of time. The constructor stores the absolute value and records the
	 * direction separately, treating zero as future. Each whole-unit getter divides the full
	 * length, except minutes() and seconds(), which first take the remainder within the hour or
	 * the minute.
	 */
	public static class Period {
		private static final int FUTURE = 1;
		private static final int PAST = -1;

		private long milliseconds;
		private int sign;

		public Period(long milliseconds) {
			if (milliseconds >= 0) {
				this.milliseconds = milliseconds;
				this.sign = FUTURE;
			} else {
				this.milliseconds = Math.abs(milliseconds);
				this.sign = PAST;
			}
		}

		public long milliseconds() {
			return milliseconds;
		}

		public int years() {
			return (int) (milliseconds / MILLISECONDS_OF_YEAR);
		}

		public int months() {
			return (int) (milliseconds / MILLISECONDS_OF_MONTH);
		}

		public int weeks() {
			return (int) (milliseconds / MILLISECONDS_OF_WEEK);
		}

		public int days() {
			return (int) (milliseconds / MILLISECONDS_OF_DAY);
		}

		public int hours() {
			// Returns total hours, not hours within a day. For example, 90,061,000 ms (1 day, 1 h,
			// 1 min, 1 s) gives 25 here, while minutes() and seconds() each give 1.
			return (int) (milliseconds / MILLISECONDS_OF_HOUR);
		}

		public int minutes() {
			return (int) (milliseconds % MILLISECONDS_OF_HOUR / MILLISECONDS_OF_MINUTE);
		}

		public int seconds() {
			return (int) (milliseconds % MILLISECONDS_OF_MINUTE / MILLISECONDS_OF_SECOND);
		}

		public boolean past() {
			return PAST == sign;
		}

		public boolean future() {
			return FUTURE == sign;
		}

		public boolean within(long milliseconds) {
			// Compares the absolute length with an inclusive bound, so direction is ignored.
			return milliseconds() <= milliseconds;
		}

		public boolean withinOneDay() {
			return milliseconds <= MILLISECONDS_OF_DAY;
		}

		public boolean withinOneFutureDay() {
			return withinOneDay() && future();
		}

		public boolean withinOnePastDay() {
			return withinOneDay() && past();
		}

		public String l() {
			// DateUtils.formatElapsedTime expects seconds, hence the division by 1000.
			return DateUtils.formatElapsedTime(milliseconds / 1000);
		}

		public String lShort() {
			// Uses total hours, so a span longer than a day renders as, for example, 25:01.
			return Str.padBefore(hours(), 2, PAD) + SEPERATOR_TIME
					+ Str.padBefore(minutes(), 2, PAD);
		}

		public String lLong() {
			return lShort() + SEPERATOR_TIME + Str.padBefore(seconds(), 2, PAD);
		}
	}

	/**
	 * Holds a Calendar.DAY_OF_WEEK value, where Sunday is 1 and Saturday is 7.
	 */
	public static class WeekDay {
		private int day;

		public WeekDay(int dayOfWeek) {
			this.day = dayOfWeek;
		}

		public int day() {
			return day;
		}

		public int index() {
			// Zero-based position, with Sunday at 0.
			return day - 1;
		}

		public String lLong(Resources resources) {
			int resId = 0;
			// Only the values 1 to 7 select a string; any other value leaves resId at 0.
			switch (day) {
			case 1:
				resId = R.string.sunday;
				break;
			case 2:
				resId = R.string.monday;
				break;
			case 3:
				resId = R.string.tuesday;
				break;
			case 4:
				resId = R.string.wednesday;
				break;
			case 5:
				resId = R.string.thursday;
				break;
			case 6:
				resId = R.string.friday;
				break;
			case 7:
				resId = R.string.saturday;
				break;
			default:
				break;
			}

			return resources.getString(resId);
		}

		public boolean isSunday() {
			return same(1);
		}

		public boolean isMonday() {
			return same(2);
		}

		public boolean isTuesday() {
			return same(3);
		}

		public boolean isWednesday() {
			return same(4);
		}

		public boolean isThursday() {
			return same(5);
		}

		public boolean isFriday() {
			return same(6);
		}

		public boolean isSaturday() {
			return same(7);
		}

		private boolean same(int day) {
			return this.day == day;
		}
	}
}
