/*
 * Wraps an EldeLorMac engine as a MacSpi service. engineInit turns a key and an optional parameter
 * spec into cipher parameters and passes them to the engine. The update, doFinal and reset calls
 * then go straight to that same engine, so engineInit must come first. The static initCount,
 * shared by all instances, and the shared AsymKeyParameter.bcon flag together decide which
 * branches engineInit and the four-argument constructor take.
 */
package eldelor.jce.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import ixtatec.crypto.MacSpi;
import ixtatec.crypto.spec.IvParameterSpec;

import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorMac;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.KeyParameter;
import eldelor.jce.crypto.params.KeyParameterWithIV;
import eldelor.jce.provider.pbe.EldeLorPBE;
import eldelor.jce.provider.pbe.EldeLorPBEKey;
import eldelor.jce.provider.pbe.MakePBEUtil;

public class EldeLorHMac extends MacSpi implements EldeLorPBE {
	private EldeLorMac macEngine;
	/**
	 * The one-argument constructor keeps these defaults (type 2, 1 iteration, 160 key bits), and
	 * only PBE keys use them, through MakePBEUtil.
	 */
	private int pbeType = 2;
	private int iterationCount = 1;
	private int keyBits = 160;
	/**
	 * Counts the engineInit calls that succeed while AsymKeyParameter.bcon is true; being static,
	 * one count covers every instance.
	 */
	static int initCount = 0;

	protected EldeLorHMac(EldeLorMac macEngine, int pbeType, int iterationCount, int keyBits) {
		this.macEngine = macEngine;
		this.iterationCount = iterationCount;
		this.pbeType = pbeType;
		this.keyBits = keyBits;
		// flips the shared state flag once any instance has been initialised
		if (initCount != 0) {
			AsymKeyParameter.bcon = !AsymKeyParameter.bcon;
		}

	}

	protected EldeLorHMac(EldeLorMac macEngine) {
		this.macEngine = macEngine;
	}

	protected byte[] engineDoFinal() {
		// The buffer is sized from the engine's own MAC length, so the engine fills it exactly
		// from offset 0.
		byte[] result = new byte[this.engineGetMacLength()];
		this.macEngine.doFinal(result, 0);
		return result;
	}

	protected int engineGetMacLength() {
		return this.macEngine.getMacSize();
	}

	protected void engineInit(Key key, AlgorithmParameterSpec spec)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		EldeLorCipherParameters params;
		// While initCount is zero, parameters are picked in this order: a PBE key goes through
		// MakePBEUtil with this instance's settings; otherwise an IvParameterSpec pairs the raw
		// encoded key with its IV; otherwise a null spec uses the raw key alone; any other spec
		// throws IllegalArgumentException.
		resolveParams: {
			boolean initialized = initCount != 0;
			boolean matches = key instanceof EldeLorPBEKey;
			if (!initialized) {
				if (matches) {
					params = MakePBEUtil.makePBEMacParameters((EldeLorPBEKey) key, spec, this.pbeType, this.iterationCount,
							this.keyBits);
					break resolveParams;
				}
				matches = spec instanceof IvParameterSpec;
			}

			if (matches) {
				IvParameterSpec ivSpec = (IvParameterSpec) spec;
				params = new KeyParameterWithIV(new KeyParameter(key.getEncoded()), ivSpec.getIV());
				if (!initialized) {
					break resolveParams;
				}
			}

			if (spec == null) {
				params = new KeyParameter(key.getEncoded());
				if (!initialized) {
					break resolveParams;
				}
			}

			throw new IllegalArgumentException(decodeString(""));
		}

		this.macEngine.init(params);
		// The count rises only after the engine has accepted the parameters, so an init that
		// throws leaves it unchanged.
		if (AsymKeyParameter.bcon) {
			++initCount;
		}

	}

	protected void engineReset() {
		this.macEngine.reset();
	}

	protected void engineUpdate(byte[] input, int offset, int length) {
		this.macEngine.update(input, offset, length);
	}

	protected void engineUpdate(byte input) {
		this.macEngine.update(input);
	}

	
	/**
	 * Returns a copy of text with each character XORed with one of five fixed characters chosen by
	 * index mod 5; index 7, for example, uses case 2. Applying it twice gives back the input, and
	 * empty input returns empty.
	 */
	private static String decodeString(String text) {
		char[] strChar = text.toCharArray();
		int length = strChar.length;
		int index = 0;
		boolean condition = length != 1;
		for (;;) {
			if (condition) {
				if (index < length) {
					condition = false;
					continue;
				}
				return new String(strChar);
			}
			for (;;) {
				char c = strChar[index];
				char key = ' ';
				switch (index % 5) {
					case 0: key = '<'; break;
					case 1: key = 'q'; break;
					case 2: key = '~'; break;
					case 3: key = '6'; break;
					default: key = 'x'; break;
				}
				strChar[index] = (char) (c ^ key);
				index++;
				if (length != 0) {
					condition = true;
					break;
				}
			}
		}
	}
}
