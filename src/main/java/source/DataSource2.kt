/*
 * Interface whose implementations expose a read-only Session through the source property.
 */
package source

import session.Session

interface DataSource2 {
    val source: Session
}
