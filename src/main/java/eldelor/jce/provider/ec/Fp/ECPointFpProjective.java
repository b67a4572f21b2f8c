/*
 * Implements scalar multiplication of points on a curve over a prime field, with each point kept
 * as X, Y, Z values modulo p and the point at infinity written as (1,2,0). fullAddition and
 * doubling are the core group operations, and every multiplier is built on them: the 3k-versus-k
 * binary method, the width-w window method and the fixed-base comb. The comb method needs the
 * two-dimensional table from precompute_G_Array, built from the same w and t. projectiveToAffine
 * turns a result back into an ECPointFp by dividing X by Z^2 and Y by 2Z^3.
 */
package eldelor.jce.provider.ec.Fp;

import java.math.BigInteger;

import eldelor.jce.provider.ec.ECConstants;

public class ECPointFpProjective implements ECConstants
{

	ECCurveFp curve;
	private BigInteger xCoord;
	private BigInteger yCoord;
	private BigInteger zCoord;
	
	public ECPointFpProjective(ECCurveFp curve, BigInteger x, BigInteger y, BigInteger z)
	{
		this.curve = curve;
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}
	
	/**
	 * Adds h to this point without first checking for infinity. The prefix U marks the X values
	 * and S the Y values, each brought to a common Z. When h has Z = 1, the Z2 powers are skipped.
	 * H = 0 means the X values match, and the function then returns a marker instead of a sum:
	 * (0,0,0) when the Y values also match (same point), or infinity (1,2,0) when they differ
	 * (opposite points).
	 */
	private ECPointFpProjective addPoints(ECPointFpProjective h)
	{
		BigInteger p = this.curve.getP();
		BigInteger Z2_3;
		BigInteger U1;

		if (h.getZ().equals(ONE))
		{
			Z2_3 = h.getZ();
			U1 = this.getX();
		}
		else
		{
			BigInteger T1 = h.getZ().multiply(h.getZ()).mod(p); //Z2^2
			Z2_3 = h.getZ().multiply(T1).mod(p); //Z2^3
			U1 = this.getX().multiply(T1).mod(p); //X1*Z2^2
		}

		BigInteger Z1_Z1 = this.getZ().multiply(this.getZ()).mod(p); //Z1^2
		BigInteger Z1_3 = Z1_Z1.multiply(this.getZ()).mod(p); //Z1^3
		BigInteger U2 = h.getX().multiply(Z1_Z1).mod(p); //X2*Z1^2
		BigInteger T = U1.add(U2).mod(p);
		BigInteger H = U1.subtract(U2).mod(p);
		BigInteger S1 = this.getY().multiply(Z2_3).mod(p); //Y1*Z2^3
		BigInteger S2 = h.getY().multiply(Z1_3).mod(p); //Y2*Z1^3
		BigInteger M = S1.add(S2).mod(p);
		BigInteger R = S1.subtract(S2).mod(p);

		if (H.equals(ZERO))
		{
			// 같은 점이면 (0,0,0)을 돌려주어 fullAddition에서 doubling하게 한다.
			if (R.equals(ZERO))
			{
				return new ECPointFpProjective(this.curve, ZERO, ZERO, ZERO);
			}
			return new ECPointFpProjective(this.curve, ONE, TWO, ZERO);
		}

		// H2 = 2H is carried into Z3, X3 and Y3, so the result is scaled consistently with the
		// other coordinates.
		BigInteger H2 = H.shiftLeft(1).mod(p);
		BigInteger Z3 = H2.multiply(this.getZ()).mod(p).multiply(h.getZ()).mod(p);
		BigInteger R_R = R.multiply(R).mod(p);
		BigInteger H2_H2 = H2.multiply(H2).mod(p);
		BigInteger V = T.multiply(H2_H2).mod(p);
		BigInteger X3 = R_R.subtract(V).mod(p);
		BigInteger W = H2_H2.multiply(H).mod(p).multiply(M).mod(p);
		BigInteger Y3 = R.multiply(V.subtract(X3.shiftLeft(1).mod(p)).mod(p)).mod(p).subtract(W).mod(p);

		return new ECPointFpProjective(this.curve, X3, Y3, Z3);
	}

