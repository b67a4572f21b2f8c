package com.eldelor.spin.fpe.ffx.experimental;

import com.eldelor.spin.crypto.AESFastBC;

/**
 * The AES block the radix-10 and experimental FFX use: init(boolean, key) and processBlock as AESFastBC.
 */
public class AES128ECB extends AESFastBC
{
}
