// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls:
// the line data class under the short name the watchlist adapter builds it with (o5.e_2(dataSet)).
package o5;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class e_2 extends LineData {
    public e_2(LineDataSet... dataSets) {
        super(dataSets);
    }
}