	// 타원곡선의 Dbl 연산 함수
	public ECPointFpProjective doubling()
	{
		BigInteger p = null, T1 = null, T3 = null, T4 = null, T5 = null, X2 = null, Y2 = null, Z2 = null;
		ECPointFpProjective rtnValue = null;

		// Y 또는 Z가 0이면 무한대 (1,2,0)을 돌려준다.
		if (!getY().equals(ZERO) && !getZ().equals(ZERO))
		{
			p = this.curve.getP();
			T5 = this.getZ().multiply(this.getZ()).mod(p); //Z^2
			T3 = this.getY().multiply(this.getY()).mod(p); //Y^2
			// a가 -3인지 확인하는 부분.
			if (this.curve.getA().toBigInteger().equals(p.subtract(THREE)))
			{
				T1 = THREE.multiply(this.getX().subtract(T5).mod(p))
						.multiply(this.getX().add(T5).mod(p)).mod(p); //3(X-Z^2)(X+Z^2)
			}
			else
			{
				BigInteger X_X = this.getX().multiply(this.getX()).mod(p); //X^2
				BigInteger Z4 = T5.multiply(T5).mod(p); //Z^4
				T1 = THREE.multiply(X_X).mod(p)
						.add(this.curve.getA().toBigInteger().multiply(Z4).mod(p)).mod(p); //3X^2 + aZ^4
			}

			T4 = this.getX().multiply(T3).mod(p).shiftLeft(1).mod(p); //2XY^2
			BigInteger Y4 = T3.multiply(T3).mod(p); //Y^4
			Z2 = this.getY().multiply(this.getZ()).mod(p); //YZ
			X2 = T1.multiply(T1).subtract(T4).mod(p); //T1^2 - T4
			Y2 = T1.multiply(T4.subtract(X2.shiftLeft(1)).mod(p)).mod(p).subtract(Y4).mod(p); //T1(T4 - 2X2) - Y^4

			rtnValue = new ECPointFpProjective(this.curve, X2, Y2, Z2);
		}
		else
		{
			rtnValue = new ECPointFpProjective(this.curve, ONE, TWO, ZERO);
		}
		return rtnValue;
	}

	//두 개의 타원곡선의 점이 같은지 비교하는 함수
	private boolean isEqualTo(ECPointFpProjective rvalue)
	{
		return getX().equals(rvalue.getX()) && getY().equals(rvalue.getY()) && getZ().equals(rvalue.getZ());
	}

	//단일 베이스 고정 점 곱셈(Fixed-Base Comb Algorithm) 함수
	public ECPointFpProjective fixedBased_Comb_Method(ECPointFpProjective[][] Gg, BigInteger k, int w, int t)
	{
		int i = 0, j = 0;
		int K_array_length = 0;
		ECCurveFp curve = getCurve();
		ECPointFpProjective rtnValue = new ECPointFpProjective(curve, ONE, TWO, ZERO);
		int totalNumBits = curve.getOrder().bitLength();
		BigInteger fixed_k;
		
		// A k at or above the curve order is reduced so its bits fit in the totalNumBits range
		// that the loops scan.
		if (k.compareTo(getCurve().getOrder()) >= 0)
		{
			fixed_k = k.mod(getCurve().getOrder());
		}
		else
		{
			fixed_k = k;
		}
		K_array_length = ((totalNumBits + w - 1) / w + t - 1) / t; // ceil(M/(t*w))
		for (i = K_array_length - 1; i >= 0; i--)
		{
			rtnValue = rtnValue.doubling();
			for (j = t - 1; j >= 0; j--)
			{
				int Ij = 0;
				for (int u = 0; u < w; u++)
				{
					if (fixed_k.testBit(u * K_array_length * t + j * K_array_length + i))
					{
						Ij = Ij ^ (0x1 << u);
					}
				}
				// Column 0 of Gg is never filled, so an all-zero column must be skipped rather
				// than looked up.
				if ((Ij != 0))
				{
					rtnValue = rtnValue.fullAddition(Gg[j][Ij]);
				}
			}
		}
		return rtnValue;
	}

