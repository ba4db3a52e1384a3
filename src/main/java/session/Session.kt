package session

/**
 * The session a data source belongs to; DataSource2 exposes it as its source.
 */
interface Session
