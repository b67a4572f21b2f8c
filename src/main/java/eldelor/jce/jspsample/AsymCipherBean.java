/*
 * Holds one KeyPair so a key pair can be handed from one step to the next through a plain getter
 * and setter.
 */
package eldelor.jce.jspsample;

import java.security.KeyPair;

/**
 * AsymCipher test 
 */
public class AsymCipherBean {
    KeyPair keyPair;
    
    public KeyPair getKeyPair() {
        return keyPair;
    }
    
    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }
}