	/**
	 * Z = 0 marks infinity, and the other operand is returned as the same object, not a copy. When
	 * addPoints signals equal inputs with its (0,0,0) marker, the sum is computed as a doubling
	 * instead.
	 */
	public ECPointFpProjective fullAddition(ECPointFpProjective q)
	{
		if (getZ().equals(ZERO))
		{
			return q;
		}
		else if (q.getZ().equals(ZERO))
		{
			return this;
		}
		ECPointFpProjective rtnValue = addPoints(q);
		// addPoints가 (0,0,0)을 돌려주면 두 점이 같으므로 doubling한다.
		if (rtnValue.getX().equals(ZERO) && rtnValue.getY().equals(ZERO) && rtnValue.getZ().equals(ZERO))
		{
			return q.doubling();
		}
		else
		{
			return rtnValue;
		}
	}

	// numBits의 약수를 출력한다.
	private void printCombTable(int w, int numBits, int t)
	{
		int i = 0;
		System.out.print(xorDecode("") + w + xorDecode(""));
		for (i = 1; i <= numBits; i++)
		{
			if ((numBits % i == 0))
			{
				if ((numBits == i))
				{
					System.out.print(i + xorDecode(""));
				}
				else
				{
					System.out.print(i + xorDecode(""));
				}
			}
		}
		System.out.println();
	}

	public ECCurveFp getCurve()
	{
		return curve;
	}

	public BigInteger getX()
	{
		return xCoord;
	}

	public BigInteger getY()
	{
		return yCoord;
	}

	public BigInteger getZ()
	{
		return zCoord;
	}
	
	private ECPointFpProjective negate()
	{
		// Negation replaces Y with p - Y and keeps X and Z.
		return new ECPointFpProjective(curve, getX(), curve.getP().subtract(getY()), getZ());
	}

	/**
	 * Returns the odd multiples P, 3P, 5P, ..., (2*size-1)P, where each entry is the previous one
	 * plus 2P. Example: w = 5 gives 16 entries ending at 31P.
	 */
	public ECPointFpProjective[] precomputationSlidingWindows(int w)
	{
		int i;
		int size = 1 << (w - 1); //2^(w-0x1)의 값, if w = 5 then size = 16
		ECPointFpProjective[] rtnValue = new ECPointFpProjective[size];
		rtnValue[0] = this;
		
		ECPointFpProjective twoP = rtnValue[0].doubling();
		for (i = 1; i < size; i++)
		{
			rtnValue[i] = rtnValue[i - 1].fullAddition(twoP);
		}
		
		return rtnValue;
	}

