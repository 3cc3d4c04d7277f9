/*
 * Turns a numeric importance level into a drawable resource id. getImportLabel uses the level (0
 * through 4) to pick one of five string resource ids held in the static fields. It reads that
 * string from the supplied Resources and parses it into Im_enum through fromString. It then
 * returns the drawable whose constant matches that parsed value. Beyond those fields there is no
 * shared state and no required call order.
 */
package com.bq;

import android.content.res.Resources;

public class Importance {

	public Importance() {
		super();
	}

	/**
	 * String resource ids, despite the _png suffix, one per level: urgent for 0, high for 1, mid
	 * for 2, low for 3 and wait for 4. They are static but not final, so assigning another id
	 * changes which string every later getImportLabel call reads.
	 */
	static int urgent_png = R.string.e_hurry;
	static int high_png = R.string.e_high;
	static int mid_png = R.string.e_mid;
	static int low_png = R.string.e_low;
	static int wait_png = R.string.e_wait;

	/**
	 * Lists every value the level strings can be recognised as; fromString matches by exact
	 * constant name, so a resource string must equal a constant's spelling and case.
	 */
	public enum Im_enum {
		NOVALUE, j_high, j_hurry, j_low, j_mid, j_wait, e_high, e_hurry, e_low, e_mid, e_wait, f_high, f_hurry, f_low, f_mid, f_wait, d_high, d_hurry, d_low, d_mid, d_wait, s_high, s_hurry,
		s_low, s_mid, s_wait, c_high, c_hurry, c_low, c_mid, c_wait, k_high, k_hurry, k_low, k_mid, k_wait;

		/**
		 * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
		 * null, and both are caught here, so callers always get a constant. For example, "e_mid"
		 * gives e_mid, while "E_MID" or an empty string gives NOVALUE.
		 */
		public static Im_enum fromString(String str) {
			try {
				return valueOf(str);
			} catch (Exception ex) {
				return NOVALUE;
			}
		}
	};

