/*
 * Formats floats with grouped thousands and a fixed number of fraction digits chosen at
 * construction.
 */
package app.format;

import java.text.DecimalFormat;

/**
 * This class provides localized decimal formatting of float values.
 */
public final class DecimalFloatFormatter extends FloatFormatter {

	public final DecimalFormat formatter;

	public final int decimals;

	public DecimalFloatFormatter(int decimals) {
		super();
		this.decimals = decimals;

		StringBuffer sb = new StringBuffer();
		// Example: decimals 2 gives the pattern ###,###,###,##0.00; decimals 0 or below adds no
		// decimal point.
		for (int i = 0; i < decimals; i++) {
			if (i == 0) {
				sb.append(".");
			}
			sb.append("0");
		}
		formatter = new DecimalFormat("###,###,###,##0" + sb.toString());
	}

	@Override
	public final String format(float value) {
		return formatter.format(value);
	}
}