	/**
	 * Builds the comb table. numBits = ceil(M/w) must be divisible by t, which gives d =
	 * numBits/t. tmpG[k] = 2^(k*numBits)G, and Gg[0][j] sums tmpG[k] over the set bits k of j.
	 * Each row below is the row above times 2^d, so Gg[i][j] matches the bit layout read in
	 * fixedBased_Comb_Method.
	 */
	public ECPointFpProjective[][] precompute_G_Array(BigInteger arbitrary, int w, int t)
	{
		int i = 0, j = 0, k = 0;
		int numBits = (getCurve().getOrder().bitLength() + w - 1) / w; // ceil(M/w)
		if ((numBits % t != 0))
		{
			printCombTable(w, numBits, t);
			throw new RuntimeException(xorDecode("") + t + xorDecode("") + numBits + xorDecode("") + numBits);
		}
		int d = (numBits + t - 1) / t; // ceil(M/(t*w))
		int comb_size = 1 << w; //2^w
		// 행의 수는 t, 열의 수는 2^w이다.
		ECPointFpProjective[][] Gg = new ECPointFpProjective[t][comb_size];
		ECPointFpProjective[] tmpG = new ECPointFpProjective[w];
		BigInteger power2To_dxt = ONE.shiftLeft(numBits); //2^(dt)
		ECPointFpProjective infinity = new ECPointFpProjective(getCurve(), ONE, TWO, ZERO);
		tmpG[0] = this; // G
		for (j = 1; j < w; j++)
		{
			tmpG[j] = tmpG[j - 1].scalarMultiplication(power2To_dxt);
		}
		power2To_dxt = ONE.shiftLeft(d);
		for (j = 1; j <= comb_size - 1; j++)
		{
			Gg[0][j] = infinity; // 무한대의 좌표값.
			for (k = 0; k < w; k++)
			{
				if (((j >>> k) & 0x1) == 0x1)
				{
					Gg[0][j] = Gg[0][j].fullAddition(tmpG[k]);
				}
			}
			for (i = 1; i <= t - 1; i++)
			{
				Gg[i][j] = Gg[i - 1][j].scalarMultiplication(power2To_dxt);
			}
		}
		return Gg;
	}
	
	//디버깅 정보 출력 함수
	public void printECPointFpProjectiveDecimal()
	{
		System.out.println(xorDecode("") + getX() + xorDecode("") + getY() + xorDecode("") + getZ() + xorDecode(""));
	}
	
	//디버깅 정보 출력 함수
	public void printECPointFpProjectiveHex()
	{
		System.out.println(xorDecode("") + getX().toString(16) + xorDecode("") + getY().toString(16) + xorDecode("") + getZ().toString(16) + xorDecode(""));
	}
	
	//Projective 타원곡선의 좌표를 Affine 타원곡선의 좌표로 변환하는 함수
	public ECPointFp projectiveToAffine()
	{
		BigInteger p = this.curve.getP();

		//무한대의 값 XYZ => (1,2,0)
		if ((getX().equals(ONE)) && (getY().equals(TWO))
				&& (getZ().equals(ZERO)))
			return new ECPointFp(this.curve, new Fp(
					this.curve.getP(), ZERO), new Fp(
					this.curve.getP(), ZERO));

		BigInteger Z_Z = getZ().multiply(getZ()).mod(p); //Z^2
		BigInteger X = getX().multiply(Z_Z.modInverse(p)).mod(p); //X=X/Z^2

		BigInteger Z = Z_Z.multiply(getZ()).shiftLeft(1).mod(p); //2Z^3
		BigInteger Y = getY().multiply(Z.modInverse(p)).mod(p); //Y=Y/2Z^3

		return new ECPointFp(this.curve, new Fp(
				this.curve.getP(), X), new Fp(this.curve.getP(),
				Y));
	}