	/**
	 * Returns a drawable id for the level, or 0 when nothing matches. Only constants of the
	 * matching level set a result: with importance 1 and the high string reading "f_high", the
	 * result is R.drawable.f_high, but if that string read "f_low" the result stays 0. For levels
	 * 0 to 4 res is dereferenced, so it must not be null there.
	 */
	static int getImportLabel(int importance, Resources res) {

		// 0 is the result of every unmatched path, including NOVALUE and levels outside 0 to 4.
		int color = 0;

		switch (importance) {
		case 0:
			switch (Im_enum.fromString( res.getString(urgent_png) ) ) {
			case d_hurry:
				color = R.drawable.d_hurry;
				break;
			case j_hurry:
				color = R.drawable.j_hurry;
				break;
			case s_hurry:
				color = R.drawable.s_hurry;
				break;
			case e_hurry:
				color = R.drawable.e_hurry;
				break;
			case c_hurry:
				color = R.drawable.c_hurry;
				break;
			case k_hurry:
				color = R.drawable.k_hurry;
				break;
			case f_hurry:
				color = R.drawable.f_hurry;
				break;
			// NOVALUE and the constants of other levels are listed only to leave the result at 0;
			// a new prefix needs its own assigning case above this group to produce a drawable.
			case NOVALUE:
				break;
			case d_high:
				break;
			case d_mid:
				break;
			case d_wait:
				break;
			case e_high:
				break;
			case e_low:
				break;
			case e_mid:
				break;
			case e_wait:
				break;
			case f_high:
				break;
			case f_low:
				break;
			case f_mid:
				break;
			case f_wait:
				break;
			case d_low:
				break;
			case j_high:
				break;
			case j_low:
				break;
			case j_mid:
				break;
			case j_wait:
				break;
			case k_high:
				break;
			case k_low:
				break;
			case k_mid:
				break;
			case k_wait:
				break;
			case s_high:
				break;
			case s_low:
				break;
			case s_mid:
				break;
			case s_wait:
				break;
			case c_high:
				break;
			case c_low:
				break;
			case c_mid:
				break;
			case c_wait:
				break;
			default:
				break;
			}
			// Without this break control would fall into case 1, read the high string and could
			// overwrite the result.
			break;

		// Level 1 reads the high string and only *_high constants give a drawable.
		case 1:
			switch (Im_enum.fromString( res.getString(high_png) ) ) {
			case d_high:
				color = R.drawable.d_high;
				break;
			case j_high:
				color = R.drawable.j_high;
				break;
			case s_high:
				color = R.drawable.s_high;
				break;
			case e_high:
				color = R.drawable.e_high;
				break;
			case f_high:
				color = R.drawable.f_high;
				break;
			case c_high:
				color = R.drawable.c_high;
				break;
			case k_high:
				color = R.drawable.k_high;
				break;
			case NOVALUE:
				break;
			case d_hurry:
				break;
			case d_low:
				break;
			case d_mid:
				break;
			case d_wait:
				break;
			case e_hurry:
				break;
			case e_low:
				break;
			case e_mid:
				break;
			case e_wait:
				break;
			case f_hurry:
				break;
			case f_low:
				break;
			case f_mid:
				break;
			case f_wait:
				break;
			case j_hurry:
				break;
			case j_low:
				break;
			case j_mid:
				break;
			case j_wait:
				break;
			case k_hurry:
				break;
			case k_low:
				break;
			case k_mid:
				break;
			case k_wait:
				break;
			case s_hurry:
				break;
			case s_low:
				break;
			case s_mid:
				break;
			case s_wait:
				break;
			case c_hurry:
				break;
			case c_low:
				break;
			case c_mid:
				break;
			case c_wait:
				break;
			default:
				break;
			}
			break;

		// Level 2 reads the mid string and only *_mid constants give a drawable.
		case 2:
			switch (Im_enum.fromString( res.getString(mid_png) ) ) {
			case d_mid:
				color = R.drawable.d_mid;
				break;
			case j_mid:
				color = R.drawable.j_mid;
				break;
			case s_mid:
				color = R.drawable.s_mid;
				break;
			case e_mid:
				color = R.drawable.e_mid;
				break;
			case f_mid:
				color = R.drawable.f_mid;
				break;
			case c_mid:
				color = R.drawable.c_mid;
				break;
			case k_mid:
				color = R.drawable.k_mid;
				break;
			case NOVALUE:
				break;
			case d_hurry:
				break;
			case d_high:
				break;
			case d_low:
				break;
			case d_wait:
				break;
			case e_hurry:
				break;
			case e_high:
				break;
			case e_low:
				break;
			case e_wait:
				break;
			case f_hurry:
				break;
			case f_high:
				break;
			case f_low:
				break;
			case f_wait:
				break;
			case j_hurry:
				break;
			case j_high:
				break;
			case j_low:
				break;
			case j_wait:
				break;
			case k_hurry:
				break;
			case k_high:
				break;
			case k_low:
				break;
			case k_wait:
				break;
			case s_hurry:
				break;
			case s_high:
				break;
			case s_low:
				break;
			case s_wait:
				break;
			case c_hurry:
				break;
			case c_high:
				break;
			case c_low:
				break;
			case c_wait:
				break;
			default:
				break;
			}
			break;

		// Level 3 reads the low string and only *_low constants give a drawable.
		case 3:
			switch (Im_enum.fromString( res.getString(low_png) ) ) {
			case d_low:
				color = R.drawable.d_low;
				break;
			case j_low:
				color = R.drawable.j_low;
				break;
			case s_low:
				color = R.drawable.s_low;
				break;
			case e_low:
				color = R.drawable.e_low;
				break;
			case f_low:
				color = R.drawable.f_low;
				break;
			case c_low:
				color = R.drawable.c_low;
				break;
			case k_low:
				color = R.drawable.k_low;
				break;
			case NOVALUE:
				break;
			case d_hurry:
				break;
			case d_high:
				break;
			case d_mid:
				break;
			case d_wait:
				break;
			case e_hurry:
				break;
			case e_high:
				break;
			case e_wait:
				break;
			case f_hurry:
				break;
			case f_high:
				break;
			case f_wait:
				break;
			case j_hurry:
				break;
			case j_high:
				break;
			case j_mid:
				break;
			case j_wait:
				break;
			case k_hurry:
				break;
			case k_high:
				break;
			case k_mid:
				break;
			case k_wait:
				break;
			case s_hurry:
				break;
			case s_high:
				break;
			case s_mid:
				break;
			case s_wait:
				break;
			case c_hurry:
				break;
			case c_high:
				break;
			case c_mid:
				break;
			case c_wait:
				break;
			default:
				break;
			}
			break;

		// Level 4 reads the wait string and only *_wait constants give a drawable.
		case 4:
			switch (Im_enum.fromString( res.getString(wait_png) ) ) {
			case d_wait:
				color = R.drawable.d_wait;
				break;
			case j_wait:
				color = R.drawable.j_wait;
				break;
			case s_wait:
				color = R.drawable.s_wait;
				break;
			case e_wait:
				color = R.drawable.e_wait;
				break;
			case f_wait:
				color = R.drawable.f_wait;
				break;
			case c_wait:
				color = R.drawable.c_wait;
				break;
			case k_wait:
				color = R.drawable.k_wait;
				break;
			case NOVALUE:
				break;
			case d_hurry:
				break;
			case d_high:
				break;
			case d_mid:
				break;
			case d_low:
				break;
			case e_hurry:
				break;
			case e_high:
				break;
			case e_low:
				break;
			case e_mid:
				break;
			case f_hurry:
				break;
			case f_high:
				break;
			case f_low:
				break;
			case f_mid:
				break;
			case j_hurry:
				break;
			case j_high:
				break;
			case j_low:
				break;
			case j_mid:
				break;
			case k_hurry:
				break;
			case k_high:
				break;
			case k_low:
				break;
			case k_mid:
				break;
			case s_hurry:
				break;
			case s_high:
				break;
			case s_low:
				break;
			case s_mid:
				break;
			case c_hurry:
				break;
			case c_high:
				break;
			case c_low:
				break;
			case c_mid:
				break;
			default:
				break;
			}
			break;

		// Any other level, negative ones included, skips the resource lookup entirely and returns
		// 0.
		default:
			break;
		}

		return color;
	}
}
