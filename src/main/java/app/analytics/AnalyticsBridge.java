/*
 * Adapts a zzee instance to the zzib interface by passing each call straight to a method on the
 * wrapped delegate and returning its result unchanged. No state is kept beyond the delegate
 * reference, and no call does any work of its own, so behaviour and ordering rules come entirely
 * from the delegate.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzib;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements zzib {
    /**
     * Stored without a null check, so a null delegate only fails, with a NullPointerException, on
     * the first forwarded call.
     */
    public final zzee delegate;

    public AnalyticsBridge(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String s) {
        return delegate.zza(s);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * The interface and delegate method names do not pair by letter, for example zzg goes to zzh
     * and zzu goes to zzB, so any change must keep each pairing exactly as written.
     */
    @Override
    public final Object zzg(int i) {
        return delegate.zzh(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzl();
    }

    @Override
    public final String zzi() {
        return delegate.zzm();
    }

    @Override
    public final String zzj() {
        return delegate.zzn();
    }

    @Override
    public final String zzk() {
        return delegate.zzo();
    }

    @Override
    public final List<Bundle> zzm(String str, String str2) {
        return delegate.zzp(str, str2);
    }

    @Override
    public final Map<String, Object> zzo(String str, String str2, boolean z) {
        return delegate.zzq(str, str2, z);
    }

    @Override
    public final void zzp(String s) {
        delegate.zzu(s);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzv(str, str2, bundle);
    }

    @Override
    public final void zzr(String s) {
        delegate.zzw(s);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzy(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        delegate.zzz(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzgw zzgw) {
        delegate.zzB(zzgw);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzD(bundle);
    }

    @Override
    public final void zzw(zzgv zzgv) {
        delegate.zzJ(zzgv);
    }

    @Override
    public final void zzx(zzgw zzgw) {
        delegate.zzO(zzgw);
    }
}