	//단일 베이스 좌측 시프트 이진 방법(Basic Left-to Right Binary Method) 함수
	public ECPointFpProjective scalarMultiplication(BigInteger k)
	{
		int i = 0;
		
		if ((k.equals(ZERO)) || (getZ().equals(ZERO)))
		{
			return new ECPointFpProjective(getCurve(), ONE, TWO, ZERO);
		}
		BigInteger p = this.curve.getP();
		ECPointFpProjective rtnValue = null;

		BigInteger k2 = k;
		BigInteger Y;
		// A negative k is handled by negating the point's Y and using |k|.
		if (k.compareTo(ZERO) < 0)
		{
			k = k.negate();
			k2 = k;
			Y = p.subtract(getY());
		}
		else
		{
			Y = getY();
		}

		BigInteger X = getX();
		BigInteger Z = getZ();
		BigInteger X2 = null;
		BigInteger Y2 = null;
		// The added point is rescaled to Z = 1, so addPoints takes its cheaper branch on every
		// addition.
		if (!Z.equals(ONE))
		{
			BigInteger Z_Z = Z.multiply(Z).mod(p); //Z^2
			X2 = X.multiply(Z_Z.modInverse(p)).mod(p);
			Y2 = Y.multiply(Z.modPow(THREE, p).modInverse(p)).mod(p);
		}
		else
		{
			X2 = X;
			Y2 = Y;
		}

		BigInteger D = THREE.multiply(k);
		rtnValue = new ECPointFpProjective(this.curve, X, Y, Z);
		ECPointFpProjective rtnValue2 = new ECPointFpProjective(this.curve, X2, Y2, ONE);

		int l = D.bitLength() - 2;
		for (i = l; i >= 1; i--)
		{
			rtnValue = rtnValue.doubling();

			// 3k와 k의 비트를 MSB부터 비교해 더할지 뺄지 정한다.
			if (D.testBit(i) && !k2.testBit(i))
			{
				rtnValue = rtnValue.addPoints(rtnValue2);
			}
			else if (!D.testBit(i) && k2.testBit(i))
			{
				rtnValue = rtnValue.subtraction(rtnValue2);
			}
		}
				
		return rtnValue;
	}

	//슬라이딩 윈도 방법으로 스칼라 곱셈을 하는 함수 (2 <= w <= 8)
	public ECPointFpProjective slidingWindowMethod(int w, BigInteger k)
	{
		int i = 0;
		if (w < 2 || w > 8)
			throw new RuntimeException(xorDecode(""));

		new PrecomputePointFp();

		ECPointFpProjective rtnValue = new ECPointFpProjective(this.curve, ONE, TWO, ZERO);
		int[] naf = toNaf(w, k); //ki의 배열을 출력
		int tempV = 0;
		
		for (i = naf.length - 1; i >= 0; i--)
		{
			rtnValue = rtnValue.doubling();
			if ((naf[i] != 0))
			{
				tempV = (naf[i] - 1) / 2;

				ECPointFpProjective h = new ECPointFpProjective(this.curve,PrecomputePointFp.x[tempV],PrecomputePointFp.y[tempV],ONE);
				if (naf[i] > 0)
				{
					rtnValue = rtnValue.fullAddition(h);
				}
				else
				{
					rtnValue = rtnValue.subtraction(h);
				}
			}
		}
		return rtnValue;
	}

	//두 개의 타원곡선의 점을 빼는 함수
	public ECPointFpProjective subtraction(ECPointFpProjective L)
	{
		return fullAddition(L.negate());
	}
	
	//k를 폭 w의 윈도 자릿수 배열로 표현하는 함수
	private int[] toNaf(int w, BigInteger kp)
	{
		BigInteger k = kp; 
		int i = 0;
		int[] rows;
		int[] rtnValue = new int[kp.bitLength() + 1]; //Integer Array

		// Mask of the low w bits, 2^w - 1, for example 0xF when w = 4.
		BigInteger pos = BigInteger.valueOf(0xFFFFFFFF >>> (32 - w));
		
		for (i = 0; k.compareTo(ZERO) > 0; i++)
		{
			if (k.testBit(0))
			{
				BigInteger ki = k.and(pos);
				k = k.subtract(ki);
				rtnValue[i] = ki.intValue();
			}
			else
			{
				rtnValue[i] = 0;
			}
			
			k = k.shiftRight(1);
		}
		rows = new int[i];
		System.arraycopy(rtnValue, 0, rows, 0, rows.length);
		return rows;
	}
	
	/**
	 * XORs each character with one of five fixed keys, chosen by position modulo 5, and returns a
	 * new string of the same length.
	 */
	private static String xorDecode(String xorKeyStr)
	{
		char[] paramArr = xorKeyStr.toCharArray();
		int paramArrLen = paramArr.length;
		int i = 0;

		while (i < paramArrLen)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 75;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 1;
					break;
			}
			paramArr[i] = (char) (paramArr[i] ^ key);
			i++;
		}

		return new String(paramArr);
	}

}
