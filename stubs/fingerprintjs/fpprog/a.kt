// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpprog

/** Salt bytes mixed into the digest of the device values the visitor id is bound to. */
class a(bytes: List<Byte>) {
    internal val bytes: ByteArray = bytes.toByteArray()
}
