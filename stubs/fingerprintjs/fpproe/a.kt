// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpproe

import java.util.concurrent.ThreadFactory

/** Makes the visitor-id client's worker thread: named, and a daemon so it never holds the process. */
class a : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task, "visitor-id").apply { isDaemon = true }
}
