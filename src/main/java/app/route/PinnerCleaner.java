package app.route;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * The chain cleaner a CertificatePinner was built with, or null. OkHttp keeps this getter
 * module-internal for Kotlin callers; its JVM method is public.
 */
final class PinnerCleaner {
    private PinnerCleaner() {
    }

    static CertificateChainCleaner of(CertificatePinner pinner) {
        return pinner.getCertificateChainCleaner$okhttp();
    }
}
