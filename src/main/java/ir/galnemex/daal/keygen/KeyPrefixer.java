/*
 * Produces a 31-character key: a leading "A" followed by a freshly generated checksummed key.
 */
package ir.galnemex.daal.keygen;

public class KeyPrefixer {
    public static String prefixedKey() {
        return "A" + ChecksumKeyFactory.createKey();
    }
}
