/*
 * Read-only access to a performance metric protobuf message: presence checks for device,
 * application and session info, plus getters for gauge metadata, a network request metric and a
 * perf session.
 */
package firebase.perf.metrics;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.GaugeMetadata;
import com.google.firebase.perf.v1.PerfSession;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetworkRequestMetricInfo extends MessageLiteOrBuilder {
    boolean hasDeviceInfo();

    boolean hasApplicationInfo();

    GaugeMetadata getGaugeMetadata();

    boolean hasSessionInfo();

    NetworkRequestMetric getNetworkRequestMetric();

    PerfSession getPerfSessionInfo();
}
