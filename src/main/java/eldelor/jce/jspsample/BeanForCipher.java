/*
 * Carries an IV byte array and a key string from one step to another; the setters store the given
 * references without checks.
 */
package eldelor.jce.jspsample;

/**
 * Bean for cipher test
 */
public class BeanForCipher {
    byte[] iv;
    String key;
    
    public byte[] getIV() {
        return iv;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setIV (byte[] iv) {
        this.iv = iv;
    }
    
    public void setKey (String key) {
        this.key = key;
    }
    
    
}
