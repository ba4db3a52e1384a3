/*
 * Formats chart axis values through one DecimalFormat, whose pattern is built once in the
 * constructor from the decimal count and reused for every label.
 */
package app.chart.formatter;

import java.text.DecimalFormat;

/** Labels with exactly [digits] decimals and grouping, e.g. digits 2 gives "1,234.50". */
public final class DecimalLabelFormatter implements LabelFormatter {
    public final int digits;
    private final DecimalFormat format;

    public DecimalLabelFormatter(int digits) {
        this.digits = digits;
        // Zero or negative digits add no decimal point, so labels are whole numbers.
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String format(float value) {
        return format.format(value);
    }
}
