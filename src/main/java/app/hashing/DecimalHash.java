/*
 * Folds a BigDecimal's hash into a running hash as (hash + result) * prime.
 */
package app.hashing;

import java.math.BigDecimal;

public final class DecimalHash {
    public static int hash(BigDecimal obj, int result,int prime) {
        return ((obj.hashCode() + result)*prime);
    }
}
