/*
 * Draws strings of a requested length, picking each character independently from a fixed alphabet
 * with SecureRandom.
 */
package ir.galnemex.daal.keygen;

import java.security.SecureRandom;
import java.util.Arrays;

public class RandomStringGenerator {

    private final SecureRandom random = new SecureRandom();

    private final char[] alphabet;

    public RandomStringGenerator(char[] alphabet) {
        // Copied so later changes to the caller's array do not alter generated strings. An empty
        // alphabet makes nextInt throw on first use.
        this.alphabet = Arrays.copyOf(alphabet, alphabet.length);
    }

    private char nextChar() {
        return alphabet[random.nextInt(alphabet.length)];
    }

    /**
     * A length of 0 gives an empty string, and a negative length throws when the array is created.
     */
    public String generate(int length) {
        char[] str = new char[length];
        for (int i = 0; i < length; i++) {
            str[i] = nextChar();
        }
        return new String(str);
    }
}
