/*
 * Sets up the 64-character URL-safe Base64 alphabet (A-Z, a-z, 0-9, '-', '_') with a reverse
 * lookup table and a per-position mask. All three are static tables that subclasses read directly.
 */
package ir.galnemex.daal.encoding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UrlBase64 {
    public static final int VERSION = 1;
    protected static int[] DECODE_TABLE;
    protected static char[] ALPHABET;
    protected static final int[] MASK_TABLE;

    /**
     * Unboxes the characters in iteration order, so ALPHABET keeps the order in which the loops
     * added them.
     */
    private static char[] toCharArray(Collection<? extends Character> collection) {
        char[] chars = new char[collection.size()];
        int i = 0;
        for (Character c : collection)
            chars[i++] = c.charValue();
        return chars;
    }

    static {
        // Sized 300, so any char code below 300 can index it. Characters outside the alphabet map
        // to -1, and codes of 300 or more would throw.
        DECODE_TABLE = new int[300];
        List<Character> tempAlphabet = new ArrayList<>();
        for (char a = 'A'; a <= 'Z'; a++)
            tempAlphabet.add(a);
        for (char a = 'a'; a <= 'z'; a++)
            tempAlphabet.add(a);
        for (char a = '0'; a <= '9'; a++)
            tempAlphabet.add(a);
        tempAlphabet.add('-');
        tempAlphabet.add('_');
        ALPHABET = toCharArray(tempAlphabet);

        // reverse lookup from a character to its index in ALPHABET
        for (int i = 0; i < DECODE_TABLE.length; i++)
            DECODE_TABLE[i] = -1;
        // Maps each alphabet character to its index; for example, 'A' maps to 0, 'a' to 26, '0' to
        // 52, '-' to 62 and '_' to 63.
        for (int i = 0; i < ALPHABET.length; i++)
            DECODE_TABLE[ALPHABET[i]] = i;

        // per-position XOR mask used when computing the checksum
        MASK_TABLE = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    }
}
