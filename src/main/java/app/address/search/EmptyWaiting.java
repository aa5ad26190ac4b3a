/*
 * Stateless JobStatus with one shared instance held in INSTANCE.
 */
package app.address.search;

public final class EmptyWaiting extends JobStatus {
    public static final EmptyWaiting INSTANCE = new EmptyWaiting();
}
