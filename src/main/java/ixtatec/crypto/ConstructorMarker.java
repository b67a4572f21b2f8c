/*
 * Empty package-private class used only as a constructor parameter type; NullCipher passes null
 * for it when it creates a NullCipherSpi.
 */
package ixtatec.crypto;

class ConstructorMarker {
}
