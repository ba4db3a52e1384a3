package firebase.perf.metrics;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.i0_2;

public interface NetworkRequestMetricInfo extends i0_2 {
    boolean hasDeviceInfo();

    boolean hasApplicationInfo();

    i_2 getGaugeMetadata();

    boolean hasSessionInfo();

    NetworkRequestMetric getNetworkRequestMetric();

    f_2 getPerfSessionInfo();
}
