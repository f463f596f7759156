package app.calendar;

/**
 * Plain holder for a date; the fourth constructor argument is not stored.
 */
public final class DateUtils2 {
	public final int year;
	public final int month;
	public final int day;

	public DateUtils2(int year, int month, int day, int ignored) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public static int daysInMonth(int month, int year) {
		// Month 0, asked for as January - 1, is December.
		// Only February and the 30-day months reach this branch; February gets 29 days whenever
		// the year divides by 4.
		if (month != 0 && month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) {
			if (month == 2) {
				return year % 4 == 0 ? 29 : 28;
			}
			return 30;
		}
		return 31;
	}

	// Day count from a fixed epoch, counting March as the first month of the year
	public static int dayNumber(int year, int month, int day) {
		// March becomes 0; January and February become 10 and 11, so they count toward the
		// previous year.
		int shiftedMonth = (month + 9) % 12;
		int adjustedYear = year - (shiftedMonth / 10);
		// (shiftedMonth * 306 + 5) / 10 gives the days before the month, e.g. April (1) gives 31,
		// May (2) gives 61.
		return (day + ((((adjustedYear * 365) + (adjustedYear / 4)) - (adjustedYear / 100)) + (adjustedYear / 400)) + (((shiftedMonth * 306) + 5) / 10)) - 1;
	}
}
