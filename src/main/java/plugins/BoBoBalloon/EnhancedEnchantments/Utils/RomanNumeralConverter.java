package plugins.BoBoBalloon.EnhancedEnchantments.Utils;

/**
 * Writes enchantment levels as Roman numerals in names and lore, and reads them back.
 */
public class RomanNumeralConverter {

	private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	/**
	 * Levels below 1 give an empty string.
	 */
	public static String toRoman(int number) {
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (number >= VALUES[i]) {
				roman.append(NUMERALS[i]);
				number -= VALUES[i];
			}
		}
		return roman.toString();
	}

	/**
	 * A numeral smaller than the one after it is subtracted, so "IV" is 4. An empty string, or one
	 * with anything but numerals in it, reads as 0.
	 */
	public static int toInt(String roman) {
		int number = 0;
		for (int i = 0; i < roman.length(); i++) {
			int value = valueOf(roman.charAt(i));
			if (value == 0) {
				return 0;
			}
			if (i + 1 < roman.length() && value < valueOf(roman.charAt(i + 1))) {
				number -= value;
			} else {
				number += value;
			}
		}
		return number;
	}

	private static int valueOf(char numeral) {
		for (int i = 0; i < NUMERALS.length; i += 2) {
			if (NUMERALS[i].charAt(0) == numeral) {
				return VALUES[i];
			}
		}
		return 0;
	}

}
