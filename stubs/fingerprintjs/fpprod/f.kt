// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpprod

/**
 * The client's reader of device (Build) values. The stand-in sends no device signals anywhere and
 * takes the Build values it needs through the Fingerprinter, so nothing is read here.
 */
class f
