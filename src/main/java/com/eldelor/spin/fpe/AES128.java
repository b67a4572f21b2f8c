package com.eldelor.spin.fpe;

import com.eldelor.spin.crypto.AESFastBC;

/**
 * The AES block the radix-62 FFX uses: init(boolean, key) and processBlock as AESFastBC.
 */
public class AES128 extends AESFastBC
{
}
