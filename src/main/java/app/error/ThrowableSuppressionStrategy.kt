/*
 * Records a suppressed throwable by attaching it to the context throwable.
 */
package app.error

import app.platform.SuppressionStrategy

open class ThrowableSuppressionStrategy : SuppressionStrategy() {

    override fun recordSuppressed(context: Throwable, suppressed: Throwable) =
        context.addSuppressed(suppressed)
}
