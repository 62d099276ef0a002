/*
 * Generates a random 27-character key from the URL-safe alphabet and appends three checksum
 * characters, giving a 30-character key that passes a modular check over its whole length.
 */
package ir.galnemex.daal.keygen;

import ir.galnemex.daal.encoding.UrlBase64;

public class ChecksumKeyFactory extends UrlBase64 {

    // appends three checksum characters computed over the masked key
    private static String appendChecksum(String key) {
        int checksum = 0, i;
        // Reads the key as base-64 digits, masks each by its position, and keeps the running value
        // reduced modulo 104393.
        for (i = 0; i < key.length(); i++)
            checksum = (checksum * 64 + (DECODE_TABLE[key.charAt(i)]
                    ^ MASK_TABLE[i % MASK_TABLE.length])) % 104393;
        // Shifting by three more digits leaves room for the checksum. The remainder lies in 0 to
        // 104392, so 104393 minus it is at most 104393, which fits in three base-64 digits (64^3
        // is 262144). The key digits followed by the unmasked checksum digits then form a multiple
        // of 104393.
        for (i = 0; i < 3; i++)
            checksum = (checksum * 64) % 104393;
        int[] chksm = new int[3];
        int j = 0;
        checksum = 104393 - checksum;
        // Splits the checksum into three base-64 digits, least significant first; for example,
        // 4393 gives 41, then 4, then 1.
        while (j < 3) {
            chksm[j++] = checksum % 64;
            checksum /= 64;
        }
        // Digits are appended most significant first. key.length() grows with each append, so each
        // digit is masked with the entry for its own final position.
        j = 2;
        while (j >= 0) {
            i = chksm[j--] ^ MASK_TABLE[key.length() % MASK_TABLE.length];
            key += ALPHABET[i];
        }
        return key;
    }

    public static String createKey() {
        return appendChecksum(new RandomStringGenerator(ALPHABET).generate(27));
    }
}
