/*
 * Generates KCDSA domain parameters by hashing random seeds. generateHashBytes stretches a seed
 * into a bit string with repeated digest calls. generateParameters uses it to build a probable
 * prime q, then appends a 4-byte counter to the seed to build a probable prime w, until p = 2qw +
 * 1 is a probable prime of at most primeLength bits. It then searches for a generator g of order
 * w. init must run first to supply primeLength and the random source.
 */
package eldelor.jce.crypto.generators;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.digests.HAS160EldeLorDigest;
import eldelor.jce.crypto.params.KCDSAParameters;

public class KCDSAParametersGenerator
{

    private int seedBits;
    private SecureRandom random;
    private HAS160EldeLorDigest digest;
    private int primeLength;
    private int seedLength;
    private BigInteger one;
    private BigInteger two;

    public KCDSAParametersGenerator()
    {
        seedBits = 160;
        seedLength = 20;
        digest = new HAS160EldeLorDigest();
        one = BigInteger.valueOf(1L);
        two = BigInteger.valueOf(2L);
    }

    protected byte[] generateHashBytes(byte seed[], int len)
    {
        // With a 20-byte digest, each full 160-bit block is one digest of seed plus counter byte,
        // written backwards from the end; len = 860 gives m = 5, r = 60 and a 108-byte result
        // whose last 100 bytes come from those blocks.
        int m = len / 160;
        int r = len % 160;
        int size;
        if(r == 0)
            size = len >>> 3;
        else
            size = (len >>> 3) + 1;
        byte result[] = new byte[size];
        int dLength = digest.getDigestSize(); 
        byte xtmp[] = new byte[dLength];
        int counter = 0;
        for(int i = 0; i < m; i++)
        {
            digest.update(seed, 0, seed.length);
            digest.update((byte)counter);
            digest.doFinal(xtmp, 0);
            System.arraycopy(xtmp, 0, result, size - (i + 1) * dLength, dLength);
            counter++;
        }

        digest.update(seed, 0, seed.length);
        digest.update((byte)counter);
        digest.doFinal(xtmp, 0);
        // the last block fills the leading bytes with the tail of the final digest
        int rBytes = (r + 4) >>> 3;
        System.arraycopy(xtmp, xtmp.length - rBytes, result, 0, rBytes);
        // For r = 60, rBytes = 8, and masking byte 0 to its low 4 bits leaves 60 significant bits;
        // for r = 0, rBytes is 0, so nothing is copied but one extra digest is still computed.
        if(r != 0)
            result[0] &= 15;
        return result;
    }

    public KCDSAParameters generateParameters()
    {
        seedBits = 160 + 32 * 0;
        byte seed[] = new byte[seedBits / 8];
        byte gOffset[] = new byte[4];
        byte seedPlusCounter[] = new byte[seed.length + 4];
        BigInteger q;
        do
        {
            random.nextBytes(seed);
            byte qd[] = generateHashBytes(seed, primeLength - seedBits - 4);
            // Setting the top bit fixes q's bit length at 8 times the byte count, and setting the
            // low bit makes q odd before the primality test.
            qd[0] |= 128;
            qd[qd.length - 1] |= 1;
            q = new BigInteger(1, qd);
        } while(!q.isProbablePrime(20));

        int counter = 0;
        while(true)
        {
            // At most 2^24 counter values are tried per q before a fresh seed and q are generated.
            if(++counter > 16777216)
            {
                // counter exhausted: restart from a fresh seed
                counter = 0;
                do
                {
                    random.nextBytes(seed);
                    byte qd[] = generateHashBytes(seed, primeLength - seedBits - 4);
                    qd[0] |= 128;
                    qd[qd.length - 1] |= 1;
                    q = new BigInteger(1, qd);
                } while(!q.isProbablePrime(10));
            }
            int offset;
            for(int k = 0; k < 4; k++)
            {
                // The counter is written big-endian, so 258 becomes bytes 00 00 01 02.
                offset = 24 - k * 8;
                int mask = 255;
                gOffset[k] = (byte)((counter >>> offset) & mask);
            }

            System.arraycopy(seed, 0, seedPlusCounter, 0, seed.length);
            System.arraycopy(gOffset, 0, seedPlusCounter, seed.length, 4);
            byte wd[] = generateHashBytes(seedPlusCounter, seedBits);
            wd[0] |= 128;
            wd[wd.length - 1] |= 1;
            BigInteger w = new BigInteger(1, wd);
            BigInteger p = two.multiply(q).multiply(w).add(one);
            // The candidate is skipped if p exceeds primeLength bits or if w or p fails the
            // probable-prime test.
            if(p.bitLength() > primeLength || !w.isProbablePrime(10) || !p.isProbablePrime(10))
                continue;

            // search a generator g = h^(2q) mod p of order w
            while(true)
            {
                // h is kept only within 2..p-2; since p - 1 = 2qw, h^(2q) has order dividing w, so
                // g > 1 with g^w = 1 has order exactly w when w is prime.
                BigInteger h = new BigInteger(primeLength, random);
                if(h.compareTo(one) > 0 && h.compareTo(p.subtract(one)) < 0)
                {
                    BigInteger g = h.modPow(two.multiply(q), p);
                    if(g.compareTo(one) > 0 && g.modPow(w, p).equals(one))
                        return new KCDSAParameters(p, w, g);
                }
            }
        }
    }

    /**
     * This must be called before generateParameters, which reads primeLength and random from these
     * fields.
     */
    public void init(int primeLength, int seedLength, SecureRandom random)
    {
        this.primeLength = primeLength;
        this.seedLength = seedLength;
        this.random = random;
    }
}
