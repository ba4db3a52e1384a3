package app.chart.formatter;

/** Turns an axis value into its label. */
public interface LabelFormatter {
    String format(float value);
}
