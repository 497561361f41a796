// Stand-in for zxing's histogram binarizer state under a renamed name: the luminance source, a row
// buffer, 32 histogram buckets and the matrix once built.
package bits;

import scan.LuminanceSource;

public final class Binarizer {
    public final LuminanceSource source;
    public byte[] row = new byte[0];
    public final int[] buckets = new int[32];
    public BitMatrix matrix;

    public Binarizer(LuminanceSource source) {
        this.source = source;
    }

    /**
     * Picks the valley between the two highest peaks of the histogram, as zxing's global
     * histogram binarizer does, and returns it as a luminance value (bucket << 3).
     */
    public static int estimateBlackPoint(int[] buckets) {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // Unlike zxing's GlobalHistogramBinarizer, which throws NotFoundException when the two
        // peaks are no more than numBuckets/16 apart, this goes on and returns a valley even for
        // close or equal peaks.
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        return bestValley << 3;
    }
}
