package util;

import android.content.Context;
import android.widget.TextView;

/**
 * Builds the statistics screen's rows: a label, a separator, then the stored number.
 */
public final class StatLabelFormatter {

    private StatLabelFormatter() {
    }

    public static void appendLabel(Context context, int labelRes, StringBuilder builder, String separator) {
        builder.append(context.getString(labelRes)).append(separator);
    }

    public static void showWithNumber(StringBuilder builder, int number, TextView view) {
        view.setText(builder.append(number));
    }
}
